package com.smart.scanner.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tiny.cam.pdf.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import ads.AdManager;
import app.listeners.DoubleModeClickListener;
import app.listeners.ScannerHideClickListener;
import common.AppState;
import model.PageItem2;
import scanner.DocumentCameraView;

/**
 * Document camera screen. Its mode dialog switches between single and double scanning;
 * multiModeView marks double mode. A single picture goes on to cropping; double mode collects
 * pictures and hands them to MultiEditActivity. "fromCameraBtn" (home) starts a new group;
 * "current_group" names the group that an added page joins.
 */
public class ScannerActivity extends BaseActivity {

    public static final Companion COMPANION = new Companion();

    /** Vestigial companion of the original Kotlin class; it holds nothing. */
    public static final class Companion {
    }

    /** Shown while the scanner is in double mode. */
    public View multiModeView;
    public DocumentCameraView cameraView;
    public TextView pageCountView;
    /** Group the pages join; "" for a new group. */
    public String groupName;
    /** Image files of the pictures taken in double mode. */
    public ArrayList<String> pagePaths = new ArrayList<>();

    /** Opens the crop screen once the ad step broadcasts its target. */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("CropDocumentActivity".equals(AppState.pendingTarget)) {
                Intent crop = new Intent(ScannerActivity.this, CropDocumentActivity.class);
                crop.putExtra("current_group", groupName);
                startActivity(crop);
                AppState.pendingTarget = "";
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        multiModeView = findViewById(R.id.ly_multi_mode);
        cameraView = findViewById(R.id.camera_view);
        pageCountView = findViewById(R.id.tv_page_count);
        groupName = getIntent().getStringExtra("current_group");
        if (getIntent().getBooleanExtra("fromCameraBtn", false) || groupName == null) {
            AppState.groupType = "Group";
            groupName = "";
        }
        multiModeView.setVisibility("Double".equals(AppState.scanMode) ? View.VISIBLE : View.GONE);
        cameraView.setPictureCallback(this::onPictureTaken);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_mode).setOnClickListener(v -> showModeDialog());
        findViewById(R.id.iv_capture).setOnClickListener(v -> cameraView.takePicture());
        findViewById(R.id.tv_done).setOnClickListener(v -> openMultiEdit());
        IntentFilter filter = new IntentFilter(getPackageName() + ".CropDocumentActivity");
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    /** Mode picker: single hides multiModeView, double shows it. */
    public void showModeDialog() {
        Dialog dialog = ScreenDialogs.create(this, R.layout.scan_mode_dialog);
        dialog.findViewById(R.id.tv_single).setOnClickListener(new ScannerHideClickListener(this, dialog));
        dialog.findViewById(R.id.tv_double).setOnClickListener(new DoubleModeClickListener(this, dialog));
        dialog.show();
    }

    /** Double mode keeps the picture as a page file; single mode sends it on to cropping. */
    public void onPictureTaken(Bitmap picture) {
        if ("Double".equals(AppState.scanMode)) {
            File file = new File(getCacheDir(), "scan_" + System.currentTimeMillis() + "_" + pagePaths.size() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            pagePaths.add(file.getPath());
            pageCountView.setText(String.valueOf(pagePaths.size()));
            return;
        }
        AppState.cropBitmap = picture;
        AppState.pendingTarget = "CropDocumentActivity";
        AdManager.INSTANCE.openScreen(this);
    }

    /** The pictures of a double-mode capture go to MultiEditActivity as one import. */
    public void openMultiEdit() {
        if (pagePaths.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, MultiEditActivity.class);
        intent.putStringArrayListExtra("imageList", pagePaths);
        intent.putExtra("group_name", groupName);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }
}
