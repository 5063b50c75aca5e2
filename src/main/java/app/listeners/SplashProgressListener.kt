/*
 * Copies each animator frame's integer value to the splash progress bar.
 */
package app.listeners

import android.animation.ValueAnimator
import android.widget.ProgressBar
import com.smart.scanner.activity.SplashActivity

class SplashProgressListener(private val activity: SplashActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Int
        activity.progressBar.progress = progress
        // The navigated flag keeps a repeated value of 100 from proceeding twice.
        if (progress == 100 && !activity.navigated) activity.proceedToNextScreen()
    }
}
