/*
 * Closes the dialog given at construction each time the attached view is clicked. The Kotlin check
 * throws if the dialog is null, so dismiss is only reached with a real dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.GroupDocumentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissGroupDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissGroupDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        GroupDocumentActivity.Companion companion = GroupDocumentActivity.COMPANION;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
