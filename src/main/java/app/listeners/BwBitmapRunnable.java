package app.listeners;

import com.scanlibrary.ScanActivity;
import com.smart.scanner.activity.CurrentFilterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BwBitmapRunnable implements Runnable {

    public final CurrentFilterActivity activity;

    public BwBitmapRunnable(CurrentFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CurrentFilterActivity currentFilterActivity = this.activity;
        int filterIndex = CurrentFilterActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(currentFilterActivity, "this$0");
        try {
            currentFilterActivity.filteredBitmap = ScanActivity.getBWBitmap(currentFilterActivity.originalBitmap);
        } catch (OutOfMemoryError e) {
            // Posted to the UI thread; the catch itself runs on the thread calling run.
            currentFilterActivity.runOnUiThread(new ImageLoadFailureRunnable(currentFilterActivity, e));
        }
        currentFilterActivity.runOnUiThread(new RefreshFilterImageRunnable(currentFilterActivity));
    }
}
