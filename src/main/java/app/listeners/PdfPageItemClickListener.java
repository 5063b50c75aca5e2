/*
 * Item click handler for a page list shown in a dialog. The tapped position is passed unchanged to
 * PdfViewActivity2.goToPage, and the dialog is then dismissed.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.smart.scanner.activity.PdfViewActivity2;

public final class PdfPageItemClickListener implements AdapterView.OnItemClickListener {
   public final PdfViewActivity2 activity;
   public final androidx.appcompat.app.AlertDialog dialog;

   public PdfPageItemClickListener(PdfViewActivity2 activity, androidx.appcompat.app.AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      PdfViewActivity2.goToPage(this.activity, position);
      this.dialog.dismiss();
   }
}
