/*
 * Kind 0 resets a tracker's state and closes its closeable; any other kind logs and finishes a
 * service-binding request that took too long. The only checked exception, an IOException from
 * close, is rethrown unchecked through sneakyThrow because run cannot declare it.
 */
package app.task;

import android.util.Log;

import androidx.room.c_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

import messaging.ServiceBinding;

public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    c_2 tracker = (c_2) this.target;
                    // tracker.l is taken before the inner table lock, so the flag reset, the
                    // per-table reset and the close happen as one step for code synchronizing on
                    // tracker.l.
                    synchronized (tracker.l) {
                        tracker.g_3 = false;
                        c_2.b_2 tableTracker = tracker.i;
                        synchronized (tableTracker) {
                            // Every entry of tableTracker.b is cleared and d is set, the flag that
                            // ImageTaskRunnable's count update also sets.
                            Arrays.fill(tableTracker.b, false);
                            tableTracker.d = true;
                        }
                        Closeable closeable = tracker.h;
                        if (closeable != null) {
                            // A null closeable is skipped, so the reset still happens when nothing
                            // is open.
                            closeable.close();
                        }
                    }
                    return;
                default:
                    ServiceBinding.Request request = (ServiceBinding.Request) this.target;
                    Log.w("FirebaseMessaging",
                            "Service took too long to process intent: " + request.intent.getAction() + " Releasing WakeLock.");
                    // The warning names the intent's action, and finish then releases the request
                    // without waiting further.
                    request.finish();
                    return;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
