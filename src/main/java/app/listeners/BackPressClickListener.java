/*
 * Makes a view in PDFViewerActivity act like the system back key.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.smart.scanner.activity.PDFViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
   public final PDFViewerActivity activity;

   public BackPressClickListener(PDFViewerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ComponentActivity $activity = this.activity;
      int $DEFAULT_INDEX = PDFViewerActivity.DEFAULT_INDEX;
      Intrinsics.checkNotNullParameter($activity, "this$0");
      // Going through onBackPressed rather than finish keeps any back handling the activity
      // defines.
      $activity.onBackPressed();
   }
}
