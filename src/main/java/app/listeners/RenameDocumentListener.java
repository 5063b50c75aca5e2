/*
 * Handles the confirm click of a rename dialog. Text that is empty or starts with a digit is
 * rejected with a toast and the dialog stays open. Otherwise the group is renamed in the
 * activity's DocumentStore from oldName to the trimmed text, and the dialog is dismissed.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.SavedDocumentPreviewActivity;

import kotlin.jvm.internal.Intrinsics;
import db.DocumentStore;

public final class RenameDocumentListener implements View.OnClickListener {

    public final EditText nameInput;

    public final SavedDocumentPreviewActivity activity;
    public final String oldName;

    public final Dialog dialog;

    public RenameDocumentListener(EditText nameInput, SavedDocumentPreviewActivity activity, String oldName, Dialog dialog) {
        this.nameInput = nameInput;
        this.activity = activity;
        this.oldName = oldName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        EditText etName = this.nameInput;
        // Example: "9 scan" is rejected by the digit test, while "scan 9" is accepted. The
        // emptiness test is done first, so charAt(0) is never reached on empty text.
        if (Intrinsics.areEqual(etName.getText().toString(), "")
            || Character.isDigit(etName.getText().toString().charAt(0))) {
            Toast.makeText(this.activity, "Please Enter Valid Document Name!", Toast.LENGTH_SHORT).show();
            return;
        }
        DocumentStore databaseHelper = this.activity.dbHelper;
        Intrinsics.checkNotNull(databaseHelper);
        // The activity itself is passed to renameGroup as well as both names; the new name is
        // trimmed, the old one is used as stored.
        databaseHelper.renameGroup(this.activity, this.oldName, etName.getText().toString().trim());
        this.dialog.dismiss();
        SavedDocumentPreviewActivity savedDocumentPreviewActivity = this.activity;
        // documentName and the shared static groupName take the trimmed text too. They are
        // updated after the dialog is dismissed.
        savedDocumentPreviewActivity.documentName = etName.getText().toString().trim();
        GroupDocumentActivity.groupName = etName.getText().toString().trim();
    }
}
