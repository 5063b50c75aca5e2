package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.scanner.activity.GroupDocumentActivity;
import com.tiny.cam.pdf.scanner.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirms the name dialog in GroupDocumentActivity. The button label decides between the PDF save
 * task and the password dialog.
 */
public final class SaveNameClickListener implements View.OnClickListener {
   public final TextView textView;
   public final GroupDocumentActivity activity;
   public final EditText editText;
   public final Dialog dialog;

   public SaveNameClickListener(TextView textView, GroupDocumentActivity activity, EditText editText, Dialog dialog) {
      this.textView = textView;
      this.activity = activity;
      this.editText = editText;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      TextView textView = this.textView;
      GroupDocumentActivity activity = this.activity;
      EditText editText = this.editText;
      Dialog dialog = this.dialog;
      GroupDocumentActivity.Companion companion = GroupDocumentActivity.COMPANION;
      Intrinsics.checkNotNullParameter(textView, "$textView");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(editText, "$editText");
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      // This is an exact text match. Any label other than "Save as PDF" opens the password dialog
      // in "save" mode.
      if(Intrinsics.areEqual(textView.getText().toString(), activity.getString(R.string.save_as_pdf))) {
         // The typed name is passed unchanged. Nothing is trimmed or validated here.
         activity.new SavePdfTask("PDF", "", editText.getText().toString()).execute(new String[0]);
      } else {
         activity.showPasswordDialog("", "save", editText.getText().toString());
      }

      // The dialog closes in both branches right after the work is started.
      dialog.dismiss();
   }
}
