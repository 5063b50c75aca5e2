/*
 * Recovers the multi-edit screen after an OutOfMemoryError in bitmap processing by falling back to
 * the original bitmap, printing the error and hiding the progress indicator.
 */
package app.listeners;

import com.smart.scanner.activity.MultiEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapFallbackRunnable2 implements Runnable {
    public final MultiEditActivity activity;
    public final OutOfMemoryError error;

    public BitmapFallbackRunnable2(MultiEditActivity activity, OutOfMemoryError error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.error, "$e");
        // editedBitmap now refers to the same object as originalBitmap, so the stored result and
        // the image view agree.
        this.activity.editedBitmap = this.activity.originalBitmap;
        this.activity.getImageView().setImageBitmap(this.activity.originalBitmap);
        this.error.printStackTrace();
        this.activity.hideProgress();
    }
}
