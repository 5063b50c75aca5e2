/*
 * Removes the page at a given position from the group shown by GroupDocumentActivity, using the
 * activity's dbHelper and the static groupName and documentPages. One case deletes the whole group
 * and finishes the activity; the other deletes a single entry, updates the group's first image
 * when needed and reloads the list. The dialog is dismissed on both paths.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.GroupDocumentActivity;

import db.DocumentStore;

import kotlin.jvm.internal.Intrinsics;

public final class MoveDocumentListener implements View.OnClickListener {

    public final int position;

    public MoveDocumentListener(int position, GroupDocumentActivity activity, Dialog dialog) {
        this.position = position;
        this.activity = activity;
        this.dialog = dialog;
    }

    public final GroupDocumentActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {

        GroupDocumentActivity groupActivity = this.activity;
        Dialog dialog = this.dialog;
        int position = this.position;
        Intrinsics.checkNotNullParameter(groupActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Example: with two pages and position 0 the whole group is deleted; with three pages and
        // position 0 the entry is deleted and the next page's image is passed on.
        if (position == 0 && GroupDocumentActivity.documentPages.size() == 2) {
            DocumentStore databaseHelper = groupActivity.dbHelper;
            Intrinsics.checkNotNull(databaseHelper);
            String groupName = GroupDocumentActivity.groupName;
            Intrinsics.checkNotNull(groupName);
            databaseHelper.deleteGroup(groupName);
            // Finishing the activity replaces a reload, since the group no longer exists.
            groupActivity.finish();
        } else {
            DocumentStore databaseHelper2 = groupActivity.dbHelper;
            Intrinsics.checkNotNull(databaseHelper2);
            String groupName2 = GroupDocumentActivity.groupName;
            Intrinsics.checkNotNull(groupName2);
            String entryName = GroupDocumentActivity.documentPages.get(position).name;
            Intrinsics.checkNotNull(entryName);
            databaseHelper2.deleteGroupEntry(groupName2, entryName);
            // Removing the first page makes the page at position + 1, read from documentPages
            // before the reload, supply the image for updateFirstImage.
            if (position == 0) {
                DocumentStore databaseHelper3 = groupActivity.dbHelper;
                Intrinsics.checkNotNull(databaseHelper3);
                String groupName3 = GroupDocumentActivity.groupName;
                databaseHelper3.updateFirstImage(groupName3, GroupDocumentActivity.documentPages.get(position + 1).imagePath);
            }
            // Refreshes documentPages through the activity's inner LoadDocumentsTask after the
            // database change.
            groupActivity.new LoadDocumentsTask().execute(new String[0]);
        }
        dialog.dismiss();
    }
}
