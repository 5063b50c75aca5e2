package task;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.scanner.service.AppNotificationService;

import java.util.Calendar;

import app.notification.CleanJunkNotification;
import app.notification.NotificationHelper;

/**
 * The push check that AppNotificationService posts 3 s after the screen is unlocked outside quiet
 * hours: shows the "junk found" notification (CleanJunkNotification, click type 7 opens the junk
 * scan), at most once per calendar day. `now` is the unlock time captured by the service.
 */
public final class QuietHoursCheckTask implements Runnable {
    static final String PREFS = "MyLangPref";
    static final String KEY_LAST_JUNK_PUSH = "key_last_junk_push_time";

    public final long now;
    public final AppNotificationService service;

    public QuietHoursCheckTask(long now, AppNotificationService service) {
        this.now = now;
        this.service = service;
    }

    @Override
    public void run() {
        SharedPreferences prefs = service.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long lastPush = prefs.getLong(KEY_LAST_JUNK_PUSH, 0L);
        if (lastPush >= startOfDay(now)) {
            return;
        }
        prefs.edit().putLong(KEY_LAST_JUNK_PUSH, now).apply();
        NotificationHelper.showNotificationSafely(new CleanJunkNotification(service));
    }

    static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
