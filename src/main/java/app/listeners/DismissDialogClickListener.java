package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.MainActivity;

import w7.lm;

/**
 * Closes the dialog given at construction. The clicked view is ignored, and every click dismisses
 * the same instance.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        MainActivity.Companion companion = MainActivity.COMPANION;
        lm.h(dialog, "$dialog");
        dialog.dismiss();
    }
}
