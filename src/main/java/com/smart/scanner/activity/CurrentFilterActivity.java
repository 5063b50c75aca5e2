package com.smart.scanner.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.tiny.cam.pdf.scanner.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.BwBitmapRunnable;
import app.listeners.GrayBitmapRunnable;
import app.listeners.MagicColorRunnable;
import common.AppState;
import model.PageItem2;

/**
 * Filter picker for the current page (AppState.selectedBitmap). A filter runs on a worker thread, stores
 * filteredBitmap, shows it and calls hideProgress.
 */
public class CurrentFilterActivity extends BaseActivity {

    /** Vestigial lambda index of the original class. */
    public static final int DEFAULT_INDEX = 0;
    /** The same vestigial index under the name the filter runnables read. */
    public static final int FILTER_INDEX = DEFAULT_INDEX;

    public AppCompatImageView imageView;
    public ProgressBar progressBar;
    public Bitmap originalBitmap;
    public Bitmap filteredBitmap;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_filter);
        imageView = findViewById(R.id.iv_filter_image);
        progressBar = findViewById(R.id.progress_bar);
        originalBitmap = AppState.selectedBitmap;
        filteredBitmap = originalBitmap;
        imageView.setImageBitmap(originalBitmap);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_original).setOnClickListener(v -> {
            filteredBitmap = originalBitmap;
            imageView.setImageBitmap(originalBitmap);
        });
        findViewById(R.id.tv_gray).setOnClickListener(v -> runFilter(new GrayBitmapRunnable(this)));
        findViewById(R.id.tv_bw).setOnClickListener(v -> runFilter(new BwBitmapRunnable(this)));
        findViewById(R.id.tv_magic).setOnClickListener(v -> runFilter(new MagicColorRunnable(this)));
        findViewById(R.id.iv_done).setOnClickListener(v -> {
            AppState.selectedBitmap = filteredBitmap;
            finish();
        });
    }

    public void runFilter(Runnable filter) {
        if (originalBitmap == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        executor.execute(filter);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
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
