/*
 * Runnable with three jobs chosen by kind: removing a client's observer from a tracker and
 * lowering per-table counts, applying the magic-colour filter to a MultiEditActivity image off the
 * UI thread, or deleting an array of files. The filter job hands its result to the UI thread
 * through ViewUpdateRunnable, preceded by an ImageErrorRunnable fallback on OutOfMemoryError.
 */
package app.task;

import androidx.room.c_2;
import androidx.room.d_2;

import com.scanlibrary.ScanActivity;
import com.smart.scanner.activity.MultiEditActivity;

import java.io.File;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import utils.SizeUtils;

public final class ImageTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ImageTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean needsSync;
        switch (this.kind) {
            case 0:
                d_2 client = (d_2) this.target;
                c_2 tracker = client.b;
                c_2.c_3 observer = client.e;
                // An unset observer raises Kotlin's uninitialized-property exception rather than a
                // plain NullPointerException.
                if (observer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
                c_2.d_2 wrapper;
                // Removal happens under tracker.j's lock, so a second run finds no wrapper and
                // leaves the counts alone.
                synchronized (tracker.j) {
                    wrapper = tracker.j.remove(observer);
                }
                if (wrapper != null) {
                    c_2.b_2 tableTracker = tracker.i;
                    // The table ids are copied so the loop works on its own array.
                    int[] tableIds = Arrays.copyOf(wrapper.b, wrapper.b.length);
                    synchronized (tableTracker) {
                        int length = tableIds.length;
                        needsSync = false;
                        for (int i = 0; i < length; i++) {
                            int tableId = tableIds[i];
                            long[] observerCounts = tableTracker.a;
                            long count = observerCounts[tableId];
                            observerCounts[tableId] = count - 1;
                            // Only a count dropping from 1 to 0 sets tableTracker.d and leads to
                            // tracker.e(), which runs after the lock is released; e.g. a table
                            // with two observers goes from 2 to 1 and needs no sync.
                            if (count == 1) {
                                tableTracker.d = true;
                                needsSync = true;
                            }
                        }
                    }
                    if (needsSync) {
                        tracker.e();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MultiEditActivity activity = (MultiEditActivity) this.target;
                try {
                    activity.editedBitmap = ScanActivity.getMagicColorBitmap(activity.originalBitmap);
                } catch (OutOfMemoryError e) {
                    activity.runOnUiThread(new ImageErrorRunnable(activity, e, 1));
                }
                // Queued after any fallback, so the view shows the filtered bitmap or, after an
                // OutOfMemoryError, the original.
                activity.runOnUiThread(new ViewUpdateRunnable(activity, 2));
                return;
            default:
                // Here the target is the file array itself; each file is deleted by absolute path
                // through SizeUtils.converter.
                File[] imagesFiles = (File[]) this.target;
                for (File file : imagesFiles) {
                    SizeUtils.converter.deleteFile(file.getAbsolutePath());
                }
                return;
        }
    }
}
