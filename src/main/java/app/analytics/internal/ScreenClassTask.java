/*
 * Requests the current screen class from the measurement service, with the result going into the
 * zzbz holder. On failure, fail puts null into the holder.
 */
package app.analytics.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class ScreenClassTask extends AbstractTask {

    public final zzee measurement;
    public final zzbz callback;

    @Override
    public final void execute() throws RemoteException {
        // Throws a NullPointerException while the service handle g is unset.
        Preconditions.checkNotNull(measurement.g).getCurrentScreenClass(callback);
    }

    public ScreenClassTask(zzee measurement, zzbz callback) {
        super(measurement, true);
        this.measurement = measurement;
        this.callback = callback;
    }

    @Override
    public final void fail() {
        callback.zzd(null);
    }
}
