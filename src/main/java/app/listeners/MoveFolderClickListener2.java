/*
 * Handles the confirm button of a move-folder dialog in MainActivity, where sortOrderDefault holds
 * the chosen target folder name. Each document of the selected group is copied into that folder
 * with addGroupDocument. The source group is deleted and the group list reloaded with
 * LoadGroupsTask only when every copy succeeds. An empty target name only shows a toast.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.smart.scanner.activity.MainActivity;
import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;

import db.DocumentStore;
import model.PageItem2;
import tables.TableNames;
import kotlin.jvm.internal.Intrinsics;

public final class MoveFolderClickListener2 implements View.OnClickListener {
    public final MainActivity activity;
    public final DocumentStore dbHelper;
    public final PageItem2 selectedModel;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        MainActivity this_ = activity;
        DocumentStore dbHelper = this.dbHelper;
        PageItem2 selectedDBModel = this.selectedModel;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(dbHelper, "$dbHelper");
        Intrinsics.checkNotNullParameter(selectedDBModel, "$selectedDBModel");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // With no target chosen, the method ends after the toast without dismissing, so the dialog
        // stays on screen.
        if (this_.sortOrderDefault.length() == 0) {
            Toast.makeText(MainActivity.instance, this_.getString(R.string.select_one_folder), Toast.LENGTH_SHORT).show();
        } else {
            String str = selectedDBModel.name;
            Intrinsics.checkNotNull(str);
            // The source group's name, passed through TableNames.toTableName with a space
            // argument, is the key both for reading its documents here and for deleting the group
            // below.
            ArrayList<PageItem2> groupDocuments = dbHelper.getGroupDocuments(TableNames.toTableName(str, " "));
            int size = groupDocuments.size();
            boolean allCopied = false;
            for (int i = 0; i < size; i++) {
                PageItem2 pageItem2 = groupDocuments.get(i);
                Intrinsics.checkNotNullExpressionValue(pageItem2, "allFileList[i]");
                PageItem2 pageItem = pageItem2;
                // A result of 0 or less counts as a failed insert and ends the loop. Copies made
                // before it stay in the target, and the source group is kept. Example: with three
                // documents where the second insert returns 0, one copy exists and nothing is
                // deleted.
                if (dbHelper.addGroupDocument(this_.sortOrderDefault, pageItem.name, pageItem.imagePath) <= 0) {
                    allCopied = false;
                    break;
                }
                allCopied = true;
            }
            // allCopied stays false for an empty group, so nothing is deleted or reloaded. The dialog is
            // still dismissed.
            if (allCopied) {
                Toast.makeText(MainActivity.instance, this_.getString(R.string.move_folder), Toast.LENGTH_SHORT).show();
                String str2 = selectedDBModel.name;
                Intrinsics.checkNotNull(str2);
                dbHelper.deleteGroup(TableNames.toTableName(str2, " "));
                // LoadGroupsTask is an inner class, so it is created on this activity and
                // refreshes that activity's list after the deletion.
                this_.new LoadGroupsTask().execute(new String[0]);
            }
            dialog.dismiss();
        }
    }

    public MoveFolderClickListener2(MainActivity mainActivity, DocumentStore documentStore, PageItem2 pageItem2, Dialog dialog) {
        this.activity = mainActivity;
        this.dbHelper = documentStore;
        this.selectedModel = pageItem2;
        this.dialog = dialog;
    }
}
