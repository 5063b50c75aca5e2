package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.smart.scanner.activity.TabMainActivity;
import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayList;

import db.DocumentStore;
import model.PageItem2;
import w7.lm;

/**
 * Copies every document of the selected group into selectedFolderName. The source group is deleted
 * and the list reloaded only if all copies succeed.
 */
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
        TabMainActivity.Companion forActivity = TabMainActivity.COMPANION;
        lm.h(this_, "this$0");
        lm.h(dbHelper, "$dbHelper");
        lm.h(selectedDBModel, "$selectedDBModel");
        lm.h(dialog, "$dialog");
        // With no folder chosen, a toast is shown and the dialog stays open for another choice.
        if (this_.selectedFolder.length() == 0) {
            Toast.makeText(TabMainActivity.instance, this_.getString(R.string.select_one_folder), Toast.LENGTH_SHORT).show();
        } else {
            String str = selectedDBModel.name;
            lm.e(str);
            ArrayList<PageItem2> a10 = dbHelper.getGroupDocuments(tables.TableNames.toTableName(str, " "));
            int size = a10.size();
            boolean z = false;
            for (int i = 0; i < size; i++) {
                PageItem2 pageItem2 = a10.get(i);
                lm.g(pageItem2, "allFileList[i]");
                PageItem2 pageItem = pageItem2;
                // Any insert result of 0 or less stops the copying. Documents already copied stay
                // in the target, and the source group remains.
                if (dbHelper.addGroupDocument(this_.selectedFolder, pageItem.name, pageItem.imagePath) <= 0) {
                    z = false;
                    break;
                }
                z = true;
            }
            // An empty source group leaves z false, so nothing is deleted or reloaded, but the
            // dialog is still dismissed.
            if (z) {
                Toast.makeText(TabMainActivity.instance, this_.getString(R.string.move_folder), Toast.LENGTH_SHORT).show();
                String str2 = selectedDBModel.name;
                lm.e(str2);
                dbHelper.deleteGroup(tables.TableNames.toTableName(str2, " "));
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
