/*
 * Clears MainActivity's isAnimating flag when an animation ends. The start, repeat and cancel
 * callbacks only null-check their argument.
 */
package app.listeners;

import android.animation.Animator;

import com.smart.scanner.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityAnimatorListener implements Animator.AnimatorListener {
    public final MainActivity activity;

    public MainActivityAnimatorListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // Android's Animator calls onAnimationEnd after onAnimationCancel too, so a cancelled
        // animation also clears the flag here.
        this.activity.isAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
