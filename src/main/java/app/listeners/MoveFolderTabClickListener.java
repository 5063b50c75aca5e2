/*
 * Handles the confirm button of a move-folder dialog in TabMainActivity, where selectedFolder
 * names the destination. Every document of the selected group is inserted into the destination
 * through addGroupDocument. Only if all inserts succeed is the source group deleted and the
 * document list reloaded with LoadDocumentsTask. A blank destination produces a toast and nothing
 * else.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.smart.scanner.activity.TabMainActivity;
import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;

import db.DocumentStore;
import model.PageItem2;
import tables.TableNames;
import kotlin.jvm.internal.Intrinsics;

public final class MoveFolderTabClickListener implements View.OnClickListener {
    public final TabMainActivity activity;
    public final DocumentStore dbHelper;
    public final PageItem2 selectedModel;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        TabMainActivity this_ = activity;
        DocumentStore dbHelper = this.dbHelper;
        PageItem2 selectedDBModel = this.selectedModel;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(dbHelper, "$dbHelper");
        Intrinsics.checkNotNullParameter(selectedDBModel, "$selectedDBModel");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // An empty selectedFolder returns after the toast without dismissing, so the dialog
        // remains open.
        if (this_.selectedFolder.length() == 0) {
            Toast.makeText(TabMainActivity.instance, this_.getString(R.string.select_one_folder), Toast.LENGTH_SHORT).show();
        } else {
            String str = selectedDBModel.name;
            Intrinsics.checkNotNull(str);
            // The selected group's name, converted by TableNames.toTableName with a space
            // argument, is the key for reading its documents here and for deleting the group
            // afterwards.
            ArrayList<PageItem2> groupDocuments = dbHelper.getGroupDocuments(TableNames.toTableName(str, " "));
            int size = groupDocuments.size();
            boolean allCopied = false;
            for (int i = 0; i < size; i++) {
                PageItem2 pageItem2 = groupDocuments.get(i);
                Intrinsics.checkNotNullExpressionValue(pageItem2, "allFileList[i]");
                PageItem2 pageItem = pageItem2;
                // An insert result of 0 or below is treated as failure and stops the loop. Earlier
                // inserts are not undone, and the source group survives. Example: in a group of
                // four, if the third insert returns -1, two copies remain and no delete happens.
                if (dbHelper.addGroupDocument(this_.selectedFolder, pageItem.name, pageItem.imagePath) <= 0) {
                    allCopied = false;
                    break;
                }
                allCopied = true;
            }
            // An empty source group leaves allCopied false, so nothing is deleted or reloaded, but the
            // dialog is still dismissed.
            if (allCopied) {
                Toast.makeText(TabMainActivity.instance, this_.getString(R.string.move_folder), Toast.LENGTH_SHORT).show();
                String str2 = selectedDBModel.name;
                Intrinsics.checkNotNull(str2);
                dbHelper.deleteGroup(TableNames.toTableName(str2, " "));
                // LoadDocumentsTask is an inner class instantiated on this activity, so the reload
                // targets the screen that showed the dialog.
                this_.new LoadDocumentsTask().execute(new String[0]);
            }
            dialog.dismiss();
        }
    }

    public MoveFolderTabClickListener(TabMainActivity tabMainActivity, DocumentStore documentStore, PageItem2 pageItem2, Dialog dialog) {
        this.activity = tabMainActivity;
        this.dbHelper = documentStore;
        this.selectedModel = pageItem2;
        this.dialog = dialog;
    }
}
