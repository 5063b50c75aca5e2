/*
 * Asks the measurement service, through the forwarder's client, to produce the state to save with
 * the activity and to deliver it to callback. If the call throws, including when g is null, run
 * logs the failure and fail answers callback directly.
 */
package app.analytics.internal;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzbz;

/**
 * Asks the measurement service for the state to save with the activity; the answer goes to
 * callback.
 */
public final class ActivitySaveInstanceStateTask extends AbstractTask {
    public final ActivityLifecycleForwarder callbacks;
    public final Activity activity;
    public final zzbz callback;

    public ActivitySaveInstanceStateTask(ActivityLifecycleForwarder callbacks, Activity activity, zzbz callback) {
        super(callbacks.measurement, true);
        this.callbacks = callbacks;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(callbacks.measurement.g)
                .onActivitySaveInstanceState(ObjectWrapper.wrap(this.activity), callback, timestamp);
    }

    @Override
    public final void fail() {
        // Makes sure the callback still gets a reply, null, when the service call never happened
        // or failed.
        callback.zzd(null);
    }
}
