/*
 * Coroutine body that, when playAnimation is true, stops the cleaning animation, clears the size
 * text, sets the drawable ic_clean_nice as the size view's background, opens the completed screen
 * with the garbage size plus "GB", and finishes the current activity. Both invoke and create build
 * a fresh copy that holds the same flag and activity, and invoke then runs that copy's body at
 * once with Unit. When playAnimation is false the body does nothing and returns Unit. The body
 * never suspends.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.scanner.activity.CleanAnimationActivity;
import com.smart.scanner.activity.CleanCompletedActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.smart.scanner.activity.CleanAnimationActivity$cleanStatus$1",
   f = "CleanAnimationActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CleanStatusCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final boolean playAnimation;
   public final CleanAnimationActivity activity;

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
      CoroutineScope coroutineScope = scope;
      Continuation completion = continuation;
      CleanStatusCoroutine coroutine = new CleanStatusCoroutine(this.playAnimation, this.activity, completion);
      Unit unit = Unit.INSTANCE;
      return coroutine.invokeSuspend(unit);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new CleanStatusCoroutine(this.playAnimation, this.activity, (Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the value passed in is a failed Result, so no UI work runs after a failure.
      ResultKt.throwOnFailure(result);
      if (this.playAnimation) {
         LottieAnimationView animationView = this.activity.cleanAnimation;
         // An unset cleanAnimation raises an uninitialized-property exception, and the throw null
         // after it is never reached.
         if (animationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cleanAnimation");
            throw null;
         }

         animationView.cancelAnimation();

         TextView sizeView = this.activity.garbageSizeView;
         Intrinsics.checkNotNull(sizeView);
         sizeView.setText("");
         // The same garbageSizeView is read again as a plain View to set its background.
         View sizeBackground = this.activity.garbageSizeView;
         Intrinsics.checkNotNull(sizeBackground);
         sizeBackground.setBackgroundResource(com.tiny.cam.pdf.scanner.R.drawable.ic_clean_nice);
         // Example: a garbageSizeText of 1.2 passes "1.2GB" to the factory.
         Intent intent = CleanCompletedActivity.FACTORY.createIntent(this.activity, this.activity.garbageSizeText + "GB");
         this.activity.startActivity(intent);
         this.activity.finish();
      }

      return Unit.INSTANCE;
   }

   public CleanStatusCoroutine(boolean playAnimation, CleanAnimationActivity activity, Continuation<? super CleanStatusCoroutine> continuation) {
      // The 2 is the lambda's arity: a scope and a continuation.
      super(2, (Continuation) continuation);
      this.playAnimation = playAnimation;
      this.activity = activity;
   }
}
