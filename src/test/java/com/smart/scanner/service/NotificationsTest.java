/*
 * Exercises AppNotificationService and the receivers and worker around it under Robolectric. Each
 * test starts the service the way the app does: through language confirmation, boot, the periodic
 * checker, or by building it directly. It then reads the notifications the service posted or the
 * alarm it scheduled. tap inflates a notification layout, clicks one of its views and returns the
 * MainActivity intent. clickTypeOf checks that intent and reads clickType: 1 to 5 for the toolbar
 * buttons, 6 for the reminder and 7 for the unlock push. Tests that change the SDK level or time
 * zone put them back, the time zone in restoreTimeZone and the SDK level in a finally block.
 */
package com.smart.scanner.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.smart.scanner.activity.LanguageSelectionActivity;
import com.smart.scanner.activity.MainActivity;
import com.smart.scanner.broadcast.AlarmReceiver;
import com.smart.scanner.jetpack.ServiceCheckerWorker;
import com.tiny.cam.pdf.scanner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The toolbar notification, the daily reminder, the unlock push and the service's restarts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Captured when the test instance is made, before setLocalHour changes the default, so
     * restoreTimeZone can put it back.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Before
    public void resetProcessState() {
        AppPreferences.instance = null;
        // Clears the service's foreground flag held in its companion, since statics outlive each
        // test.
        AppNotificationService.Companion.setForegroundActive(false);
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Every notification tap must open MainActivity with onGoing set. Returns clickType, or -1
     * when the extra is missing.
     */
    private static int clickTypeOf(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("onGoing", false));
        return intent.getIntExtra("clickType", -1);
    }

    /** Taps the view of the notification's layout; returns the screen it opens. */
    private Intent tap(RemoteViews layout, int viewId) {
        // Inflates the RemoteViews into a throwaway FrameLayout parent so its views exist and can
        // be clicked. Idling runs the click's pending intent before the started activity is read.
        View root = layout.apply(app, new FrameLayout(app));
        root.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        return shadowApp.getNextStartedActivity();
    }

    private void assertServiceStarted() {
        // Takes the next started service off the queue, so calling this twice checks two separate
        // starts.
        Intent started = shadowApp.getNextStartedService();
        assertNotNull(started);
        assertEquals(AppNotificationService.class.getName(), started.getComponent().getClassName());
    }

    private void setToolbar(boolean on) {
        // commit writes the flag before the service next reads it.
        app.getSharedPreferences("MyLangPref", 0).edit().putBoolean("toolbar_status", on).commit();
    }

    @Test
    public void choosingALanguageTurnsOnTheToolbarNotificationWithItsFiveButtonsAndTurningItOffDropsIt() {
        LanguageSelectionActivity language = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        language.onClick(language.findViewById(R.id.confirm));
        // Confirming starts the service at once while toolbar_status is still false. Three seconds
        // later the flag is on and the service has been started a second time.
        assertServiceStarted();
        assertFalse(app.getSharedPreferences("MyLangPref", 0).getBoolean("toolbar_status", true));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(app.getSharedPreferences("MyLangPref", 0).getBoolean("toolbar_status", false));
        assertServiceStarted();

        ServiceController<AppNotificationService> controller = Robolectric.buildService(AppNotificationService.class).create();
        // A start command puts the service in the foreground with notification 1001 on its own
        // channel.
        AppNotificationService service = controller.startCommand(0, 1).get();
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        Notification toolbar = shadowOf(service).getLastForegroundNotification();
        assertEquals("Channel_ID_Service", toolbar.getChannelId());
        assertEquals("Channel_Name_Service", manager.getNotificationChannel("Channel_ID_Service").getName().toString());
        // The five buttons, in this order, must open home with clickType 1 to 5.
        int[] buttons = {R.id.notification_doc, R.id.notification_id, R.id.notification_book, R.id.notification_photo, R.id.notification_code};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(i + 1, clickTypeOf(tap(toolbar.contentView, buttons[i])));
        }

        setToolbar(false);
        // With the flag off, the next start command leaves the foreground and stops the service.
        controller.startCommand(0, 2);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theServiceSetsTheDailyReminderWhoseCheckOpensHomeAndClearsIt() throws Exception {
        // The service's clock reads the wall-clock time of today, as its calendar does.
        SystemClock.setCurrentTimeMillis(Calendar.getInstance().getTimeInMillis());
        Robolectric.buildService(AppNotificationService.class).create();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Creating the service alone schedules the reminder.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // An elapsed-realtime alarm repeating every day, first due within the next 24 hours.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        long untilFirst = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
        assertTrue(untilFirst > 0 && untilFirst <= AlarmManager.INTERVAL_DAY);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.alarm.notice", fired.getAction());
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // Firing the alarm's PendingIntent makes AlarmReceiver post notification 98 on the
        // backup_reminder channel.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();

        Notification reminder = notifications.getNotification(98);
        assertNotNull(reminder);
        assertEquals("backup_reminder", reminder.getChannelId());
        assertEquals("Backup Reminder", manager.getNotificationChannel("backup_reminder").getName().toString());
        Intent check = tap(reminder.bigContentView, R.id.root);
        // Tapping the expanded reminder opens home with clickType 6.
        assertEquals(6, clickTypeOf(check));

        // Home opened with that intent cancels the reminder.
        Robolectric.buildActivity(MainActivity.class, check).setup();
        ShadowLooper.idleMainLooper();
        assertNull(notifications.getNotification(98));
    }

    @Test
    public void belowAndroid12TheToolbarButtonsAndTheDailyReminderWorkEveryTime() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK level R, below Android 12. The finally block restores the real level so later
        // tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            setToolbar(true);
            AppNotificationService service = Robolectric.buildService(AppNotificationService.class).create().get();
            RemoteViews toolbar = shadowOf(service).getLastForegroundNotification().contentView;
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
            // Two rounds stand for two days: the same toolbar button and the same alarm must still
            // work after their first use.
            for (int day = 0; day < 2; day++) {
                assertEquals(1, clickTypeOf(tap(toolbar, R.id.notification_doc)));
                // Cancelling first means the next assert passes only if the alarm posts a new
                // reminder.
                manager.cancel(98);
                alarm.operation.send();
                ShadowLooper.idleMainLooper();
                assertNotNull(notifications.getNotification(98));
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Puts the device in the time zone where it is now this hour of the day. */
    private static void setLocalHour(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // For example, for hour 3 when the UTC hour is 20, floorMod(3 - 20, 24) is 7, and GMT+7
        // then reads 20 + 7 = 27, which is hour 3. The offset is always 0 to 23, so only positive
        // GMT offsets are used.
        int offset = Math.floorMod(hour - utc.get(Calendar.HOUR_OF_DAY), 24);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + offset));
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void unlockingOutsideQuietHoursShowsTheJunkPushWhichOpensTheCleaner() {
        // The junk size that home made.
        new AppPreferences().getPreferences().putString("autoGarbageSize", "1.50");
        // The service is created before the unlock broadcasts are sent.
        Robolectric.buildService(AppNotificationService.class).create();

        setLocalHour(3);
        // Hour 3 falls in quiet hours, so five seconds later no push 99 is shown.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull("quiet hours: nothing shows", notifications.getNotification(99));

        setLocalHour(12);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Notification junk = notifications.getNotification(99);
        assertNotNull(junk);
        // At noon the same unlock shows push 99, and tapping it opens home with clickType 7.
        assertEquals(7, clickTypeOf(tap(junk.bigContentView, R.id.root)));
    }

    @Test
    public void bootAndThePeriodicCheckerStartTheService() throws Exception {
        // Boot completion starts the service directly.
        new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertServiceStarted();

        // Exactly one work entry is queued under the unique name, tagged with the worker's class
        // name.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UNIQUE_WORK_SERVICE_CHECKER").get();
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains(ServiceCheckerWorker.class.getName()));
        // The worker is run by hand with empty input and an executor that runs tasks inline.
        // doWork must succeed and start the service again.
        ServiceCheckerWorker worker = new ServiceCheckerWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null));
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        assertServiceStarted();
    }
}
