/*
 * Dismisses its dialog when clicked. Mode picks a branch tied to the group document screen (0),
 * the saved document screen (1) or the tab main screen (any other value). Each branch null-checks
 * the dialog and dismisses it, so the dialog's outcome is the same for every mode.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.SavedDocumentActivity;
import com.smart.scanner.activity.TabMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogBySourceListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * Any int is accepted; values other than 0 and 1 fall to the last branch.
     */
    public DismissDialogBySourceListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                Dialog groupDialog = this.dialog;
                GroupDocumentActivity.Companion groupCompanion = GroupDocumentActivity.COMPANION;
                Intrinsics.checkNotNullParameter(groupDialog, "$dialog");
                groupDialog.dismiss();
                break;
            case 1:
                Dialog savedDialog = this.dialog;
                String tag = SavedDocumentActivity.TAG;
                Intrinsics.checkNotNullParameter(savedDialog, "$dialog");
                savedDialog.dismiss();
                break;
            default:
                Dialog tabDialog = this.dialog;
                TabMainActivity.Companion tabCompanion = TabMainActivity.COMPANION;
                Intrinsics.checkNotNullParameter(tabDialog, "$dialog");
                tabDialog.dismiss();
        }
    }

    public final int mode;

}
