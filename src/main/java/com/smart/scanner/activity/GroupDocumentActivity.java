package com.smart.scanner.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;

import app.editor.GroupDocAdapter;
import app.listeners.DismissDialogByPreviewListener;
import app.listeners.DismissDialogByTargetListener;
import app.listeners.DismissFinishClickListener;
import app.listeners.GroupEmailShareClickListener;
import app.listeners.RateUsDialog;
import app.listeners.RenameDocumentClickListener2;
import app.listeners.ReviewCompleteListener;
import app.listeners.ShareImageClickListener2;
import app.task.ExecutorWorkerRunnable;
import db.DocumentStore;
import common.AppState;
import model.PageItem2;

/**
 * The pages of one document group (started with extra "current_group"). The page list is static,
 * so the page adapters and listeners read it while this screen is shown.
 */
public class GroupDocumentActivity extends BaseActivity {

    public static final Companion COMPANION = new Companion();

    /** An empty companion; it holds nothing. */
    public static final class Companion {
    }

    /** Display name of the group shown here. */
    public static String groupName;
    /** The group's pages, in table order, and the trailing "add page" tile (an empty item). */
    public static ArrayList<PageItem2> documentPages = new ArrayList<>();

    public DocumentStore dbHelper;
    public TextView titleView;
    public RecyclerView pageList;
    public GroupDocAdapter pageAdapter;

    /** Bitmaps the page actions work on (the page picked with "more"). */
    public ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();
    /** Image path of the page picked with "more". */
    public String selectedImagePath;
    /** Position of the page opened in the preview. */
    public int selectedPosition;
    /** "Single" shares the picked page; any other value the whole group. */
    public String shareMode = "Single";

