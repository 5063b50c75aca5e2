package model;

import android.graphics.drawable.Drawable;

/**
 * One row of the optimize/clean result list (OptimizeAdapter): row 0 is the title card (icon and
 * content), row 1 the ad frame, further rows are cards with title, icon, content and an action
 * button.
 */
public final class DataItem {
    public Drawable icon;
    public CharSequence title;
    public CharSequence content;
    public CharSequence actionText;
    /** Card index handed to the card holder; set for card rows. */
    public Integer position;

    public DataItem(Drawable icon, String content, int position) {
        this.icon = icon;
        this.content = content;
        this.position = position;
    }
}
