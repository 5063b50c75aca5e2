package app.analytics.internal;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzee;

/**
 * One call to the measurement service, stamped with the time it was made. The client runs it;
 * when the call throws (for example because no service is bound), fail() answers instead.
 */
public abstract class AbstractTask implements Runnable {
    public final long timestamp;
    public final zzee client;
    /** When set, a failed call is also logged. */
    public final boolean logFailure;

    public AbstractTask(zzee client, boolean logFailure) {
        this.client = client;
        this.logFailure = logFailure;
        this.timestamp = System.currentTimeMillis();
    }

    public abstract void execute() throws RemoteException;

    /** Called instead of a result when execute throws; the default does nothing. */
    public void fail() {
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if (logFailure) {
                Log.w("FA", "Measurement call failed", e);
            }
            fail();
        }
    }
}
