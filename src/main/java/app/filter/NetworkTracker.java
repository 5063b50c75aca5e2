package app.filter;

import android.content.Context;

import androidx.work.impl.constraints.trackers.NetworkStateTracker;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's network state constraint tracker. */
public final class NetworkTracker extends NetworkStateTracker {
    public NetworkTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }
}
