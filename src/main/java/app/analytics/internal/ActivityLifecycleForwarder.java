/*
 * Relays every activity lifecycle callback into one shared measurement instance by handing a
 * matching task to its c method. Every callback except save-instance-state hands off its task and
 * returns without waiting. That one queues a task together with a result holder, blocks briefly
 * for a bundle, and merges it into the state the framework is saving.
 */
package app.analytics.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared by every task this class creates; ActivityDestroyedTask reaches the service handle g
     * through this reference.
     */
    public final zzee measurement;

    public ActivityLifecycleForwarder(zzee measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        measurement.c(new ActivityCreatedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        measurement.c(new ActivityDestroyedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        measurement.c(new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        measurement.c(new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        measurement.c(new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        measurement.c(new ActivityStoppedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // The holder is created before queueing so that the task can write its result into the
        // same object this method then reads.
        zzbz callback = new zzbz();
        measurement.c(new ActivitySaveInstanceStateTask(this, activity, callback));
        // Waits up to 50 ms for the saved state
        Bundle savedState = callback.zzb(50L);
        // A null result leaves the framework's bundle exactly as it was passed in.
        if (savedState != null) {
            // Copies every saved key into the outgoing bundle, replacing any existing entry that
            // has the same key.
            bundle.putAll(savedState);
        }
    }
}
