/*
 * Shows the pages of the group open in GroupDocumentActivity in a swipeable pager with a thumbnail
 * strip. From here a page can be edited, have its note read or its text recognised, or be saved as
 * a PDF, and the document can be renamed. The static pages list is replaced from
 * GroupDocumentActivity on each create, and the position extra picks the starting page. The edit,
 * note and OCR icons each store a target name in AppState.pendingTarget before their next step
 * runs. When a broadcast arrives, screenReceiver opens the screen for that target with the page at
 * currentPosition and then clears the target.
 */
package com.smart.scanner.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;

import app.editor.PhotoPagerAdapter;
import app.editor.ThumbnailAdapter;
import ads.AdManager;
import app.listeners.ActivityInitTask;
import app.listeners.DismissDialogByPreviewListener;
import app.listeners.DismissDialogClickListener4;
import app.listeners.PdfPasswordClickListener;
import app.listeners.RenameDocumentListener;
import app.task.ViewUpdateRunnable;
import common.AppState;
import db.DocumentStore;
import model.PageItem2;

/**
 * Swipeable preview of a group's pages (the static pages list, filled from the open group) with a
 * thumbnail strip; extra "position" picks the first page shown.
 */
public class SavedDocumentPreviewActivity extends BaseActivity implements ThumbnailAdapter.OnThumbnailClickListener {

    public static final String TAG = SavedDocumentPreviewActivity.class.getCanonicalName();

    public static final Companion COMPANION = new Companion();

    /** Vestigial companion of the original Kotlin class; it holds nothing. */
    public static final class Companion {
    }

    /** Pages shown by the pager. */
    public static ArrayList<PageItem2> pages = new ArrayList<>();

    public DocumentStore dbHelper;
    public String documentName;
    public PhotoPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TextView pageCountView;
    public TextView titleView;
    public RecyclerView thumbnailList;
    public ThumbnailAdapter thumbnailAdapter;
    /** Zero-based position of the page on screen. */
    public int currentPosition;
    /** Image path of the page on screen. */
    public String currentFilePath;

