/*
 * Runs after a filter step ran out of memory. It makes the original bitmap the filtered result and
 * shows it in the activity's image view. It then prints the error's stack trace and hides the
 * progress indicator.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;

import com.smart.scanner.activity.CurrentFilterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapFallbackRunnable implements Runnable {
    public final CurrentFilterActivity activity;
    public final OutOfMemoryError error;

    public BitmapFallbackRunnable(CurrentFilterActivity currentFilterActivity, OutOfMemoryError outOfMemoryError) {
        this.activity = currentFilterActivity;
        this.error = outOfMemoryError;
    }

    @Override
    public final void run() {
        CurrentFilterActivity currentFilterActivity = this.activity;
        Throwable error = this.error;
        Intrinsics.checkNotNullParameter(currentFilterActivity, "this$0");
        Intrinsics.checkNotNullParameter(error, "$e");
        // fall back to the unfiltered bitmap
        currentFilterActivity.filteredBitmap = currentFilterActivity.originalBitmap;
        AppCompatImageView appCompatImageView = currentFilterActivity.imageView;
        // Throws NullPointerException if the activity's image view is still null, so this must run
        // only after that view exists.
        Intrinsics.checkNotNull(appCompatImageView);
        appCompatImageView.setImageBitmap(currentFilterActivity.originalBitmap);
        error.printStackTrace();
        currentFilterActivity.hideProgress();
    }
}
