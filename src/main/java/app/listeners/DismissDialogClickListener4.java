/*
 * Click listener that dismisses the dialog it was built with and ignores the clicked view.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.SavedDocumentPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener4 implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        SavedDocumentPreviewActivity.Companion companion = SavedDocumentPreviewActivity.COMPANION;
        // A null dialog throws NullPointerException here, so dismiss() is never reached.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    public DismissDialogClickListener4(Dialog dialog) {
        this.dialog = dialog;
    }
}
