/*
 * Shows one saved page image, loaded with Glide from the path in the intent, with the document
 * name as its title. Back closes the screen. The delete icon opens a modal confirmation dialog:
 * its delete button hands this activity and the dialog to ConfirmDeleteClickListener, and its
 * close icon dismisses it. The group, document and image values read in onCreate are kept in
 * public fields.
 */
package com.smart.scanner.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tiny.cam.pdf.scanner.R;

import app.listeners.ConfirmDeleteClickListener;
import app.listeners.DismissDialogBySourceListener;
import db.DocumentStore;
import model.PageItem2;

/**
 * One saved page (extras "group_name", "document_name", "image_path") with a delete action that
 * removes the page, or the whole group when the shared document type is "Group".
 */
public class SavedDocumentActivity extends BaseActivity {

    public static final String TAG = SavedDocumentActivity.class.getCanonicalName();

    public DocumentStore dbHelper;
    public String groupName;
    public String documentName;
    public String imagePath;
    public ImageView documentImage;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_document);
        dbHelper = new DocumentStore(this);
        groupName = getIntent().getStringExtra("group_name");
        documentName = getIntent().getStringExtra("document_name");
        imagePath = getIntent().getStringExtra("image_path");
        documentImage = findViewById(R.id.iv_document);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(documentName);
        // With no image_path extra the image view stays empty and Glide is never called.
        if (imagePath != null) {
            Glide.with(this).load(imagePath).into(documentImage);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_delete).setOnClickListener(v -> showDeleteDialog());
    }

    /** Confirmation dialog; its delete button runs ConfirmDeleteClickListener. */
    public void showDeleteDialog() {
        // createModal makes the dialog ignore back presses and outside touches, so it closes only
        // through its delete or close button.
        Dialog dialog = ScreenDialogs.createModal(this, R.layout.delete_document_dialog);
        // The ad container in the dialog layout is hidden for this dialog.
        dialog.findViewById(R.id.admob_native_container).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_delete).setOnClickListener(new ConfirmDeleteClickListener(this, dialog));
        dialog.findViewById(R.id.iv_close).setOnClickListener(new DismissDialogBySourceListener(dialog, 1));
        dialog.show();
    }

    /**
     * Empty, since this screen does not react to BaseActivity's document callbacks.
     */
    @Override
    public void onDocumentReady(PageItem2 item, String groupName, String groupDate) {
    }

    @Override
    public void onFileSaved(String groupName) {
    }
}
