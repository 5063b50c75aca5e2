package app.model;

/**
 * One row of the home screen's drawer menu: its label and its icon.
 */
public final class DrawerItem {
    public final String title;
    public final int iconRes;

    public DrawerItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
