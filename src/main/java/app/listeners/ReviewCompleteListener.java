package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.smart.scanner.activity.GroupDocumentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a completed Play Core request. A failed task leaves the screen unchanged.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
   public final w7.g3_2 manager;
   public final GroupDocumentActivity activity;

   public ReviewCompleteListener(w7.g3_2 manager, GroupDocumentActivity activity) {
      this.manager = manager;
      this.activity = activity;
   }

   @Override
   public final void onComplete(Task task) {
      w7.g3_2 reviewManager = this.manager;
      Activity groupActivity = this.activity;
      GroupDocumentActivity.GroupDocumentActivityCompanion companion = GroupDocumentActivity.COMPANION;
      Intrinsics.checkNotNullParameter(reviewManager, "$manager");
      Intrinsics.checkNotNullParameter(groupActivity, "this$0");
      Intrinsics.checkNotNullParameter(task, "task");
      if (task.isSuccessful()) {
         aa.b_2 reviewInfo = (aa.b_2)task.getResult();
         // When reviewInfo.b() is true, no dialog is launched; a completed task is created and
         // dropped.
         if (reviewInfo.b()) {
            Tasks.forResult(null);
         } else {
            Intent intent = new Intent(groupActivity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            // The activity's current system UI flags are passed along so the wrapper dialog
            // matches them.
            int windowFlags = groupActivity.getWindow().getDecorView().getWindowSystemUiVisibility();
            intent.putExtra("window_flags", windowFlags);
            TaskCompletionSource flow = new TaskCompletionSource<>();
            // Replies come back through reviewManager.b, cast to Handler. Nothing here waits on
            // flow's task.
            intent.putExtra("result_receiver", new aa.e_2((Handler)reviewManager.b, flow));
            groupActivity.startActivity(intent);
            flow.getTask();
         }
      }

   }
}
