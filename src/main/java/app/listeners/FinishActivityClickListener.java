/*
 * Closes the OptimizeSuccessActivity it holds when the attached view is clicked.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.smart.scanner.activity.OptimizeSuccessActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements View.OnClickListener {
   public final OptimizeSuccessActivity activity;

   public FinishActivityClickListener(OptimizeSuccessActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Activity $activity = this.activity;
      int $DEFAULT_INDEX = OptimizeSuccessActivity.DEFAULT_INDEX;
      Intrinsics.checkNotNullParameter($activity, "this$0");
      // No result is set, so the caller only sees the activity close.
      $activity.finish();
   }
}
