package com.smart.scanner.scrapbook;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container of the scrapbook's sticker views. Its action observer is read through the static
 * accessor that the posted app.task.ActionRunnable calls.
 */
public class StickerHolderView extends FrameLayout {
    public Object actionObserver;

    public StickerHolderView(Context context) {
        super(context);
    }

    public static Object getActionObserver(StickerHolderView view) {
        return view.actionObserver;
    }
}
