/*
 * Builds a black-and-white version of CropDocumentActivity's cropped bitmap, then posts the step
 * that displays it to the UI thread.
 */
package app.listeners;

import com.scanlibrary.ScanActivity;
import com.smart.scanner.activity.CropDocumentActivity;

import app.task.ErrorHandlingRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class LoadBwBitmapRunnable implements Runnable {
    public final CropDocumentActivity activity;

    @Override
    public final void run() {
        CropDocumentActivity this_ = activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        try {
            this_.mFilteredBitmap = ScanActivity.getBWBitmap(this_.mCropBitmap);
        } catch (OutOfMemoryError e) {
            this_.runOnUiThread(new ErrorHandlingRunnable(this_, e, 1));
        }
        this_.runOnUiThread(new ShowCropBitmapRunnable(this_));
    }

    public LoadBwBitmapRunnable(CropDocumentActivity cropDocumentActivity) {
        this.activity = cropDocumentActivity;
    }
}
