/*
 * Handles the confirm button of a delete dialog in SavedDocumentActivity. It removes either a
 * whole group or one document in a group from the activity's DocumentStore, then dismisses the
 * dialog and finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.SavedDocumentActivity;

import db.DocumentStore;
import common.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SavedDocumentActivity activity;

    @Override
    public final void onClick(View view) {
        SavedDocumentActivity savedDocumentActivity = activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(savedDocumentActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // areEqual accepts a null AppState.documentType, which falls to the single-document
        // branch; only the exact string "Group" deletes the whole group.
        if (Intrinsics.areEqual(AppState.documentType, "Group")) {
            DocumentStore documentStore = savedDocumentActivity.dbHelper;
            // Each checkNotNull throws NullPointerException before any deletion if the store or a
            // name is missing, and the dialog then stays open.
            Intrinsics.checkNotNull(documentStore);
            String groupName = savedDocumentActivity.groupName;
            Intrinsics.checkNotNull(groupName);
            documentStore.deleteGroup(groupName);
        } else {
            DocumentStore documentStore2 = savedDocumentActivity.dbHelper;
            Intrinsics.checkNotNull(documentStore2);
            String groupName = savedDocumentActivity.groupName;
            Intrinsics.checkNotNull(groupName);
            String documentName = savedDocumentActivity.documentName;
            Intrinsics.checkNotNull(documentName);
            documentStore2.deleteGroupDocument(groupName, documentName);
        }
        dialog.dismiss();
        savedDocumentActivity.finish();
    }

    public ConfirmDeleteClickListener(SavedDocumentActivity savedDocumentActivity, Dialog dialog) {
        this.activity = savedDocumentActivity;
        this.dialog = dialog;
    }
}
