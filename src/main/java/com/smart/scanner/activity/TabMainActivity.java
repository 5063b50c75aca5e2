/*
 * Shows the document groups of one tag as a list or two-column grid, sorted by a stored
 * preference, and opens per-group actions. onCreate binds the views and the search box once; every
 * onResume runs LoadDocumentsTask, which fetches the groups off the main thread, sorts them and
 * builds a fresh GroupAdapter. Tapping a group leads to onFileSaved or onDocumentReady, whose
 * bottom sheet hands the group name to separate listener classes that reach back through the
 * static instance and public fields. The three export tasks differ only in what they pass to
 * PageExportTask; all take their pages from groupBitmaps.
 */
package com.smart.scanner.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tiny.cam.pdf.scanner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.editor.GroupAdapter;
import app.listeners.CreateFolderListener;
import app.listeners.DeleteDocumentClickListener;
import app.listeners.DocumentActionClickListener;
import app.listeners.FileOperateClickListener;
import app.listeners.SavePdfOptionClickListener;
import app.listeners.SearchTextWatcher;
import app.listeners.SendMailClickListener;
import app.listeners.TabSaveToGalleryClickListener;
import db.DocumentStore;
import model.PageItem2;

/**
 * The document groups of one tag (extra "currentTag"; "All Docs" lists every group), opened from
 * the home tabs.
 */
public class TabMainActivity extends BaseActivity {

    public static final Companion COMPANION = new Companion();

    /** Vestigial companion of the original Kotlin class; it holds nothing. */
    public static final class Companion {
    }

    /** The most recently created instance; listeners reach the screen through it. */
    public static TabMainActivity instance;

