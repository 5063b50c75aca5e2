package app.listeners;

import android.content.DialogInterface;

import com.smart.scanner.activity.MultiEditActivity;

/**
 * Shared stateless instance; any dialog button wired to it just cancels.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reading this static field only makes sure MultiEditActivity is initialized.
        int requestCode = MultiEditActivity.REQUEST_CODE;
        // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
