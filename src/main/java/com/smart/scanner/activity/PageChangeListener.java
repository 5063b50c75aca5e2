/*
 * Keeps the saved-document preview activity in sync with its ViewPager. On each page selection it
 * stores the position and that page's image path on the activity, then refreshes the "current /
 * total" indicator. Scroll callbacks are ignored.
 */
package com.smart.scanner.activity;

import android.util.Log;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final  class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final SavedDocumentPreviewActivity activity;

    public PageChangeListener(SavedDocumentPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        Log.e(SavedDocumentPreviewActivity.TAG, "onPageSelected: " + position);
        // The position is saved on the activity so its other code can act on the visible page.
        this.activity.currentPosition = position;
        // The position indexes pages directly, so the list must match the pager's order and
        // size or get throws.
        this.activity.currentFilePath = SavedDocumentPreviewActivity.pages.get(position).imagePath;
        TextView pageIndicator = this.activity.pageCountView;
        // Throws if the indicator view was never bound, before any text is set.
        Intrinsics.checkNotNull(pageIndicator);
        // The displayed number is one-based while the position is zero-based. For example,
        // position 0 in a five-page list shows "1 / 5" and position 4 shows "5 / 5".
        String format = String.format("%s / %s", Arrays.copyOf(new Object[]{Integer.valueOf(this.activity.currentPosition + 1), Integer.valueOf(SavedDocumentPreviewActivity.pages.size())}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        pageIndicator.setText(format);
    }

    /**
     * Only the final selection matters, so intermediate scroll progress is not tracked.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }


}
