package app.filter;

import android.content.Context;

import androidx.work.impl.constraints.trackers.StorageNotLowTracker;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's storage-not-low constraint tracker. */
public final class StorageTracker extends StorageNotLowTracker {
    public StorageTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }
}
