package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.TabMainActivity;

import app.support.MembershipUtils;

/**
 * "Share as PDF with password" row of the TabMainActivity share dialog (the counterpart of
 * PdfOptionClickListener kind 1 on the home screen). Members get the password dialog; everyone
 * else is sent to the subscription screen tagged "share_pdf_pswrd". The dialog closes either way.
 * kind is 1 for the tab screen.
 */
public final class SharePdfPasswordClickListener implements View.OnClickListener {
    public final TabMainActivity activity;
    public final String name;
    public final Dialog dialog;

    public SharePdfPasswordClickListener(TabMainActivity activity, String name, Dialog dialog, int kind) {
        this.activity = activity;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (MembershipUtils.isMembershipActive()) {
            activity.showPasswordDialog(name, "share", "");
        } else {
            activity.openSubscribe("share_pdf_pswrd");
        }
        dialog.dismiss();
    }
}
