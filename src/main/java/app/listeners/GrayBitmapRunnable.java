package app.listeners;

import com.scanlibrary.ScanActivity;
import com.smart.scanner.activity.CurrentFilterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GrayBitmapRunnable implements Runnable {

    public final CurrentFilterActivity activity;

    public GrayBitmapRunnable(CurrentFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CurrentFilterActivity currentFilterActivity = this.activity;
        int filterIndex = CurrentFilterActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(currentFilterActivity, "this$0");
        try {
            currentFilterActivity.filteredBitmap = ScanActivity.getGrayBitmap(currentFilterActivity.originalBitmap);
        } catch (OutOfMemoryError e) {
            currentFilterActivity.runOnUiThread(new BitmapFallbackRunnable(currentFilterActivity, e));
        }
        currentFilterActivity.runOnUiThread(new RefreshFilterImageRunnable(currentFilterActivity));
    }
}
