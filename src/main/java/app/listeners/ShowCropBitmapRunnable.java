package app.listeners;

import com.smart.scanner.activity.CropDocumentActivity;

import me.pqpo.smartcropperlib.view.CropImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the black-and-white bitmap in the crop view. It touches views, so it has to run on the UI
 * thread.
 */
public final class ShowCropBitmapRunnable implements Runnable {
    public final CropDocumentActivity activity;

    @Override
    public final void run() {
        CropDocumentActivity this_ = activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        CropImageView cropImageView = this_.cropImageView;
        Intrinsics.checkNotNull(cropImageView);
        // The image is set before hideProgress(), so the follow-up step sees the new bitmap in
        // place.
        cropImageView.setImageBitmap(this_.mFilteredBitmap);
        this_.hideProgress();
    }

    public ShowCropBitmapRunnable(CropDocumentActivity cropDocumentActivity) {
        this.activity = cropDocumentActivity;
    }
}
