/*
 * Shows the page from AppState.selectedBitmap and lets the user switch between it and filtered
 * versions. On done, the shown version goes back into AppState.selectedBitmap for the screen that
 * opened this one. originalBitmap stays fixed while filteredBitmap follows the latest choice.
 */
package com.smart.scanner.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;

import com.tiny.cam.pdf.scanner.R;

import app.listeners.BwBitmapRunnable;
import app.listeners.GrayBitmapRunnable;
import app.listeners.MagicColorRunnable;
import common.AppState;
import model.PageItem2;

/**
 * Filter picker for the current page (AppState.selectedBitmap). A filter runs on a worker thread, stores
 * filteredBitmap, shows it and calls hideProgress.
 */
public class CurrentFilterActivity extends FilterScreenActivity {

    public AppCompatImageView imageView;
    public Bitmap originalBitmap;
    public Bitmap filteredBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_filter);
        imageView = findViewById(R.id.iv_filter_image);
        progressBar = findViewById(R.id.progress_bar);
        originalBitmap = AppState.selectedBitmap;
        // Starting equal to the original means done without any filter hands back the page
        // unchanged.
        filteredBitmap = originalBitmap;
        imageView.setImageBitmap(originalBitmap);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The first action resets to the original at once; each of the three suppliers builds a
        // new filter task when called.
        bindFilterButtons(v -> {
            filteredBitmap = originalBitmap;
            imageView.setImageBitmap(originalBitmap);
        }, () -> new GrayBitmapRunnable(this), () -> new BwBitmapRunnable(this), () -> new MagicColorRunnable(this));
        findViewById(R.id.iv_done).setOnClickListener(v -> {
            // Leaving with finish returns to the opening screen, which can read the result from
            // AppState.selectedBitmap in its onResume.
            AppState.selectedBitmap = filteredBitmap;
            finish();
        });
    }

    @Override
    public Bitmap filterSource() {
        // The unfiltered page, not the latest result, is what this screen offers as the filter
        // source.
        return originalBitmap;
    }

    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }
}
