/*
 * Runs one of two jobs chosen by mode. Mode 0, posted by ActivityInitTask after the gray
 * conversion, shows mFilteredBitmap in the crop view and hides the progress. Any other mode opens
 * a screen ad for the owner of a SavedEditDocumentActivity.Callback.
 */
package app.listeners;

import ads.AdManager;

import com.smart.scanner.activity.CropDocumentActivity;
import com.smart.scanner.activity.SavedEditDocumentActivity;

import java.util.Objects;

import me.pqpo.smartcropperlib.view.CropImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 裁剪页显示灰度图，或在 SavedEditDocumentActivity 中调用 AdManager.openScreen。
 */
public final class ResultRunnable implements Runnable {
    public final int mode;
    /**
     * A CropDocumentActivity for mode 0, a SavedEditDocumentActivity.Callback otherwise.
     */
    public final Object target;

    public ResultRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CropDocumentActivity activity = (CropDocumentActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CropImageView cropImageView = activity.cropImageView;
                Intrinsics.checkNotNull(cropImageView);
                cropImageView.setImageBitmap(activity.mFilteredBitmap);
                activity.hideProgress();
                break;
            }
            default: {
                SavedEditDocumentActivity.Callback callback = (SavedEditDocumentActivity.Callback) target;
                // A null callback throws NullPointerException here.
                Objects.requireNonNull(callback);
                AdManager.instance.openScreen(callback.owner);
                break;
            }
        }
    }
}
