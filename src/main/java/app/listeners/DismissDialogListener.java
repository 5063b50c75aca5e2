/*
 * Click listener that dismisses its dialog. Type 0 and every other type do the same work: each
 * reads a static companion of one activity, checks the dialog is non-null, then falls through to
 * the single dismiss call.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.GroupDocumentActivity;
import com.smart.scanner.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {

    public final int type;

    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        // Only the companion that is read differs between the branches; the dialog handling is
        // identical.
        switch (this.type) {
            case 0:
                dialog = this.dialog;

                GroupDocumentActivity.Companion groupCompanion = GroupDocumentActivity.COMPANION;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                break;
            default:
                dialog = this.dialog;

                MainActivity.Companion mainCompanion = MainActivity.COMPANION;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                break;
        }
        dialog.dismiss();
    }
}
