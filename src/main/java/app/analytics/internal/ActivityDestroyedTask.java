/*
 * Forwards one activity-destroyed event to the measurement service. The forwarder and the activity
 * are captured at construction, then execute wraps the activity and passes it along with the
 * timestamp held by the base task.
 */
package app.analytics.internal;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityDestroyedTask extends AbstractTask {
    public final ActivityLifecycleForwarder callbacks;
    public final Activity activity;

    @Override
    public final void execute() throws RemoteException {
        // Preconditions.checkNotNull throws a NullPointerException if the service handle g is not
        // set when the task runs.
        Preconditions.checkNotNull(callbacks.measurement.g).onActivityDestroyed(ObjectWrapper.wrap(this.activity), timestamp);
    }

    public ActivityDestroyedTask(ActivityLifecycleForwarder callbacks, Activity activity) {
        super(callbacks.measurement, true);
        this.callbacks = callbacks;
        this.activity = activity;
    }
}
