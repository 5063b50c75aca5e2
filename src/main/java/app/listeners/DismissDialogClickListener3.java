/*
 * Click listener that dismisses the dialog given at construction; the view argument is
 * null-checked but otherwise unused.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener3
implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.dialog.dismiss();
    }
}
