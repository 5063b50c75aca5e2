package app.permission;

/**
 * Permissions that are asked for together.
 */
public final class PermissionGroups {
    private PermissionGroups() {
    }

    /**
     * The legacy storage permissions. MANAGE_EXTERNAL_STORAGE must not be in it: below API 30
     * PermissionUtils checks MANAGE_EXTERNAL_STORAGE through this group.
     */
    public static final String[] STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
}
