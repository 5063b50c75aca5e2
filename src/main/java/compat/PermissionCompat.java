package compat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;

/**
 * Remembers which runtime permissions have been asked for. A permission that was asked for,
 * is still not granted and needs no rationale was denied for good ("don't ask again"), so it
 * can no longer be requested.
 */
public final class PermissionCompat {
    private static final int REQUEST_CODE = 1001;
    private static final String PREFS = "permission_requests";

    private PermissionCompat() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True while the permission has never been asked for. */
    public static boolean canRequest(Activity activity, String permission) {
        return !prefs(activity).getBoolean(permission, false);
    }

    /** Asks for the permission; the answer reaches the activity's onRequestPermissionsResult. */
    public static void request(Activity activity, String permission) {
        prefs(activity).edit().putBoolean(permission, true).apply();
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }
}
