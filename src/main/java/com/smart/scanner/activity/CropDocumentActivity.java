package com.smart.scanner.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.tiny.cam.pdf.scanner.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
public class CropDocumentActivity extends BaseActivity {

    public static final String TAG = CropDocumentActivity.class.getCanonicalName();

    public CropImageView cropImageView;
    public ProgressBar progressBar;
    /** The page before any filter. */
    public Bitmap mCropBitmap;
    /** The page with the chosen filter. */
    public Bitmap mFilteredBitmap;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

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
        findViewById(R.id.tv_original).setOnClickListener(v -> showOriginal());
        findViewById(R.id.tv_gray).setOnClickListener(v -> runFilter(new ActivityInitTask(this, 0)));
        findViewById(R.id.tv_bw).setOnClickListener(v -> runFilter(new LoadBwBitmapRunnable(this)));
        findViewById(R.id.tv_magic).setOnClickListener(v -> runFilter(new ExecutorWorkerRunnable(this, 1)));
        findViewById(R.id.iv_done).setOnClickListener(v -> {
            AppState.cropBitmap = mFilteredBitmap;
            finish();
        });
    }

    public void showOriginal() {
        mFilteredBitmap = mCropBitmap;
        cropImageView.setImageBitmap(mCropBitmap);
    }

    public void runFilter(Runnable filter) {
        if (mCropBitmap == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        executor.execute(filter);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /** The same step under the name the gray-filter fallback calls. */
    public void onImageReady() {
        hideProgress();
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onDocumentReady(PageItem2 item, String name, String path) {
    }

    @Override
    public void onFileSaved(String path) {
    }
}
