package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.TabMainActivity;

import app.support.MembershipUtils;

/**
 * "Share as PDF" row of the TabMainActivity share dialog (the counterpart of SharePdfClickListener
 * on the home screen). Members share the group as a PDF; everyone else is sent to the subscription
 * screen tagged "share_pdf". The dialog closes either way. kind is 1 for the tab screen.
 */
public final class SharePdfClickListener2 implements View.OnClickListener {
    public final TabMainActivity activity;
    public final String name;
    public final Dialog dialog;

    public SharePdfClickListener2(TabMainActivity activity, String name, Dialog dialog, int kind) {
        this.activity = activity;
        this.name = name;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (MembershipUtils.isMembershipActive()) {
            activity.new SharePdfTask(name, "PDF", "", "", "all").execute(new String[0]);
        } else {
            activity.openSubscribe("share_pdf");
        }
        dialog.dismiss();
    }
}
