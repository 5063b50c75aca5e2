package com.smart.scanner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;

import app.editor.PhotoPagerAdapter;
import app.listeners.ResultRunnable;
import app.listeners.SavedEditPageListener;
import app.support.MembershipUtils;
import common.AppState;
import db.DocumentStore;
import model.PageItem2;

/**
 * Pages of a saved document (extra "group_name") in a pager. "Edit" opens the page editor on the
 * current page (through the ad step, target DocumentEditorActivity_SavedEdit); "Export" offers the
 * current page as a PDF to members and the paywall to others.
 */
public class SavedEditDocumentActivity extends BaseActivity {

    /** The most recently created instance; listeners use it as their Context. */
    public static SavedEditDocumentActivity INSTANCE;

    /** Carries the activity that an ad-then-open-screen step starts from. */
    public static final class Callback {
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

    /** Opens the page editor once the ad step has broadcast its target. */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DocumentEditorActivity_SavedEdit".equals(AppState.pendingTarget)) {
                startActivity(new Intent(SavedEditDocumentActivity.this, DocumentEditorActivity.class));
                AppState.pendingTarget = "";
            }
        }
    };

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
        if (documentName != null) {
            AppState.currentGroup = documentName;
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_edit).setOnClickListener(v -> editPage());
        findViewById(R.id.iv_export).setOnClickListener(v -> showExportDialog());
        viewPager.addOnPageChangeListener(new SavedEditPageListener(this));
        IntentFilter filter = new IntentFilter(getPackageName() + ".DocumentEditorActivity_SavedEdit");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenReceiver, filter);
        }
    }

    /** (Re)reads the pages, since an edit gives its page a new image; the pager starts at the first. */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<PageItem2> rows = documentName == null ? new ArrayList<>()
                : documentHelper.getDocuments(documentName);
        pages.clear();
        for (PageItem2 row : rows) {
            pages.add(new Page(row.imagePath, row));
        }
        pagerAdapter = new PhotoPagerAdapter(this, rows);
        viewPager.setAdapter(pagerAdapter);
        currentIndex = 0;
        if (!pages.isEmpty()) {
            currentPagePath = pages.get(0).pagePath;
            AppState.currentPageData = pages.get(0).pageData;
        }
        pageCounterText.setText(String.format("%s / %s", pages.isEmpty() ? 0 : currentIndex + 1, pages.size()));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    /** Hands the current page to the editor: its image, and its row to save the edit into. */
    public void editPage() {
        if (pages.isEmpty()) {
            return;
        }
        Page page = pages.get(currentIndex);
        AppState.selectedBitmap = PageExportTask.decodeFiles(java.util.Collections.singletonList(page.pagePath)).get(0);
        AppState.currentPageData = page.pageData;
        AppState.pendingTarget = "DocumentEditorActivity_SavedEdit";
        new ResultRunnable(new Callback(this), 1).run();
    }

    /** The save-as-PDF dialog for the current page: members export it, others see the paywall. */
    public void showExportDialog() {
        AppState.currentDocumentPath = currentPagePath;
        Dialog dialog = ScreenDialogs.create(this, R.layout.save_pdf_dialog_main);
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        dialog.findViewById(R.id.rl_save_pdf_pswrd).setVisibility(View.GONE);
        dialog.findViewById(R.id.subscribe_logo2).setVisibility(View.GONE);
        dialog.findViewById(R.id.subscribe_logo).setVisibility(
                MembershipUtils.getBooleanPref("user_membership_status") ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.rl_save_pdf).setOnClickListener(new ExportOrSubscribeClickListener(this, dialog));
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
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
