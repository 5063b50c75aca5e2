/*
 * Runs one of two jobs chosen by mode, and the type of payload must match it. Mode 0 is the
 * out-of-memory fallback posted by ActivityInitTask: it shows the cropped bitmap unchanged and
 * hides the progress. Any other mode runs text recognition on a Bitmap for an ImageToTextActivity.
 * It then posts the detected blocks to the UI thread through ResultRunnable2.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.CropDocumentActivity;
import com.smart.scanner.activity.ImageToTextActivity;

import me.pqpo.smartcropperlib.view.CropImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 裁剪页灰度图内存不足时的回退显示，或 ImageToTextActivity 的文字识别。
 */
public final class ImageProcessingTask implements Runnable {
    public final int mode;
    public final BaseActivity activity;
    /**
     * An OutOfMemoryError for mode 0, a Bitmap for any other mode.
     */
    public final Object payload;

    public ImageProcessingTask(BaseActivity activity, Object payload, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CropDocumentActivity activity = (CropDocumentActivity) this.activity;
                OutOfMemoryError error = (OutOfMemoryError) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(error, "$e");
                // The filtered and cropped fields now point to the same bitmap, so ResultRunnable,
                // posted right after this, shows this same image.
                activity.mFilteredBitmap = activity.mCropBitmap;
                CropImageView cropImageView = activity.cropImageView;
                Intrinsics.checkNotNull(cropImageView);
                cropImageView.setImageBitmap(activity.mCropBitmap);
                error.printStackTrace();
                activity.hideProgress();
                break;
            }
            default: {
                Bitmap bitmap = (Bitmap) this.payload;
                ImageToTextActivity activity = (ImageToTextActivity) this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
                TextRecognizer build = new TextRecognizer.Builder(activity.getApplicationContext()).build();
                // isOperational is false while the detector's dependencies are unavailable; in
                // that case nothing reaches the UI and only an error is logged.
                if (build.isOperational()) {
                    Frame build2 = new Frame.Builder().setBitmap(bitmap).build();
                    SparseArray<TextBlock> detect = build.detect(build2);
                    // The recognizer is released on both paths; here it is released right after
                    // detection, before the results are posted to the UI.
                    build.release();
                    activity.runOnUiThread(new ResultRunnable2(detect, activity, 0));
                    return;
                }
                build.release();
                Log.e(ImageToTextActivity.TAG, "Detector dependencies not loaded yet");
                break;
            }
        }
    }
}
