/*
 * Sends an activity-created event, with the saved state bundle and the task's creation timestamp,
 * to the measurement service through the forwarder's client. The inherited run catches any
 * exception, logs it because logFailure is passed as true, then runs the empty default fail.
 */
package app.analytics.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Tells the measurement service that the activity was created, with its saved state.
 */
public final class ActivityCreatedTask extends AbstractTask {
    public final ActivityLifecycleForwarder callbacks;
    public final Bundle savedInstanceState;
    public final Activity activity;

    public ActivityCreatedTask(ActivityLifecycleForwarder callbacks, Bundle savedInstanceState, Activity activity) {
        super(callbacks.measurement, true);
        this.callbacks = callbacks;
        this.savedInstanceState = savedInstanceState;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws when g is null; run catches that just like a failed remote call.
        Preconditions.checkNotNull(callbacks.measurement.g)
                .onActivityCreated(ObjectWrapper.wrap(this.activity), savedInstanceState, timestamp);
    }
}
