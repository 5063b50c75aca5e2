package app.filter;

import android.content.Context;

import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's battery-not-low constraint tracker. */
public final class BatteryTracker extends BatteryNotLowTracker {
    public BatteryTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }
}
