/*
 * Runnable with four jobs chosen by kind: registering a client's callback with an invalidation
 * service and adding its observer to the tracker, starting a CleanCompletedActivity's entrance
 * animation, applying the black-and-white filter to a MultiEditActivity image off the UI thread,
 * and deleting a CleanerService's collected package files. The filter job posts a fallback on
 * OutOfMemoryError, then a display step, to the activity's UI thread.
 */
package app.task;

import android.os.RemoteException;
import android.util.Log;

import androidx.room.IMultiInstanceInvalidationService;
import androidx.room.c_2;
import androidx.room.d_2;

import com.scanlibrary.ScanActivity;
import com.smart.scanner.activity.CleanCompletedActivity;
import com.smart.scanner.activity.MultiEditActivity;
import com.smart.scanner.service.CleanerService;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import app.listeners.ActivityInitRunnable;
import app.listeners.ResultRunnable2;

import kotlin.jvm.internal.Intrinsics;

import utils.SizeUtils;

public final class ServiceActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ServiceActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                d_2 client = (d_2) this.target;
                try {
                    IMultiInstanceInvalidationService service = client.f;
                    // With no service set, nothing is registered and the observer is not added.
                    if (service != null) {
                        // The id returned by registerCallback is kept in client.d; the observer is
                        // added to the tracker only after registration returns.
                        client.d = service.registerCallback(client.g, client.a);
                        c_2 tracker = client.b;
                        c_2.c_3 observer = client.e;
                        if (observer != null) {
                            tracker.a(observer);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                    }
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 1:
                ((CleanCompletedActivity) this.target).playEntranceAnimation();
                return;
            case 2:
                MultiEditActivity activity = (MultiEditActivity) this.target;
                try {
                    activity.editedBitmap = ScanActivity.getBWBitmap(activity.originalBitmap);
                } catch (OutOfMemoryError e) {
                    activity.runOnUiThread(new ResultRunnable2(activity, e, 1));
                }
                // Fallback and display runnables are queued in this order, so the display runnable
                // runs after any fallback.
                activity.runOnUiThread(new ActivityInitRunnable(activity, 1));
                return;
            default:
                CleanerService cleanerService = (CleanerService) this.target;
                boolean hasFiles = false;
                CopyOnWriteArrayList<File> files = cleanerService.uselessPackageFiles;
                // A null or empty list skips both deletion and the clear.
                if (files != null && !files.isEmpty()) {
                    hasFiles = true;
                }
                if (hasFiles) {
                    for (File file : cleanerService.uselessPackageFiles) {
                        SizeUtils.converter.deleteFile(file.getAbsolutePath());
                    }
                    // CopyOnWriteArrayList iterates over a snapshot, so files added during the
                    // loop are cleared here without being deleted.
                    cleanerService.uselessPackageFiles.clear();
                    return;
                }
                return;
        }
    }
}
