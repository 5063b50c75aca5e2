/*
 * Dismisses the held dialog on any click of the attached view.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener2 implements View.OnClickListener {
   public final Dialog dialog;

   public DismissDialogClickListener2(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
   }
}
