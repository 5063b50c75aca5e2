/*
 * Page-change listener that keeps SavedEditDocumentActivity in step with its ViewPager. On each
 * selection it stores the index, publishes the page's data in the static AppState.currentPageData,
 * records the page path and updates the counter text. Scroll callbacks are ignored.
 */
package app.listeners;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.smart.scanner.activity.SavedEditDocumentActivity;

import common.AppState;

public final class SavedEditPageListener implements ViewPager.OnPageChangeListener {
    public final SavedEditDocumentActivity activity;

    public SavedEditPageListener(SavedEditDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        Log.e("SavedEditDocument", "onPageSelected: " + i);
        activity.currentIndex = i;
        AppState.currentPageData = activity.pages.get(i).pageData;
        SavedEditDocumentActivity current = activity;
        current.currentPagePath = current.pages.get(current.currentIndex).pagePath;
        current = activity;
        // The counter is one-based: selecting index 0 of 5 pages shows "1 / 5".
        current.pageCounterText.setText(String.format("%s / %s", current.currentIndex + 1, activity.pages.size()));
        Log.e("SavedEditDocument", "onPageSelected: " + activity.currentPagePath);
    }
}
