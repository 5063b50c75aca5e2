package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.scanner.activity.GroupDocumentActivity;

import analytics.AnalyticsProvider;
import layout.AnalyticsParams;
import kotlin.jvm.internal.Intrinsics;

/**
 * Share-sheet entry that sends the single selected document by mail.
 */
public final class ShareSheetClickListener implements View.OnClickListener {
    public final GroupDocumentActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public ShareSheetClickListener(GroupDocumentActivity activity, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View it) {
        GroupDocumentActivity groupActivity = activity;
        BottomSheetDialog dialog = bottomSheetDialog;
        GroupDocumentActivity.Companion companion = GroupDocumentActivity.COMPANION;
        Intrinsics.checkNotNullParameter(groupActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        // The click event is logged before sendMail runs, so it is recorded even if sending
        // throws.
        Bundle bundle = new Bundle();
        bundle.putString("type", "send_mail");
        bundle.putString("position", "list_single");
        bundle.putString("region", AnalyticsParams.putAndGetRegion(bundle, "channel", "", "version", "1.33"));
        AnalyticsProvider.getAnalytics().logEvent("file_operate_click", bundle);
        groupActivity.sendMail("Single");
        // The sheet is dismissed only after sendMail returns.
        dialog.dismiss();
    }
}