    /**
     * Opens the screen that an ad step broadcast for (AdManager.openScreen sends
     * "<package>.<screen>" once any ad is done): the page preview, at selectedPosition.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SavedDocumentPreviewActivity".equals(AppState.pendingTarget)) {
                Intent preview = new Intent(GroupDocumentActivity.this, SavedDocumentPreviewActivity.class);
                preview.putExtra("position", selectedPosition);
                startActivity(preview);
                AppState.pendingTarget = "";
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_document);
        String extra = getIntent().getStringExtra("current_group");
        if (extra != null) {
            groupName = extra;
        }
        dbHelper = new DocumentStore(this);
        titleView = findViewById(R.id.tv_title);
        pageList = findViewById(R.id.rv_group_doc);
        titleView.setText(groupName);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_share).setOnClickListener(v -> shareDocuments("Multiple"));
        findViewById(R.id.iv_rename).setOnClickListener(v -> showRenameDialog());
        findViewById(R.id.iv_delete).setOnClickListener(v -> showDeleteGroupDialog());
        pageList.setLayoutManager(new GridLayoutManager(this, 2));
        IntentFilter filter = new IntentFilter(getPackageName() + ".SavedDocumentPreviewActivity");
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        new LoadDocumentsTask().execute(new String[0]);
    }

    /** Leaving the group asks for a rating first: "rate" starts the in-app review, either button leaves. */
    @Override
    public void onBackPressed() {
        RateUsDialog dialog = new RateUsDialog(this, new int[]{R.id.tv_rate, R.id.tv_later});
        dialog.dismissOnClick = true;
        dialog.listener = (rateDialog, view) -> {
            if (view.getId() == R.id.tv_rate) {
                ReviewManager manager = ReviewManagerFactory.create(this);
                manager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(manager, this));
            }
            finish();
        };
        dialog.show();
    }

    /** Rename dialog prefilled with the group's name; Done renames it through RenameDocumentClickListener2. */
    public void showRenameDialog() {
        Dialog dialog = renameDialog(this, groupName);
        EditText nameField = dialog.findViewById(R.id.et_group_name);
        dialog.findViewById(R.id.tv_done).setOnClickListener(new RenameDocumentClickListener2(nameField, this, groupName, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogByTargetListener(dialog, 0));
        dialog.show();
    }

    /** The rename dialog (update_group_name) with its field prefilled with name; not yet shown. */
    public static Dialog renameDialog(BaseActivity activity, String name) {
        Dialog dialog = ScreenDialogs.createModal(activity, R.layout.update_group_name);
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        ((EditText) dialog.findViewById(R.id.et_group_name)).setText(name);
        return dialog;
    }

    /** Confirmation dialog; its delete button removes the whole group and closes the screen. */
    public void showDeleteGroupDialog() {
        Dialog dialog = ScreenDialogs.createModal(this, R.layout.delete_document_dialog);
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_delete).setOnClickListener(new DismissFinishClickListener(this, dialog));
        dialog.findViewById(R.id.iv_close).setOnClickListener(new DismissDialogByPreviewListener(dialog, 0));
        dialog.show();
    }

    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }

    /** Bitmaps of the picked page in "Single" mode (when one is picked), else of every page. */
    public final ArrayList<Bitmap> bitmapsToExport() {
        if ("Single".equals(shareMode) && !selectedBitmaps.isEmpty()) {
            return new ArrayList<>(selectedBitmaps);
        }
        return PageExportTask.decodePages(groupPages());
    }

    /** The group's pages: documentPages without its trailing "add page" tile. */
    public static ArrayList<PageItem2> groupPages() {
        return new ArrayList<>(documentPages.subList(0, Math.max(0, documentPages.size() - 1)));
    }

    /** Opens the subscription screen with the given source. */
    public void showSubscription(String source) {
        Intent intent = new Intent(this, SubscribeDetailActivity.class);
        intent.putExtra("source", source);
        startActivity(intent);
    }

    /** Share dialog for the picked page ("Single") or the whole group. */
    public void shareDocuments(String mode) {
        shareMode = mode;
        Dialog dialog = ScreenDialogs.create(this, R.layout.share_group_doc);
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        dialog.findViewById(R.id.rl_share_img).setOnClickListener(new ShareImageClickListener2(mode, this, dialog));
        dialog.findViewById(R.id.rl_share_pdf).setOnClickListener(v -> {
            new SharePdfTask("PDF", "", "", groupName, "all").execute(new String[0]);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.rl_share_pdf_pswrd).setOnClickListener(v -> {
            showPasswordDialog(groupName, "share", groupName);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new app.listeners.MultiActionClickListener(dialog, 0));
        dialog.show();
    }

    /** Email dialog; Done shares the PDF through Gmail. */
    public void sendMail(String mode) {
        shareMode = mode;
        Dialog dialog = ScreenDialogs.createModal(this, R.layout.enter_email_dialog);
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        EditText emailField = dialog.findViewById(R.id.et_emailId);
        dialog.findViewById(R.id.tv_done).setOnClickListener(new GroupEmailShareClickListener(emailField, dialog, this, groupName));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new app.listeners.DialogDismissOrBoldListener(dialog, 0));
        dialog.show();
    }

    /** Password dialog; its Done runs SharePdfTask ("share") or SavePdfTask (anything else). */
    public void showPasswordDialog(String name, String saveOrShare, String pdfName) {
        ScreenDialogs.showPdfPassword(this, name, saveOrShare, pdfName, 0);
    }

    /** Reads the group's pages and a trailing "add page" tile into documentPages and shows them. */
    public class LoadDocumentsTask extends AsyncTask<String, Void, ArrayList<PageItem2>> {
        @Override
        protected ArrayList<PageItem2> doInBackground(String... params) {
            return dbHelper.getDocuments(groupName);
        }

        @Override
        protected void onPostExecute(ArrayList<PageItem2> pages) {
            if (pages.isEmpty()) {
                new ExecutorWorkerRunnable(GroupDocumentActivity.this, 2).run();
            }
            pages.add(new PageItem2());
            documentPages = pages;
            pageAdapter = new GroupDocAdapter(GroupDocumentActivity.this, pages);
            pageList.setAdapter(pageAdapter);
        }
    }

    /** Writes the pages to Downloads/<app>/<name>.pdf (with a password unless type is "PDF") and shares it. */
    public class SharePdfTask extends PageExportTask {
        public SharePdfTask(String type, String password, String mailId, String name, String target) {
            super(GroupDocumentActivity.this, name, type, password, mailId, target);
        }

        @Override
        protected ArrayList<Bitmap> pages() {
            return bitmapsToExport();
        }
    }

    /** Writes the pages to a PDF named pdfName: plain for "PDF", password-protected otherwise. */
    public class SavePdfTask extends PageExportTask {
        public SavePdfTask(String type, String password, String pdfName) {
            super(GroupDocumentActivity.this, pdfName, type, password);
        }

        @Override
        protected ArrayList<Bitmap> pages() {
            return bitmapsToExport();
        }
    }

    /** Copies each image to Downloads/<app>/Images as a JPEG and adds it to the gallery. */
    public class SaveToGalleryTask extends PageExportTask {
        public final ArrayList<String> paths;

        public SaveToGalleryTask(ArrayList<String> paths) {
            super(GroupDocumentActivity.this);
            this.paths = paths;
        }

        @Override
        protected ArrayList<Bitmap> pages() {
            return PageExportTask.decodeFiles(paths);
        }
    }
}
