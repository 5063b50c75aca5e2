/*
 * Handles the confirm button of TabMainActivity's save dialog: a label of exactly "Save as PDF"
 * starts SavePdfTask for the named item with the typed file name, any other label opens the
 * password dialog with the same values, and the dialog is closed afterwards.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.scanner.activity.TabMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveTabDocumentClickListener implements View.OnClickListener {
   public final TextView textView;
   public final TabMainActivity tabActivity;
   public final String name;
   public final EditText editText;
   public final Dialog dialog;

   public SaveTabDocumentClickListener(TextView textView, TabMainActivity activity, String name, EditText editText, Dialog dialog) {
      this.textView = textView;
      this.tabActivity = activity;
      this.name = name;
      this.editText = editText;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Matching is on the literal English text, not a string resource.
      if(Intrinsics.areEqual(textView.getText().toString(), "Save as PDF")) {
         tabActivity.new SavePdfTask(name, "PDF", "", editText.getText().toString()).execute(new String[0]);
      } else {
         tabActivity.showPasswordDialog(name, "save", editText.getText().toString());
      }

      // Closed on both paths; a fresh SavePdfTask is built per click since an AsyncTask runs once.
      dialog.dismiss();
   }
}
