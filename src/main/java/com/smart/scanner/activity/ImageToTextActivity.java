package com.smart.scanner.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tiny.cam.pdf.scanner.R;

import app.listeners.ImageProcessingTask;
import model.PageItem2;

/**
 * Reads the text of one image (extra "image_path") off the main thread; ResultRunnable2 writes the
 * text into tvResult and dismisses progressDialog.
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
        String path = getIntent().getStringExtra("image_path");
        if (path != null) {
            bitmap = BitmapFactory.decodeFile(path);
        }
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

    @Override
    public void onDocumentReady(PageItem2 item, String name, String path) {
    }

    @Override
    public void onFileSaved(String path) {
    }
}
