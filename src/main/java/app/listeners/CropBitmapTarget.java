/*
 * Glide target that stores a loaded bitmap as MultiEditActivity's edited bitmap and shows it in
 * the crop view.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.smart.scanner.activity.MultiEditActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CropBitmapTarget
extends SimpleTarget<Bitmap> {
    public final MultiEditActivity activity;

    public CropBitmapTarget(MultiEditActivity multiEditActivity) {
        this.activity = multiEditActivity;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        MultiEditActivity multiEditActivity = this.activity;
        multiEditActivity.editedBitmap = bitmap;
        multiEditActivity.cropView().setImageToCrop(bitmap);
        // Runs after setImageToCrop so that the full-image crop applies to the new bitmap.
        this.activity.cropView().setFullImgCrop();
    }
}
