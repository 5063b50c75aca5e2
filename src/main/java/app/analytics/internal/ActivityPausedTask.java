/*
 * Sends an activity-paused event, stamped with the task's creation time, to the measurement
 * service through the forwarder's client. Run catches any exception, including the checkNotNull
 * failure when g is null, logs it because logFailure is true, and does nothing more.
 */
package app.analytics.internal;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Tells the measurement service that the activity was paused.
 */
public final class ActivityPausedTask extends AbstractTask {
    public final ActivityLifecycleForwarder callbacks;
    public final Activity activity;

    public ActivityPausedTask(ActivityLifecycleForwarder callbacks, Activity activity) {
        super(callbacks.measurement, true);
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(callbacks.measurement.g).onActivityPaused(ObjectWrapper.wrap(this.activity), timestamp);
    }
}
