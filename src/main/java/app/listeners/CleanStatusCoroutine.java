package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.scanner.activity.CleanAnimationActivity;
import com.smart.scanner.activity.CleanCompletedActivity;

import kotlin.jvm.internal.Intrinsics;

@hh.e_2(c = "com.smart.scanner.activity.CleanAnimationActivity$cleanStatus$1",
   f = "CleanAnimationActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CleanStatusCoroutine extends hh.g_2 implements lh.p_2 {
   // Finishes the cleaning flow when playAnimation is true. When it is false, nothing happens.
   public final boolean playAnimation;
   public final CleanAnimationActivity activity;

   @Override
   public final Object i(Object scope, Object continuation) {
      uh.a0_2 coroutineScope = (uh.a0_2) scope;
      fh.d_2 completion = (fh.d_2) continuation;
      CleanStatusCoroutine coroutine = new CleanStatusCoroutine(this.playAnimation, this.activity, completion);
      bh.m_2 unit = bh.m_2.a;
      coroutine.k(unit);
      return unit;
   }

   @Override
   public final fh.d_2<bh.m_2> c(Object value, fh.d_2<?> completion) {
      return (fh.d_2<bh.m_2>) (fh.d_2) new CleanStatusCoroutine(this.playAnimation, this.activity, (fh.d_2) completion);
   }

   @Override
   public final Object k(Object result) {
      f1.a_2.p(result);
      if (this.playAnimation) {
         LottieAnimationView animationView = this.activity.cleanAnimation;
         // A missing animation view ends in an exception, because throw null raises
         // NullPointerException.
         if (animationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cleanAnimation");
            throw null;
         }

         animationView.r.add(LottieAnimationView.c_2.PLAY_OPTION);
         t2.d0_2 lottieDrawable = animationView.l;
         lottieDrawable.l.clear();
         lottieDrawable.g.cancel();
         if (!lottieDrawable.isVisible()) {
            lottieDrawable.k = 1;
         }

         // The size label is cleared and then given the finished background. Both steps act on the
         // same garbageSizeView.
         TextView sizeView = this.activity.garbageSizeView;
         Intrinsics.checkNotNull(sizeView);
         sizeView.setText("");
         View sizeBackground = this.activity.garbageSizeView;
         Intrinsics.checkNotNull(sizeBackground);
         sizeBackground.setBackgroundResource(com.tiny.cam.pdf.scanner.R.drawable.ic_clean_nice);
         Intent intent = CleanCompletedActivity.FACTORY.createIntent(this.activity, this.activity.cleanedSize);
         // The completed screen is started with cleanedSize before this activity finishes, so the
         // back stack keeps the completed screen and not this one.
         this.activity.startActivity(intent);
         this.activity.finish();
      }

      return bh.m_2.a;
   }

   public CleanStatusCoroutine(boolean playAnimation, CleanAnimationActivity activity, fh.d_2<? super CleanStatusCoroutine> continuation) {
      super(continuation);
      this.playAnimation = playAnimation;
      this.activity = activity;
   }
}
