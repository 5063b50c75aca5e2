package com.smart.scanner.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;

import app.editor.PhotoPagerAdapter;
import app.listeners.SavedEditPageListener;
import db.DocumentStore;
import model.PageItem2;

/**
 * Pages of a saved document (extra "group_name") in a pager, with export, share and rename actions.
 */
public class SavedEditDocumentActivity extends BaseActivity {

    /** The most recently created instance; listeners use it as their Context. */
    public static SavedEditDocumentActivity INSTANCE;

    /** Carries the activity that an ad-then-open-screen step starts from. */
    public static final class Callback {
        /** Vestigial lambda index of the original class. */
        public static final int DEFAULT_INDEX = 0;
        public final Activity owner;

        public Callback(Activity owner) {
            this.owner = owner;
        }
    }

    /** One page: its image path and its database row. */
    public static final class Page {
        public final String pagePath;
        public final PageItem2 pageData;

        public Page(String pagePath, PageItem2 pageData) {
            this.pagePath = pagePath;
            this.pageData = pageData;
        }
    }

    public DocumentStore documentHelper;
    public String documentName;
    public Uri shareUri;
    public ArrayList<Page> pages = new ArrayList<>();
    public int currentIndex;
    public String currentPagePath;
    public ViewPager viewPager;
    public PhotoPagerAdapter pagerAdapter;
    public TextView pageCounterText;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_edit_document);
        INSTANCE = this;
        documentHelper = new DocumentStore(this);
        documentName = getIntent().getStringExtra("group_name");
        viewPager = findViewById(R.id.view_pager);
        pageCounterText = findViewById(R.id.tv_page_count);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(documentName);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ArrayList<PageItem2> rows = documentName == null ? new ArrayList<>()
                : documentHelper.getDocuments(documentName);
        for (PageItem2 row : rows) {
            pages.add(new Page(row.imagePath, row));
        }
        pagerAdapter = new PhotoPagerAdapter(this, rows);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new SavedEditPageListener(this));
        if (!pages.isEmpty()) {
            currentPagePath = pages.get(0).pagePath;
        }
        pageCounterText.setText(String.format("%s / %s", pages.isEmpty() ? 0 : currentIndex + 1, pages.size()));
    }

    @Override
    public void onDocumentReady(PageItem2 item, String name, String path) {
    }

    @Override
    public void onFileSaved(String path) {
    }

    /** Writes the images to a PDF (named pdfName, or after the document): plain for "PDF", password-protected otherwise. */
    public class ExportTask extends PageExportTask {
        public final ArrayList<String> paths;

        public ExportTask(ArrayList<String> paths, String type, String password, String pdfName) {
            super(SavedEditDocumentActivity.this, pdfName != null ? pdfName : SavedEditDocumentActivity.this.documentName,
                    type, password);
            this.paths = paths;
        }

        @Override
        protected ArrayList<Bitmap> pages() {
            return PageExportTask.decodeFiles(paths);
        }
    }
}