    /**
     * Opens the screen that an ad step broadcast for ("<package>.<target>") with the page on screen:
     * the editor (on AppState.selectedBitmap), the page's note, or text recognition.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The page is looked up before the target is checked, so every branch works on the
            // page at currentPosition.
            PageItem2 page = pages.get(currentPosition);
            Intent next;
            // Branches compare AppState.pendingTarget, not the broadcast's action, so the last
            // target set wins. A cleared or unknown target returns without starting anything.
            if ("DocumentEditorActivity_SavedPreview".equals(AppState.pendingTarget)) {
                // The editor gets the page decoded again from its file path.
                AppState.selectedBitmap = BitmapFactory.decodeFile(currentFilePath);
                // The editor saves its edit back into this page of this group.
                AppState.currentPageData = page;
                AppState.currentGroup = documentName;
                next = new Intent(SavedDocumentPreviewActivity.this, DocumentEditorActivity.class);
            } else if ("NoteActivity_Preview".equals(AppState.pendingTarget)) {
                next = new Intent(SavedDocumentPreviewActivity.this, NoteActivity.class);
                next.putExtra("group_name", documentName);
                next.putExtra("current_doc_name", page.name);
                // The note as last saved: NoteActivity writes only the database row.
                for (PageItem2 saved : dbHelper.getDocuments(documentName)) {
                    if (saved.name.equals(page.name)) {
                        page.noteText = saved.noteText;
                    }
                }
                next.putExtra("note", page.noteText);
            } else if ("ImageToTextActivity_Preview".equals(AppState.pendingTarget)) {
                next = new Intent(SavedDocumentPreviewActivity.this, ImageToTextActivity.class);
                // Text recognition receives only the page's file path.
                next.putExtra("image_path", currentFilePath);
            } else {
                return;
            }
            // Clearing the target before starting the screen means a repeated broadcast finds no
            // target and opens nothing a second time.
            AppState.pendingTarget = "";
            startActivity(next);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_document_preview);
        dbHelper = new DocumentStore(this);
        // The name and the pages both come from the group that GroupDocumentActivity has open.
        documentName = GroupDocumentActivity.groupName;
        pages = GroupDocumentActivity.groupPages();
        // Clamps the position extra to the list. With 5 pages, 7 becomes 4 and -2 becomes 0; with
        // no pages, min gives -1 and max lifts it back to 0.
        currentPosition = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), pages.size() - 1));
        // currentFilePath stays null when the group has no pages.
        if (!pages.isEmpty()) {
            currentFilePath = pages.get(currentPosition).imagePath;
        }
        viewPager = findViewById(R.id.view_pager);
        pageCountView = findViewById(R.id.tv_page_count);
        titleView = findViewById(R.id.tv_title);
        thumbnailList = findViewById(R.id.rv_thumbnails);
        titleView.setText(documentName);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Pager, page label and thumbnail strip.
        new ActivityInitTask(this, 2).run();
        findViewById(R.id.iv_edit).setOnClickListener(v -> {
            // The target is set before the step runs, so the receiver knows which screen to open
            // when the broadcast arrives.
            AppState.pendingTarget = "DocumentEditorActivity_SavedPreview";
            new ViewUpdateRunnable(this, 3).run();
        });
        findViewById(R.id.iv_note).setOnClickListener(v -> {
            AppState.pendingTarget = "NoteActivity_Preview";
            // Note and OCR make the same ad call; only pendingTarget tells them apart afterwards.
            AdManager.INSTANCE.showNoteOcrAd(this);
        });
        findViewById(R.id.iv_ocr).setOnClickListener(v -> {
            AppState.pendingTarget = "ImageToTextActivity_Preview";
            AdManager.INSTANCE.showNoteOcrAd(this);
        });
        findViewById(R.id.iv_pdf).setOnClickListener(v -> showSavePdfDialog());
        findViewById(R.id.iv_rename).setOnClickListener(v -> showRenameDialog());
        // One action per target, each prefixed with the package name; onReceive does not inspect
        // which action arrived.
        IntentFilter filter = new IntentFilter(getPackageName() + ".DocumentEditorActivity_SavedPreview");
        filter.addAction(getPackageName() + ".NoteActivity_Preview");
        filter.addAction(getPackageName() + ".ImageToTextActivity_Preview");
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreate so the destroyed activity gets no further
        // broadcasts.
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    /** Save-as-PDF options for the previewed page (AppState.selectedBitmap): plain, or with a password (members). */
    public void showSavePdfDialog() {
        Dialog dialog = ScreenDialogs.createModal(this, R.layout.save_pdf_dialog_main);
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        // The plain option passes type "PDF" with an empty password, so SavePdfTask writes an
        // unprotected PDF.
        dialog.findViewById(R.id.rl_save_pdf).setOnClickListener(v -> {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            bitmaps.add(AppState.selectedBitmap);
            new SavePdfTask(bitmaps, "PDF", "").execute(new String[0]);
            dialog.dismiss();
        });
        // The password option is handed, with this activity and the dialog, to
        // PdfPasswordClickListener.
        dialog.findViewById(R.id.rl_save_pdf_pswrd).setOnClickListener(new PdfPasswordClickListener(this, dialog));
        dialog.findViewById(R.id.iv_close).setOnClickListener(new DismissDialogClickListener4(dialog));
        dialog.show();
    }

    /** Rename dialog prefilled with the document's name; Done renames it through RenameDocumentListener. */
    public void showRenameDialog() {
        // GroupDocumentActivity builds the dialog; only its Done and Cancel buttons are wired
        // here.
        Dialog dialog = GroupDocumentActivity.renameDialog(this, documentName);
        EditText nameField = dialog.findViewById(R.id.et_group_name);
        // The listener receives the name field together with the document's current name.
        dialog.findViewById(R.id.tv_done).setOnClickListener(new RenameDocumentListener(nameField, this, documentName, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DismissDialogByPreviewListener(dialog, 1));
        dialog.show();
    }

    @Override
    public void onThumbnailClick(int position) {
        // A thumbnail tap only moves the pager to that index.
        viewPager.setCurrentItem(position);
    }

    /**
     * Empty, since the preview has no use for BaseActivity's document callbacks.
     */
    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }

    /** Writes the bitmaps to a PDF named after the document: plain for "PDF", password-protected otherwise. */
    public class SavePdfTask extends PageExportTask {
        public final ArrayList<Bitmap> bitmaps;

        public SavePdfTask(ArrayList<Bitmap> bitmaps, String type, String password) {
            // The PDF is named after this activity's documentName; type and password go straight
            // to PageExportTask.
            super(SavedDocumentPreviewActivity.this, SavedDocumentPreviewActivity.this.documentName, type, password);
            this.bitmaps = bitmaps;
        }

        @Override
        protected ArrayList<Bitmap> pages() {
            return bitmaps;
        }
    }
}
