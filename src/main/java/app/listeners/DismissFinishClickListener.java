package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.GroupDocumentActivity;

import db.DocumentStore;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes the current group, closes the dialog and finishes GroupDocumentActivity.
 */
public final class DismissFinishClickListener implements View.OnClickListener {
   public final GroupDocumentActivity activity;
   public final Dialog dialog;

   public DismissFinishClickListener(GroupDocumentActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      GroupDocumentActivity $activity = this.activity;
      Dialog $dialog = this.dialog;
      GroupDocumentActivity.Companion companion = GroupDocumentActivity.COMPANION;
      Intrinsics.checkNotNullParameter($activity, "this$0");
      Intrinsics.checkNotNullParameter($dialog, "$dialog");
      DocumentStore documentStore = $activity.dbHelper;
      Intrinsics.checkNotNull(documentStore);
      // The group name comes from a static field and must be set before the click, or checkNotNull
      // throws.
      String groupName = GroupDocumentActivity.groupName;
      Intrinsics.checkNotNull(groupName);
      // Deletion runs first. If deleteGroup throws, the dialog stays open and the activity is not
      // finished.
      documentStore.deleteGroup(groupName);
      $dialog.dismiss();
      $activity.finish();
   }
}
