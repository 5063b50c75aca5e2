/*
 * Closes the PdfFilesActivity it holds whenever the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import com.smart.scanner.activity.PdfFilesActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
   public final PdfFilesActivity activity;

   public CloseActivityClickListener(PdfFilesActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.finish();
   }
}
