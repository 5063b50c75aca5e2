/*
 * Click listener that passes the selected item's name through TableNames.toTableName with a space
 * as its second argument, hands the result to TabMainActivity.moveToFolder, and then dismisses the
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.TabMainActivity;

import model.PageItem2;

import tables.TableNames;
import kotlin.jvm.internal.Intrinsics;

public final class MoveToFolderListener implements View.OnClickListener {

    public final TabMainActivity activity;

    public final PageItem2 selectedModel;

    public MoveToFolderListener(TabMainActivity activity, PageItem2 selectedModel, Dialog dialog) {
        this.activity = activity;
        this.selectedModel = selectedModel;
        this.dialog = dialog;
    }

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {

        TabMainActivity tabActivity = this.activity;
        PageItem2 selectedDBModel = this.selectedModel;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(tabActivity, "this$0");
        Intrinsics.checkNotNullParameter(selectedDBModel, "$selectedDBModel");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        String label = selectedDBModel.name;
        // A null name fails here, before moveToFolder runs and before the dialog is dismissed.
        Intrinsics.checkNotNull(label);
        tabActivity.moveToFolder(TableNames.toTableName(label, " "));
        dialog.dismiss();
    }
}
