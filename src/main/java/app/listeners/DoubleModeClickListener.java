/*
 * Click handler for a scan-mode dialog that switches the shared scan mode to "Double", shows the
 * activity's multi-mode view and closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import common.AppState;
import com.smart.scanner.activity.ScannerActivity;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(view, "view");
        AppState.scanMode = "Double";
        view = this.activity.multiModeView;
        // Throws NullPointerException if the activity has no multi-mode view yet, and in that case
        // the dialog is not dismissed.
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        this.dialog.dismiss();
    }
}
