/*
 * Shows one PDF file named by the intent extra "pdf_path". Its file name becomes the title, and
 * the viewer loads it from the first page with swipe and double tap enabled. The page count
 * appears once loading finishes.
 */
package com.smart.scanner.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.tiny.cam.pdf.scanner.R;

import java.io.File;

import app.listeners.BackPressClickListener;
import model.PageItem2;

/** Preview of one exported PDF (extra "pdf_path"). */
public class PDFViewerActivity extends BaseActivity {

    /** A constant 0 that BackPressClickListener reads. */
    public static final int DEFAULT_INDEX = 0;

    public PDFView pdfView;
    public TextView titleView;
    public TextView pageCountView;
    /**
     * Set only when the extra is present, so it stays null on a screen opened without a path.
     */
    public File pdfFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        pdfView = findViewById(R.id.pdf_view);
        titleView = findViewById(R.id.tv_title);
        pageCountView = findViewById(R.id.tv_page_count);
        findViewById(R.id.iv_back).setOnClickListener(new BackPressClickListener(this));
        String path = getIntent().getStringExtra("pdf_path");
        // Without the extra nothing is loaded, and the title and page count keep their layout
        // text.
        if (path != null) {
            pdfFile = new File(path);
            titleView.setText(pdfFile.getName());
            // A load error only shows a toast with the throwable's message, so pageCountView is
            // never filled.
            pdfView.fromFile(pdfFile)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onLoad(pages -> pageCountView.setText(String.valueOf(pages)))
                    .onError(t -> Toast.makeText(this, t.getMessage(), Toast.LENGTH_SHORT).show())
                    .load();
        }
    }

    /**
     * Left empty, so this screen ignores the document and save callbacks.
     */
    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }
}
