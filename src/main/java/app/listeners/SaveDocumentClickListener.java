/*
 * Handles the confirm button of MainActivity's save dialog: depending on the dialog's label it
 * either starts a task that saves the named group as a PDF or opens the password dialog, passing
 * the typed file name either way, and then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.scanner.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveDocumentClickListener implements View.OnClickListener {
   public final TextView textView;
   public final MainActivity activity;
   public final String name;
   public final EditText editText;
   public final Dialog dialog;

   public SaveDocumentClickListener(TextView textView, MainActivity activity, String name, EditText editText, Dialog dialog) {
      this.textView = textView;
      this.activity = activity;
      this.name = name;
      this.editText = editText;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The label is compared with the exact text "Save as PDF"; any other label, including a
      // translated one, takes the password path.
      if(Intrinsics.areEqual(textView.getText().toString(), "Save as PDF")) {
         activity.new SaveGroupTask(name, "PDF", "", editText.getText().toString()).execute(new String[0]);
      } else {
         activity.showPasswordDialog(name, "save", editText.getText().toString());
      }

      // Runs on both paths, after the task is started or the password dialog is requested.
      dialog.dismiss();
   }
}
