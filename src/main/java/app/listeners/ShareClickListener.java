package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.scanner.activity.GroupDocumentActivity;

import analytics.AnalyticsProvider;
import kotlin.jvm.internal.Intrinsics;
import layout.AnalyticsParams;

/**
 * Bottom-sheet share action. It logs an analytics event, shares the single document, then closes
 * the sheet.
 */
public final class ShareClickListener implements View.OnClickListener {
   public final GroupDocumentActivity activity;
   public final BottomSheetDialog bottomSheetDialog;

   public ShareClickListener(GroupDocumentActivity activity, BottomSheetDialog bottomSheetDialog) {
      this.activity = activity;
      this.bottomSheetDialog = bottomSheetDialog;
   }

   @Override
   public final void onClick(View view) {
      GroupDocumentActivity activity = this.activity;
      BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
      GroupDocumentActivity.Companion companion = GroupDocumentActivity.COMPANION;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
      Bundle params = new Bundle();
      params.putString("type", "share");
      params.putString("position", "list_single");
      // putCommonParams receives this same bundle, and its return value is stored as "region".
      params.putString("region", AnalyticsParams.putAndGetRegion(params, "channel", "", "version", "1.33"));
      // The event is logged before sharing starts, so it is recorded even if shareDocuments
      // throws.
      AnalyticsProvider.getAnalytics().logEvent("file_operate_click", params);
      activity.shareDocuments("Single");
      // The sheet closes only after shareDocuments returns.
      bottomSheetDialog.dismiss();
   }
}
