/*
 * Clears MainActivity's isAnimating flag when an animator it is attached to finishes, so the
 * activity can tell that no animation is running; the start, repeat and cancel callbacks only
 * check their argument.
 */
package app.listeners;

import android.animation.Animator;

import com.smart.scanner.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndFlagListener implements Animator.AnimatorListener {
   public final MainActivity activity;

   public AnimationEndFlagListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      // Android also calls onAnimationEnd after onAnimationCancel, so a cancelled animation clears
      // the flag as well.
      activity.isAnimating = false;
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
   }

   @Override
   public void onAnimationStart(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
   }
}
