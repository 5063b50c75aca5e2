/*
 * Runnable whose kind picks one of four jobs: firing a DatabaseHolder's query callback, applying
 * the magic-colour filter to a crop bitmap off the UI thread, showing a no-document toast, or
 * running a connection-pool cleanup loop. The filter job posts its display step back to the
 * activity's UI thread, plus a fallback first on OutOfMemoryError. The cleanup loop reads and
 * changes pool.connections and pool.cleanupRunning only while holding the pool's monitor, and runs
 * until no connections remain.
 */
package app.task;

import android.widget.Toast;

import com.scanlibrary.ScanActivity;
import com.smart.scanner.activity.CropDocumentActivity;
import com.smart.scanner.activity.GroupDocumentActivity;
import com.tiny.cam.pdf.scanner.R;

import java.util.ArrayDeque;

import pool.Connection;
import pool.ConnectionPool;

import support.Closeables;

public final class ExecutorWorkerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ExecutorWorkerRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DatabaseHolder holder = (DatabaseHolder) this.target;
                holder.database.onQuery();
                return;
            case 1:
                CropDocumentActivity cropActivity = (CropDocumentActivity) this.target;
                try {
                    cropActivity.mFilteredBitmap = ScanActivity.getMagicColorBitmap(cropActivity.mCropBitmap);
                } catch (OutOfMemoryError e) {
                    // The fallback is queued before the display step below, so the display then
                    // shows mFilteredBitmap as reset to the crop bitmap.
                    cropActivity.runOnUiThread(new ErrorHandlingRunnable(cropActivity, e, 1));
                }
                cropActivity.runOnUiThread(new NavigationRunnable(cropActivity, 1));
                return;
            case 2:
                GroupDocumentActivity activity = (GroupDocumentActivity) this.target;
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, activity.getResources().getString(R.string.noDocumentFound), 0).show();
                return;
            default:
                ConnectionPool pool = (ConnectionPool) this.target;
                while (true) {
                    long nanoTime = System.nanoTime();
                    long waitNanos;
                    Connection longestIdle = null;
                    boolean evict = false;
                    synchronized (pool) {
                        // Starting at Long.MIN_VALUE makes the first idle connection found the
                        // longest idle one.
                        long longestIdleNanos = Long.MIN_VALUE;
                        int idleCount = 0;
                        int inUseCount = 0;
                        for (Connection connection : (ArrayDeque<Connection>) pool.connections) {
                            // A connection with live allocations counts as in use and cannot be
                            // evicted in this pass.
                            if (pool.countAllocations(connection, nanoTime) > 0) {
                                inUseCount++;
                            } else {
                                idleCount++;
                                long idleNanos = nanoTime - connection.idleAtNanos;
                                if (idleNanos > longestIdleNanos) {
                                    longestIdle = connection;
                                    longestIdleNanos = idleNanos;
                                }
                            }
                        }
                        long keepAliveNanos = pool.keepAliveNanos;
                        // Nothing is evicted while the oldest idle connection is younger than the
                        // keep-alive and the idle count is within maxIdleConnections. Example:
                        // keep-alive 300 s and oldest idle 120 s, so the loop sleeps 180 s, when
                        // that connection reaches the limit.
                        if (longestIdleNanos < keepAliveNanos && idleCount <= pool.maxIdleConnections) {
                            if (idleCount > 0) {
                                waitNanos = keepAliveNanos - longestIdleNanos;
                            } else if (inUseCount > 0) {
                                // With only busy connections, any that turns idle now cannot
                                // expire sooner than one full keep-alive from now.
                                waitNanos = keepAliveNanos;
                            } else {
                                // An empty pool clears cleanupRunning inside the lock, and -1 ends
                                // the loop, so the flag is cleared only as this loop is about to
                                // stop.
                                pool.cleanupRunning = false;
                                waitNanos = -1;
                            }
                        } else {
                            // The oldest idle connection has outlived the keep-alive, or too many
                            // are idle; it is removed under the lock, and waitNanos 0 makes the
                            // loop scan again at once.
                            pool.connections.remove(longestIdle);
                            evict = true;
                            waitNanos = 0;
                        }
                    }
                    // the evicted connection is closed outside the lock
                    if (evict) {
                        Closeables.closeQuietly(longestIdle.socket);
                    }
                    if (waitNanos == -1) {
                        return;
                    }
                    if (waitNanos > 0) {
                        // Object.wait takes milliseconds plus a nanosecond remainder; e.g.
                        // 1,500,000,001 ns becomes 1500 ms and 1 ns.
                        long waitMillis = waitNanos / 1000000;
                        long remainingNanos = waitNanos - (1000000 * waitMillis);
                        synchronized (pool) {
                            try {
                                // wait releases the pool's monitor, so a notify on the pool can
                                // end the sleep early; an interrupt is swallowed and the scan
                                // simply restarts.
                                pool.wait(waitMillis, (int) remainingNanos);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
        }
    }
}
