package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.SavedDocumentActivity;

import db.DocumentStore;
import common.AppState;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(savedDocumentActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Only the exact string "Group" deletes the whole group. Any other type deletes just
        // documentName from groupName, so both must be set.
        if (Intrinsics.areEqual(AppState.documentType, "Group")) {
            DocumentStore documentStore = savedDocumentActivity.dbHelper;
            Intrinsics.checkNotNull(documentStore);
            String str2 = savedDocumentActivity.groupName;
            Intrinsics.checkNotNull(str2);
            documentStore.deleteGroup(str2);
        } else {
            DocumentStore documentStore2 = savedDocumentActivity.dbHelper;
            Intrinsics.checkNotNull(documentStore2);
            String str3 = savedDocumentActivity.groupName;
            Intrinsics.checkNotNull(str3);
            String str4 = savedDocumentActivity.documentName;
            Intrinsics.checkNotNull(str4);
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
