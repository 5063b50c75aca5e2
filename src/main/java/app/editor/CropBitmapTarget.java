/*
 * Glide target that receives a loaded bitmap for a crop page and puts it into that page's
 * CropImageView, then sets the crop area to the whole image.
 */
package app.editor;

import android.graphics.Bitmap;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class CropBitmapTarget extends CustomTarget<Bitmap> {
    public final CropAdapter.CropHolder target;

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        CropAdapter.CropHolder cropHolder = this.target;
        CropImageView cropImageView;
        // Each step re-reads the holder and view and skips when either is null, so a holder
        // without a crop view is ignored.
        if (!(cropHolder == null || (cropImageView = cropHolder.cropImageView) == null)) {
            cropImageView.setImageToCrop(bitmap);
        }
        CropAdapter.CropHolder cropHolder2 = this.target;
        CropImageView cropImageView2;
        if (!(cropHolder2 == null || (cropImageView2 = cropHolder2.cropImageView) == null)) {
            // Runs after setImageToCrop so the full-image crop is taken from the bitmap that was
            // just set.
            cropImageView2.setFullImgCrop();
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    public CropBitmapTarget(CropAdapter.CropHolder cropHolder) {
        this.target = cropHolder;
    }
}
