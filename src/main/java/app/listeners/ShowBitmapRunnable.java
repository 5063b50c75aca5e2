/*
 * Handles an OutOfMemoryError passed to it by the crop screen. It makes the unfiltered crop bitmap
 * the filtered result and shows it in the crop view. It then prints the error's stack trace and
 * hides the progress indicator. It must run on the UI thread because it updates a view.
 */
package app.listeners;

import com.smart.scanner.activity.CropDocumentActivity;

import me.pqpo.smartcropperlib.view.CropImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowBitmapRunnable implements Runnable {
    public final CropDocumentActivity activity;
    public final OutOfMemoryError error;

    public ShowBitmapRunnable(CropDocumentActivity cropDocumentActivity, OutOfMemoryError outOfMemoryError) {
        this.activity = cropDocumentActivity;
        this.error = outOfMemoryError;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CropDocumentActivity cropDocumentActivity = this.activity;
        OutOfMemoryError outOfMemoryError = this.error;
        Intrinsics.checkNotNullParameter(cropDocumentActivity, "this$0");
        Intrinsics.checkNotNullParameter(outOfMemoryError, "$e");
        // Both fields now refer to the same Bitmap object, so the filtered result equals the plain
        // crop.
        cropDocumentActivity.mFilteredBitmap = cropDocumentActivity.mCropBitmap;
        CropImageView cropImageView = cropDocumentActivity.cropImageView;
        // Throws if the crop view has not been set up yet.
        Intrinsics.checkNotNull(cropImageView);
        cropImageView.setImageBitmap(cropDocumentActivity.mCropBitmap);
        outOfMemoryError.printStackTrace();
        cropDocumentActivity.hideProgress();
    }
}
