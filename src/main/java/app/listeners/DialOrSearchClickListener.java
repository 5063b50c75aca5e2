package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.smart.scanner.activity.BaseActivity;
import com.smart.scanner.activity.QRReaderActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The target and dialog types must match the mode. Mode 0 needs a PermissionResultListener and a
 * MaterialDialog. Other modes need a QRReaderActivity and a Dialog.
 */
public final class DialOrSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Dialog dialog;

    public DialOrSearchClickListener(Object target, Dialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 reports a refused permission, any other mode dials or searches the scanned text
        switch (this.mode) {
            case 0:
                BaseActivity.PermissionResultListener permissionResultListener = (BaseActivity.PermissionResultListener) this.target;
                MaterialDialog materialDialog = (MaterialDialog) this.dialog;
                Intrinsics.checkNotNullParameter(permissionResultListener, "$onPermissionResult");
                Intrinsics.checkNotNullParameter(materialDialog, "$materialDialog");
                // Denial is reported before the dialog closes.
                permissionResultListener.onDenied();
                materialDialog.dismiss();
                return;
            default:
                QRReaderActivity qrReaderActivity = (QRReaderActivity) this.target;
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(qrReaderActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                String result = qrReaderActivity.resultText;
                // Text starting with "tel:", such as "tel:123", opens the dialer without placing a
                // call. Anything else, including null, goes to web search.
                boolean isPhoneNumber = result != null && result.startsWith("tel:");
                Intent intent = isPhoneNumber ? new Intent("android.intent.action.DIAL") : new Intent("android.intent.action.WEB_SEARCH");
                if (isPhoneNumber) {
                    intent.setData(Uri.parse(qrReaderActivity.resultText));
                } else {
                    intent.putExtra("query", qrReaderActivity.resultText);
                }
                // If no app handles the intent, startActivity throws and the dialog stays open.
                qrReaderActivity.startActivity(intent);
                dialog.dismiss();
                return;
        }
    }
}