    public DocumentStore database;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * May be null when the intent carries no "currentTag"; LoadDocumentsTask then lists every
     * group, as for "All Docs".
     */
    public String currentTag;
    public TextView titleView;
    public RecyclerView documentList;
    public View emptyLayout;
    public EditText searchEditText;
    public ImageView clearTextIcon;
    /**
     * Null until the first LoadDocumentsTask finishes, then replaced by a new adapter on each
     * load.
     */
    public GroupAdapter documentAdapter;
    /**
     * Replaced, not cleared, by each load with the list the database returns; it is sorted in
     * place before the adapter is built on it.
     */
    public ArrayList<PageItem2> groupList = new ArrayList<>();
    /** Folders offered by the move dialog. */
    public ArrayList<PageItem2> folderList = new ArrayList<>();
    /** The folder picked in the move dialog ("" when none). */
    public String selectedFolder = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);
        // Set before anything else can use it; if a second instance is created, it overwrites the
        // first.
        instance = this;
        database = new DocumentStore(this);
        preferences = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = preferences.edit();
        currentTag = getIntent().getStringExtra("currentTag");
        titleView = findViewById(R.id.tv_title);
        documentList = findViewById(R.id.rv_documents);
        emptyLayout = findViewById(R.id.ly_empty);
        searchEditText = findViewById(R.id.et_search);
        clearTextIcon = findViewById(R.id.iv_clear_text);
        titleView.setText(currentTag);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        // setText("") fires the text watcher added above like any other edit.
        clearTextIcon.setOnClickListener(v -> searchEditText.setText(""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so groups changed elsewhere and a new "sortBy" or
        // "ViewMode" show up; an empty String array is passed because the task ignores its
        // parameters.
        new LoadDocumentsTask().execute(new String[0]);
    }

    /** Opens the group. */
    @Override
    public void onFileSaved(String groupName) {
        // GroupDocumentActivity receives the group name under "current_group".
        Intent intent = new Intent(this, GroupDocumentActivity.class);
        intent.putExtra("current_group", groupName);
        startActivity(intent);
    }

    /** The group's options sheet: save as PDF, share, save to gallery, mail, move, delete. */
    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String date) {
        // Every option listener receives the sheet and the group name; the PDF option also gets
        // the title view.
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View sheetView = View.inflate(this, R.layout.group_bottomsheet_dialog, null);
        TextView title = sheetView.findViewById(R.id.tv_dialog_title);
        title.setText(groupName);
        ((TextView) sheetView.findViewById(R.id.tv_dialog_date)).setText(date);
        sheetView.findViewById(R.id.rl_save_as_pdf)
                .setOnClickListener(new SavePdfOptionClickListener(this, sheet, groupName, title));
        sheetView.findViewById(R.id.rl_share)
                .setOnClickListener(new DocumentActionClickListener(this, groupName, sheet));
        sheetView.findViewById(R.id.rl_save_to_gallery)
                .setOnClickListener(new TabSaveToGalleryClickListener(this, groupName, sheet));
        sheetView.findViewById(R.id.rl_send_to_mail)
                .setOnClickListener(new SendMailClickListener(this, groupName, sheet));
        sheetView.findViewById(R.id.rl_move_folder)
                .setOnClickListener(new FileOperateClickListener(this, item, sheet, 1));
        sheetView.findViewById(R.id.rl_delete)
                .setOnClickListener(new DeleteDocumentClickListener(this, sheet, groupName));
        sheetView.findViewById(R.id.rl_rename)
                .setOnClickListener(new app.listeners.DeleteOrRenameClickListener(this, groupName, sheet, 1));
        sheet.setContentView(sheetView);
        sheet.show();
    }

    public void openSubscribe(String source) {
        Intent intent = new Intent(this, SubscribeDetailActivity.class);
        intent.putExtra("source", source);
        startActivity(intent);
    }

    /** Asks for a new folder's name; CreateFolderListener creates it and moves the group into it. */
    public void moveToFolder(String groupName) {
        Dialog dialog = ScreenDialogs.createModal(this, R.layout.create_folder_dialog);
        EditText folderName = dialog.findViewById(R.id.et_folder_name);
        dialog.findViewById(R.id.tv_create).setOnClickListener(new CreateFolderListener(folderName, groupName, this, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new app.listeners.IndentClickListener(dialog, 1));
        dialog.show();
    }

    /** Password dialog; its Done runs SharePdfTask ("share") or SavePdfTask (anything else). */
    public void showPasswordDialog(String name, String saveOrShare, String pdfName) {
        ScreenDialogs.showPdfPassword(this, name, saveOrShare, pdfName, 1);
    }

    public final ArrayList<Bitmap> groupBitmaps(String groupName) {
        // Shared by pages() of all three export tasks, so they export the same pages that the
        // store holds for the group at the time of the call.
        return PageExportTask.decodePages(database.getDocuments(groupName));
    }

    /** Loads the tag's groups, sorts them by the stored "sortBy" and shows them. */
    public class LoadDocumentsTask extends AsyncTask<String, Void, ArrayList<PageItem2>> {
        @Override
        protected ArrayList<PageItem2> doInBackground(String... params) {
            // A null tag and the literal "All Docs" both mean every group; any other value filters
            // by that tag.
            if (currentTag == null || "All Docs".equals(currentTag)) {
                return database.getAllGroups();
            }
            return database.getGroupsByTag(currentTag);
        }

        @Override
        protected void onPostExecute(ArrayList<PageItem2> groups) {
            groupList = groups;
            // An unset "sortBy" counts as "Descending date"; any value not matched below, such as
            // an ascending date, keeps the store's order.
            String sortBy = preferences.getString("sortBy", "Descending date");
            if ("Descending date".equals(sortBy)) {
                Collections.reverse(groupList);
            } else if ("Ascending name".equals(sortBy)) {
                // Compares only the last path segment, ignoring case, so "/a/zeta" sorts after
                // "/b/Alpha"; digits compare as characters, so "Scan 10" comes before "Scan 2".
                Collections.sort(groupList, (a, b) -> new File(a.name).getName().compareToIgnoreCase(new File(b.name).getName()));
            } else if ("Descending name".equals(sortBy)) {
                // Swapping a and b turns the same comparison into descending order.
                Collections.sort(groupList, (a, b) -> new File(b.name).getName().compareToIgnoreCase(new File(a.name).getName()));
            }
            String viewMode = preferences.getString("ViewMode", "List");
            // Only the exact value "Grid" gives two columns; anything else, including an unset
            // preference, gives a list, and the adapter receives the same viewMode.
            documentList.setLayoutManager("Grid".equals(viewMode)
                    ? new GridLayoutManager(TabMainActivity.this, 2)
                    : new LinearLayoutManager(TabMainActivity.this));
            documentAdapter = new GroupAdapter(TabMainActivity.this, groupList, viewMode);
            documentList.setAdapter(documentAdapter);
            // The empty layout and the list are shown exclusively: exactly one of them is visible
            // after each load.
            emptyLayout.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
            documentList.setVisibility(groupList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** Writes the group to Downloads/<app>/<name>.pdf (with a password unless type is "PDF") and shares it. */
    public class SharePdfTask extends PageExportTask {
        public final String name;

        public SharePdfTask(String name, String type, String password, String mailId, String target) {
            // The group name doubles as the output file name here, and the same name selects the
            // pages.
            super(TabMainActivity.this, name, type, password, mailId, target);
            this.name = name;
        }

        @Override
        protected ArrayList<Bitmap> pages() {
            return groupBitmaps(name);
        }
    }

    /** Writes the group to a PDF named pdfName: plain for "PDF", password-protected otherwise. */
    public class SavePdfTask extends PageExportTask {
        public final String name;

        public SavePdfTask(String name, String type, String password, String pdfName) {
            // The file is named pdfName while name still selects the group's pages, so the two can
            // differ.
            super(TabMainActivity.this, pdfName, type, password);
            this.name = name;
        }

        @Override
        protected ArrayList<Bitmap> pages() {
            return groupBitmaps(name);
        }
    }

    /** Copies each page of the group to Downloads/<app>/Images as a JPEG and adds it to the gallery. */
    public class SaveToGalleryTask extends PageExportTask {
        public final String name;

        public SaveToGalleryTask(String name) {
            // Only the context goes to the parent; the group name is kept here for pages().
            super(TabMainActivity.this);
            this.name = name;
        }

        @Override
        protected ArrayList<Bitmap> pages() {
            return groupBitmaps(name);
        }
    }
}
