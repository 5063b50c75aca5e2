/*
 * Click handler that sends the QR reader's resultText through the system share chooser as plain
 * text, then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.smart.scanner.activity.QRReaderActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 分享 QRReaderActivity 的结果文本并关闭对话框。
 */
public final class ShareTextClickListener implements View.OnClickListener {
    public final QRReaderActivity activity;
    public final Dialog dialog;

    public ShareTextClickListener(QRReaderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        QRReaderActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/*");
        intent.putExtra("android.intent.extra.SUBJECT", "");
        intent.putExtra("android.intent.extra.TEXT", activity.resultText);
        activity.startActivity(Intent.createChooser(intent, "Share text using"));
        // Dismissed once startActivity returns, after the chooser has been requested.
        dialog.dismiss();
    }
}
