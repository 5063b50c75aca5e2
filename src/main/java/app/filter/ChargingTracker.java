package app.filter;

import android.content.Context;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's battery charging constraint tracker. */
public final class ChargingTracker extends BatteryChargingTracker {
    public ChargingTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }
}
