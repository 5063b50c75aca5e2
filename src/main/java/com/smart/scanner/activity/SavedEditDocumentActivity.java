package com.smart.scanner.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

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
    public class ExportTask extends AsyncTask<String, Void, Void> {
        public final ArrayList<String> paths;
        public final String type;
        public final String password;
        public final String pdfName;
        public ProgressDialog progressDialog;

        public ExportTask(ArrayList<String> paths, String type, String password, String pdfName) {
            this.paths = paths;
            this.type = type;
            this.password = password;
            this.pdfName = pdfName;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(SavedEditDocumentActivity.this, R.style.ThemeProgressDialogStyle);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            for (String path : paths) {
                Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
            String name = pdfName != null ? pdfName : documentName;
            if ("PDF".equals(type)) {
                saveImagesToPdf(name, bitmaps);
            } else {
                saveTextPdf(name, bitmaps, password, "save");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            Toast.makeText(SavedEditDocumentActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
        }
    }
}
