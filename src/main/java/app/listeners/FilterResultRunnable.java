package app.listeners;

import com.smart.scanner.activity.CurrentFilterActivity;

/**
 * UI step after a CurrentFilterActivity filter ran in the background: shows the filtered bitmap
 * (the original one after an out-of-memory fallback) and hides the progress.
 */
public final class FilterResultRunnable implements Runnable {
    public final CurrentFilterActivity activity;

    public FilterResultRunnable(CurrentFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageView.setImageBitmap(activity.filteredBitmap);
        activity.hideProgress();
    }
}
