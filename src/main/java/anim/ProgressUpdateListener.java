/*
 * Feeds each frame of a ValueAnimator into the storage ring through setProgress; the animator must
 * produce Float values, or the cast throws ClassCastException.
 */
package anim;

import android.animation.ValueAnimator;

import com.smart.scanner.view.RoundProgress;

/**
 * Pushes each animated value (a Float) into the storage ring.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RoundProgress progress;

    public ProgressUpdateListener(RoundProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress.setProgress((Float) animation.getAnimatedValue());
    }
}
