/*
 * Validates a new group name typed in a dialog and renames the group in MainActivity's database.
 * Empty names, names starting with a digit and names containing a space are rejected with a toast;
 * otherwise the text is trimmed, stored, the dialog is closed and the group list is reloaded.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.scanner.activity.MainActivity;
import com.tiny.cam.pdf.scanner.R;

import db.DocumentStore;
import kotlin.jvm.internal.Intrinsics;

public final class RenameClickListener implements View.OnClickListener {
   public final EditText editText;
   public final MainActivity activity;
   public final String name;
   public final Dialog dialog;

   public RenameClickListener(EditText editText, MainActivity activity, String name, Dialog dialog) {
      this.editText = editText;
      this.activity = activity;
      this.name = name;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      EditText $editText = this.editText;
      MainActivity $activity = this.activity;
      String $name = this.name;
      Dialog $dialog = this.dialog;
      Intrinsics.checkNotNullParameter($editText, "$editText");
      Intrinsics.checkNotNullParameter($activity, "this$0");
      Intrinsics.checkNotNullParameter($name, "$name");
      Intrinsics.checkNotNullParameter($dialog, "$dialog");
      // The empty check comes first, so charAt(0) is only read on non-empty text.
      if(!Intrinsics.areEqual($editText.getText().toString(), "") && !Character.isDigit($editText.getText().toString().charAt(0))) {
         // Only the space character is tested; tabs and newlines pass and are handled by the trim
         // below.
         if(!$editText.getText().toString().contains(" ")) {
            DocumentStore store = $activity.database;
            Intrinsics.checkNotNull(store);
            // strips leading and trailing characters up to the space
            String text = $editText.getText().toString();
            int end = text.length() - 1;
            // Two-phase scan: first advance start past characters at or below U+0020, then move
            // end back the same way; for "\tScans\n" start stops at 1, end at 5, giving "Scans".
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
               // Comparing against 32 treats space and every control character as blank, as
               // String.trim does.
               boolean isBlank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
               if (!startFound) {
                  if (!isBlank) {
                     startFound = true;
                  } else {
                     start++;
                  }
               } else {
                  if (!isBlank) {
                     break;
                  }
                  end--;
               }
            }
            // The old name is the one given at construction; the trimmed text is the new one.
            store.renameGroup($activity, $name, text.subSequence(start, end + 1).toString());
            $dialog.dismiss();
            // A new task is created each time since an AsyncTask can execute only once.
            $activity.new LoadGroupsTask().execute(new String[0]);
         } else {
            Toast.makeText($activity, $activity.getString(R.string.white_space_removed), Toast.LENGTH_SHORT).show();
         }
      } else {
         Toast.makeText($activity, $activity.getString(R.string.valid_name), Toast.LENGTH_SHORT).show();
      }

   }
}
