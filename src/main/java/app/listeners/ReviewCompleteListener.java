package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.smart.scanner.activity.GroupDocumentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a completed Play Core request. A failed task leaves the screen unchanged.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
   public final ReviewManager manager;
   public final GroupDocumentActivity activity;

   public ReviewCompleteListener(ReviewManager manager, GroupDocumentActivity activity) {
      this.manager = manager;
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task task) {
      ReviewManager reviewManager = this.manager;
      Activity groupActivity = this.activity;
      GroupDocumentActivity.Companion companion = GroupDocumentActivity.COMPANION;
      Intrinsics.checkNotNullParameter(reviewManager, "$manager");
      Intrinsics.checkNotNullParameter(groupActivity, "this$0");
      Intrinsics.checkNotNullParameter(task, "task");
      if (task.isSuccessful()) {
         ReviewInfo reviewInfo = (ReviewInfo)task.getResult();
         // launchReviewFlow launches no dialog for a no-op ReviewInfo and answers a completed
         // task. Otherwise it starts PlayCoreDialogWrapperActivity with the review's confirmation
         // intent and the activity's current system UI flags. Nothing here waits on its task.
         reviewManager.launchReviewFlow(groupActivity, reviewInfo);
      }

   }
}
