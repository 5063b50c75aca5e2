/*
 * Builds a grayscale version of the editor's original bitmap into editedBitmap, then queues a view
 * refresh on the UI thread.
 */
package app.listeners;

import com.scanlibrary.ScanActivity;
import com.smart.scanner.activity.MultiEditActivity;

import app.task.ViewUpdateRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class GrayBitmapLoader implements Runnable {
    public final MultiEditActivity activity;

    public GrayBitmapLoader(MultiEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");

        try {
            this.activity.editedBitmap = ScanActivity.getGrayBitmap(this.activity.originalBitmap);
        } catch (OutOfMemoryError e) {
            this.activity.runOnUiThread(new BitmapFallbackRunnable2(this.activity, e));
        }

        this.activity.runOnUiThread(new ViewUpdateRunnable(this.activity, 2));
    }
}
