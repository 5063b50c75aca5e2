/*
 * Computes the magic color version of the activity's original bitmap and posts all view updates
 * through runOnUiThread, so it can run off the main thread. On OutOfMemoryError it first queues
 * ImageLoadFailureRunnable to fall back to the original image.
 */
package app.listeners;

import com.scanlibrary.ScanActivity;
import com.smart.scanner.activity.CurrentFilterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MagicColorRunnable implements Runnable {
    public final CurrentFilterActivity activity;

    public MagicColorRunnable(CurrentFilterActivity currentFilterActivity) {
        this.activity = currentFilterActivity;
    }

    @Override
    public final void run() {
        CurrentFilterActivity currentFilterActivity = this.activity;
        Intrinsics.checkNotNullParameter(currentFilterActivity, "this$0");
        try {
            currentFilterActivity.filteredBitmap = ScanActivity.getMagicColorBitmap(currentFilterActivity.originalBitmap);
        } catch (OutOfMemoryError e) {
            currentFilterActivity.runOnUiThread(new ImageLoadFailureRunnable(currentFilterActivity, e));
        }
        // Queued whether or not the filter failed. After an error it runs after the fallback
        // runnable and refreshes with the original bitmap that the fallback set.
        currentFilterActivity.runOnUiThread(new RefreshFilterImageRunnable(currentFilterActivity));
    }
}
