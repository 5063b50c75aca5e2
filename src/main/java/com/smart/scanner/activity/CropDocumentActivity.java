package com.smart.scanner.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tiny.cam.pdf.scanner.R;

import app.listeners.ActivityInitTask;
import app.listeners.LoadBwBitmapRunnable;
import app.task.ExecutorWorkerRunnable;
import common.AppState;
import me.pqpo.smartcropperlib.view.CropImageView;
import model.PageItem2;

/**
 * Crop and filter of one captured page (AppState.cropBitmap). The filters run on a worker thread,
 * store their result in mFilteredBitmap, show it and call hideProgress.
 */
public class CropDocumentActivity extends FilterScreenActivity {

    public static final String TAG = CropDocumentActivity.class.getCanonicalName();

    public CropImageView cropImageView;
    /** The page before any filter. */
    public Bitmap mCropBitmap;
    /** The page with the chosen filter. */
    public Bitmap mFilteredBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_document);
        cropImageView = findViewById(R.id.crop_image_view);
        progressBar = findViewById(R.id.progress_bar);
        mCropBitmap = AppState.cropBitmap;
        mFilteredBitmap = mCropBitmap;
        if (mCropBitmap != null) {
            cropImageView.setImageToCrop(mCropBitmap);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        bindFilterButtons(v -> showOriginal(), () -> new ActivityInitTask(this, 0), () -> new LoadBwBitmapRunnable(this),
                () -> new ExecutorWorkerRunnable(this, 1));
        findViewById(R.id.iv_done).setOnClickListener(v -> {
            AppState.cropBitmap = mFilteredBitmap;
            finish();
        });
    }

    public void showOriginal() {
        mFilteredBitmap = mCropBitmap;
        cropImageView.setImageBitmap(mCropBitmap);
    }

    @Override
    public Bitmap filterSource() {
        return mCropBitmap;
    }

    /** The same step under the name the gray-filter fallback calls. */
    public void onImageReady() {
        hideProgress();
    }

    @Override
    public void onDocumentReady(PageItem2 item, String name, String path) {
    }

    @Override
    public void onFileSaved(String path) {
    }
}
