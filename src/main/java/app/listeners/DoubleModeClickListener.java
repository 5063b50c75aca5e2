package app.listeners;

import android.app.Dialog;
import android.view.View;

import ag.AppState;
import com.smart.scanner.activity.ScannerActivity;
import w7.lm;

/**
 * Switches the scanner to "Double" mode, shows doubleModeView, then closes the dialog.
 * doubleModeView must be set before the click.
 */
public final class DoubleModeClickListener
implements View.OnClickListener {
    public final ScannerActivity activity;
    public final Dialog dialog;

    public DoubleModeClickListener(ScannerActivity scannerActivity, Dialog dialog) {
        this.activity = scannerActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        lm.h(view, "view");
        AppState.mode = "Double";
        view = this.activity.doubleModeView;
        lm.e(view);
        view.setVisibility(0);
        this.dialog.dismiss();
    }
}
