package com.smart.scanner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;

import com.tiny.cam.pdf.scanner.R;

import ads.AdManager;
import app.listeners.ActivityInitTask;
import app.listeners.LoadBwBitmapRunnable;
import app.task.ExecutorWorkerRunnable;
import common.AppState;
import db.DocumentStore;
import me.pqpo.smartcropperlib.view.CropImageView;
import model.PageItem2;

/**
 * Crop and filter of one captured page (AppState.cropBitmap). The filters run on a worker thread,
 * store their result in mFilteredBitmap, show it and call hideProgress. The page can go to the
 * filter screen or the page editor and comes back through AppState.selectedBitmap; done saves it
 * into its group ("current_group" when a page is added, else a new group) and opens the group.
 */
public class CropDocumentActivity extends FilterScreenActivity {

    public CropImageView cropImageView;
    /** The page before any filter. */
    public Bitmap mCropBitmap;
    /** The page with the chosen filter. */
    public Bitmap mFilteredBitmap;
    /** Group an added page joins; "" for a new group. */
    public String groupName;
    /** True while the filter screen or the page editor has the page. */
    public boolean pageAway;

    /** Opens the screen whose target the ad step broadcast: filter screen, page editor or a retake. */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String target = AppState.pendingTarget;
            if ("CurrentFilterActivity".equals(target)) {
                startActivity(new Intent(CropDocumentActivity.this, CurrentFilterActivity.class));
                pageAway = true;
            } else if ("DocumentEditorActivity_Crop".equals(target)) {
                startActivity(new Intent(CropDocumentActivity.this, DocumentEditorActivity.class));
                pageAway = true;
            } else if ("ScannerActivity_Retake".equals(target)) {
                Intent scanner = new Intent(CropDocumentActivity.this, ScannerActivity.class);
                scanner.putExtra("current_group", groupName);
                startActivity(scanner);
                finish();
            } else {
                return;
            }
            AppState.pendingTarget = "";
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_document);
        cropImageView = findViewById(R.id.crop_image_view);
        progressBar = findViewById(R.id.progress_bar);
        groupName = getIntent().getStringExtra("current_group");
        showPage(AppState.cropBitmap);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        bindFilterButtons(v -> showOriginal(), () -> new ActivityInitTask(this, 0), () -> new LoadBwBitmapRunnable(this),
                () -> new ExecutorWorkerRunnable(this, 1));
        findViewById(R.id.iv_crop).setOnClickListener(v -> cropPage());
        findViewById(R.id.iv_rotate).setOnClickListener(v -> rotatePage());
        findViewById(R.id.iv_filter).setOnClickListener(v -> {
            sendPage("CurrentFilterActivity");
            AdManager.INSTANCE.openScreen(this);
        });
        findViewById(R.id.iv_edit).setOnClickListener(v -> {
            sendPage("DocumentEditorActivity_Crop");
            AdManager.INSTANCE.showCropCompleteAd(this);
        });
        findViewById(R.id.iv_retake).setOnClickListener(v -> {
            AppState.pendingTarget = "ScannerActivity_Retake";
            AdManager.INSTANCE.openScreen(this);
        });
        findViewById(R.id.iv_done).setOnClickListener(v -> savePage());
        AdManager.INSTANCE.loadCropCompleteAd();
        IntentFilter filter = new IntentFilter();
        for (String target : new String[]{".CurrentFilterActivity", ".DocumentEditorActivity_Crop", ".ScannerActivity_Retake"}) {
            filter.addAction(getPackageName() + target);
        }
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    /** The page that the filter screen or the editor hands back becomes the page. */
    @Override
    public void onResume() {
        super.onResume();
        if (pageAway) {
            pageAway = false;
            showPage(AppState.selectedBitmap);
        }
    }

    /** A new page, unfiltered, with the crop points that SmartCropper finds on it. */
    public void showPage(Bitmap page) {
        mCropBitmap = page;
        mFilteredBitmap = page;
        if (page != null) {
            cropImageView.setImageToCrop(page);
        }
    }

    public void showOriginal() {
        mFilteredBitmap = mCropBitmap;
        cropImageView.setImageBitmap(mCropBitmap);
    }

    /** The shown page, cut to its crop points, becomes the page; the whole of it stays selected. */
    public void cropPage() {
        Bitmap cropped = cropImageView.crop();
        if (cropped != null) {
            showPage(cropped);
            cropImageView.setFullImgCrop();
        }
    }

    /** Turns the page and its filtered copy a quarter turn clockwise. */
    public void rotatePage() {
        if (mCropBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap filtered = mFilteredBitmap;
        mCropBitmap = Bitmap.createBitmap(mCropBitmap, 0, 0, mCropBitmap.getWidth(), mCropBitmap.getHeight(), matrix, true);
        mFilteredBitmap = filtered == null ? mCropBitmap
                : Bitmap.createBitmap(filtered, 0, 0, filtered.getWidth(), filtered.getHeight(), matrix, true);
        cropImageView.setImageToCrop(mFilteredBitmap);
    }

    /** The shown page goes to the screen of target (after the ad step) through AppState.selectedBitmap. */
    public void sendPage(String target) {
        AppState.selectedBitmap = mFilteredBitmap;
        AppState.pendingTarget = target;
    }

    /** Saves the shown page into its group and opens the group. */
    public void savePage() {
        if (mFilteredBitmap == null) {
            return;
        }
        boolean join = "GroupItem".equals(AppState.groupType) && groupName != null && !groupName.isEmpty();
        String group = MultiEditActivity.savePage(this, new DocumentStore(this), mFilteredBitmap, join ? groupName : null);
        AppState.currentGroup = group;
        Intent intent = new Intent(this, GroupDocumentActivity.class);
        intent.putExtra("current_group", group);
        startActivity(intent);
        finish();
    }

    @Override
    public Bitmap filterSource() {
        return mCropBitmap;
    }

    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }
}
