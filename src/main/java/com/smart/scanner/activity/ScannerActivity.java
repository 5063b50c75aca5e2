package com.smart.scanner.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.tiny.cam.pdf.scanner.R;

import app.listeners.DoubleModeClickListener;
import app.listeners.ScannerHideClickListener;
import model.PageItem2;

/**
 * Document camera screen. Its mode dialog switches between single and double scanning;
 * multiModeView marks double mode.
 */
public class ScannerActivity extends BaseActivity {

    public static final Companion COMPANION = new Companion();

    /** Vestigial companion of the original Kotlin class; it holds nothing. */
    public static final class Companion {
    }

    /** Shown while the scanner is in double mode. */
    public View multiModeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        multiModeView = findViewById(R.id.ly_multi_mode);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_mode).setOnClickListener(v -> showModeDialog());
    }

    /** Mode picker: single hides multiModeView, double shows it. */
    public void showModeDialog() {
        Dialog dialog = ScreenDialogs.create(this, R.layout.scan_mode_dialog);
        dialog.findViewById(R.id.tv_single).setOnClickListener(new ScannerHideClickListener(this, dialog));
        dialog.findViewById(R.id.tv_double).setOnClickListener(new DoubleModeClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onDocumentReady(PageItem2 item, String name, String path) {
    }

    @Override
    public void onFileSaved(String path) {
    }
}
