/*
 * Switches the scanner to single mode from a dialog: it sets the shared scan mode to "Single",
 * hides the multi-mode view and dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.ScannerActivity;

import common.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class ScannerHideClickListener implements View.OnClickListener {
    public final ScannerActivity scanner;
    public final Dialog dialog;

    public ScannerHideClickListener(ScannerActivity scanner, Dialog dialog) {
        this.scanner = scanner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ScannerActivity scanner = this.scanner;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(scanner, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        AppState.scanMode = "Single";
        View modeView = scanner.multiModeView;
        // The multi-mode view must exist. If it is null this throws, and the dialog stays open
        // with the mode already set to "Single".
        Intrinsics.checkNotNull(modeView);
        modeView.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
