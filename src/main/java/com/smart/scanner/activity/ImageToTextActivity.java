package com.smart.scanner.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tiny.cam.pdf.scanner.R;

import java.util.Collections;

import app.listeners.ImageProcessingTask;
import common.AppState;
import model.PageItem2;

/**
 * Reads the text of one image (extra "image_path", else AppState.selectedBitmap) off the main thread;
 * ResultRunnable2 writes the text into tvResult and dismisses progressDialog. The text can be copied
 * and shared.
 */
public class ImageToTextActivity extends WorkerScreenActivity {

    public static final String TAG = ImageToTextActivity.class.getCanonicalName();

    public TextView tvResult;
    public ImageView imageView;
    public ProgressDialog progressDialog;
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_to_text);
        tvResult = findViewById(R.id.tv_result);
        imageView = findViewById(R.id.iv_image);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_copy).setOnClickListener(v -> copyText());
        findViewById(R.id.iv_share).setOnClickListener(v -> shareText());
        String path = getIntent().getStringExtra("image_path");
        bitmap = path != null ? PageExportTask.decodeFiles(Collections.singletonList(path)).get(0) : AppState.selectedBitmap;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            recognize(bitmap);
        }
    }

    /** Shows the progress dialog and runs the recognizer on a worker thread. */
    public void recognize(Bitmap source) {
        progressDialog = ScreenDialogs.showProgress(this);
        runInBackground(new ImageProcessingTask(this, source, 1));
    }

    /** Puts the recognized text on the clipboard. */
    public void copyText() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", tvResult.getText()));
        Toast.makeText(this, getString(R.string.copied_clip), Toast.LENGTH_SHORT).show();
    }

    /** Offers the recognized text to other apps. */
    public void shareText() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, tvResult.getText().toString());
        startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }
}
