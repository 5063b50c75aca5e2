/*
 * Click handler that dismisses a dialog and then finishes the DocumentEditorActivity it was shown
 * over.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.smart.scanner.activity.DocumentEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogFinishClickListener implements View.OnClickListener {
   public final Dialog dialog;
   public final DocumentEditorActivity activity;

   public DialogFinishClickListener(Dialog dialog, DocumentEditorActivity activity) {
      this.dialog = dialog;
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      Dialog shownDialog = this.dialog;
      Activity editorActivity = this.activity;
      Intrinsics.checkNotNullParameter(shownDialog, "$dialog");
      Intrinsics.checkNotNullParameter(editorActivity, "this$0");
      // The dialog is dismissed first, so it is no longer showing when the activity closes.
      shownDialog.dismiss();
      editorActivity.finish();
   }
}
