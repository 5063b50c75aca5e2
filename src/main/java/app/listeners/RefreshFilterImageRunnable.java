/*
 * Shows the activity's filteredBitmap in its image view, then hides the progress indicator. The
 * bitmap is read when run() executes, not when the runnable is built, so it must be assigned
 * first. It must run on the UI thread because it updates views.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;

import com.smart.scanner.activity.CurrentFilterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshFilterImageRunnable implements Runnable {
    public final CurrentFilterActivity activity;

    public RefreshFilterImageRunnable(CurrentFilterActivity currentFilterActivity) {
        this.activity = currentFilterActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CurrentFilterActivity currentFilterActivity = this.activity;
        Intrinsics.checkNotNullParameter(currentFilterActivity, "this$0");
        AppCompatImageView appCompatImageView = currentFilterActivity.imageView;
        // Throws if the activity's image view has not been set up yet.
        Intrinsics.checkNotNull(appCompatImageView);
        appCompatImageView.setImageBitmap(currentFilterActivity.filteredBitmap);
        currentFilterActivity.hideProgress();
    }
}
