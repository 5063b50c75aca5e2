package model;

import android.graphics.Bitmap;

/** A page held in memory as a bitmap. */
public class PageItem {
    public Bitmap bitmap;

    public PageItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
