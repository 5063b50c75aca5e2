/*
 * Schedules and cancels exact AlarmManager alarms for work items, each keyed by an integer system
 * id stored in the WorkManager database. scheduleAlarm reuses a work item's stored id when one
 * exists, cancelling its pending alarm before setting the new one; otherwise it takes the next id
 * from a persisted counter and records the pairing. cancelAlarm and setExactAlarm build the
 * PendingIntent from the same context, system id and work item id, so a cancel matches the alarm
 * that an earlier set created.
 */
package app.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import androidx.work.Logger;

import androidx.work.impl.WorkManagerImpl;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

import androidx.work.impl.utils.IdGenerator;

public final class AlarmScheduler {
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void scheduleAlarm(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAtMillis) {
        int intValue;
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdDao = workDatabase.systemIdInfoDao();
        SystemIdInfo existing = systemIdDao.getSystemIdInfo(workSpecId);
        // A work item keeps one id across reschedules, so its old alarm is cancelled first and
        // then replaced with the new trigger time.
        if (existing != null) {
            cancelAlarm(context, workSpecId, existing.systemId);
            setExactAlarm(context, workSpecId, existing.systemId, triggerAtMillis);
            return;
        }
        // Reserve the stored id and persist the following one in a transaction
        synchronized (IdGenerator.class) {
            workDatabase.beginTransaction();
            try {
                Long storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                int nextId = 0;
                if (storedId != null) {
                    intValue = storedId.intValue();
                } else {
                    intValue = 0;
                }
                // The counter wraps: a stored Integer.MAX_VALUE is used once and 0 is stored next;
                // a stored 41 is used and 42 is stored; with nothing stored, id 0 is used and 1 is
                // stored.
                if (intValue != Integer.MAX_VALUE) {
                    nextId = intValue + 1;
                }
                workDatabase.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", nextId));
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }
        // Recorded after the lock is released; the next call for this work item then finds it and
        // takes the reuse branch above.
        systemIdDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, intValue));
        setExactAlarm(context, workSpecId, intValue, triggerAtMillis);
    }

    public static void cancelAlarm(Context context, String workSpecId, int systemId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent service = PendingIntent.getService(context, systemId, androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId), Build.VERSION.SDK_INT >= 23 ? 603979776 : 536870912);
        // When getService returns null or the alarm service is unavailable, nothing is cancelled.
        if (service != null && alarmManager != null) {
            Logger.get().debug(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, Integer.valueOf(systemId)));
            alarmManager.cancel(service);
        }
    }

    public static void setExactAlarm(Context context, String workSpecId, int systemId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        PendingIntent service = PendingIntent.getService(context, systemId, androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId), Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728);
        // Without an AlarmManager the alarm is skipped with no error.
        if (alarmManager != null) {
            alarmManager.setExact(0, triggerAtMillis, service);
        }
    }
}
