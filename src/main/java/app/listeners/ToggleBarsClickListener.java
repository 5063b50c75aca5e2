/*
 * Click handler that toggles PdfViewActivity2's bars. When firstLoad is true it slides the toolbar
 * up and the navigation layout down by their own heights over 200 ms. Otherwise it moves both back
 * to 0. Finally it flips firstLoad.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.PdfViewActivity2;

public final class ToggleBarsClickListener implements View.OnClickListener {
    public final PdfViewActivity2 activity;
    public ToggleBarsClickListener(PdfViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolbar.animate()
                .translationY(activity.firstLoad ? -activity.toolbar.getHeight() : 0)
                .setStartDelay(0)
                .setDuration(200)
                .start();
        activity.navigationLayout.animate()
                .translationY(activity.firstLoad ? activity.navigationLayout.getHeight() : 0)
                .setStartDelay(0)
                .setDuration(200)
                .start();
        boolean firstLoadPrevious = activity.firstLoad;
        // Any pending toggle runnable is removed first, so only the latest one runs, 100 ms later,
        // with the flag value from before the flip.
        if (activity.pageListener != null) {
            activity.handler.removeCallbacks(activity.pageListener);
        }
        activity.pageListener = new FullscreenToggleRunnable(activity, firstLoadPrevious);
        activity.handler.postDelayed(activity.pageListener, 100);
        activity.firstLoad = !activity.firstLoad;
    }
}
