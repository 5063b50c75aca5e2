package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.SavedDocumentActivity;

import db.DocumentStore;
import common.AppState;
import w7.lm;

/**
 * Confirm button of a delete dialog. It removes the whole group or a single document, depending on
 * the shared document type.
 */
public final class ConfirmSaveClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SavedDocumentActivity activity;

    @Override
    public final void onClick(View view) {
        SavedDocumentActivity savedDocumentActivity = activity;
        Dialog dialog = this.dialog;
        String str = SavedDocumentActivity.TAG;
        lm.h(savedDocumentActivity, "this$0");
        lm.h(dialog, "$dialog");
        // Only the exact string "Group" deletes the whole group. Any other type deletes just
        // documentName from groupName, so both must be set.
        if (lm.b(AppState.documentType, "Group")) {
            DocumentStore documentStore = savedDocumentActivity.dbHelper;
            lm.e(documentStore);
            String str2 = savedDocumentActivity.groupName;
            lm.e(str2);
            documentStore.deleteGroup(str2);
        } else {
            DocumentStore documentStore2 = savedDocumentActivity.dbHelper;
            lm.e(documentStore2);
            String str3 = savedDocumentActivity.groupName;
            lm.e(str3);
            String str4 = savedDocumentActivity.documentName;
            lm.e(str4);
            documentStore2.deleteGroupDocument(str3, str4);
        }
        // The dialog is dismissed before finish(), so it is closed before the activity goes away.
        dialog.dismiss();
        savedDocumentActivity.finish();
    }

    public ConfirmSaveClickListener(SavedDocumentActivity savedDocumentActivity, Dialog dialog) {
        this.activity = savedDocumentActivity;
        this.dialog = dialog;
    }
}
