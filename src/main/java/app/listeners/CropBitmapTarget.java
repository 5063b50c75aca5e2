package app.listeners;

import android.graphics.Bitmap;

import com.smart.scanner.activity.MultiEditActivity;
import e4.g_2;
import f4.d_2;

/**
 * Takes a loaded bitmap, keeps it as currentBitmap and shows it in the crop view. The crop is set
 * to cover the whole image.
 */
public final class CropBitmapTarget
extends g_2 {
    public final MultiEditActivity activity;

    public CropBitmapTarget(MultiEditActivity multiEditActivity) {
        this.activity = multiEditActivity;
    }

    @Override
    public final void b(Object object, d_2 transition) {
        Bitmap bitmap = (Bitmap)object;
        MultiEditActivity multiEditActivity = this.activity;
        multiEditActivity.currentBitmap = bitmap;
        multiEditActivity.cropView().setImageToCrop(bitmap);
        this.activity.cropView().setFullImgCrop();
    }
}
