/*
 * Keeps a foreground notification in step with a saved toolbar preference and schedules a daily
 * 17:00 broadcast alarm. onCreate and onStartCommand both call updateForegroundNotification, and
 * battery-change broadcasts call it again. Screen-on and user-present broadcasts go through
 * checkQuietHours, which posts a delayed task on the main looper only outside the night windows.
 * The notification id 1001 ties startForeground to the cancel in onDestroy. foregroundActive lives
 * in the companion and is shared by every instance, while hasSentPushEvent and alarmScheduled
 * start false in each new instance.
 */
package com.smart.scanner.service

import services.ServiceRestarter
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import com.google.firebase.analytics.FirebaseAnalytics
import com.smart.scanner.GlobalApplication
import com.smart.scanner.broadcast.AlarmReceiver
import app.notification.NotificationHelper2
import task.QuietHoursCheckTask
import analytics.AnalyticsProvider
import java.util.Calendar
import java.util.TimeZone

class AppNotificationService : Service() {

    /**
     * Built with the service as its context; onDestroy later reads that context back to get the
     * NotificationManager.
     */
    private val notificationHelper = NotificationHelper2(this)

    /**
     * 接收系统广播
     */
    private val systemEventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only the actions matched below do anything; any other action, or a null intent, is only
        // logged.
        override fun onReceive(context: Context, intent: Intent?) {
            "收到系统广播 ${intent?.action}".logE()
            when (intent?.action) {
                Intent.ACTION_BATTERY_CHANGED -> updateForegroundNotification()
                // The running service instance is passed so the delayed task can be given a
                // reference to it.
                Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> checkQuietHours(this@AppNotificationService)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /** 更新通知 */
    private fun updateForegroundNotification() {
        "initializeAppLockerNotification hasSendPushReceiverEvent = $hasSentPushEvent".logE()
        // The "toolbar_status" flag in the "MyLangPref" file decides the branch below, and it
        // defaults to off when the key is missing.
        val hasSharePrefShowToolBar =
            getSharedPreferences("MyLangPref", MODE_PRIVATE).getBoolean("toolbar_status", false)
        "toolbarStatus $hasSharePrefShowToolBar".logE()
        if (hasSharePrefShowToolBar) {
            val notification = notificationHelper.buildNotification()
            try {
                // If startForeground throws, the empty catch leaves foregroundActive and
                // hasSentPushEvent unchanged, so the next call tries again.
                startForeground(1001, notification)
                foregroundActive = true
                // The flag stops a "push_receive" event from being logged on every battery
                // broadcast. It is logged at most once per service instance, tagged with the
                // default time zone id.
                if (!hasSentPushEvent) {
                    val analytics: FirebaseAnalytics = AnalyticsProvider.getAnalytics()
                    val bundle = Bundle()
                    bundle.putString("type", "tool_bar")
                    bundle.putString("region", TimeZone.getDefault().id)
                    analytics.logEvent("push_receive", bundle)
                    hasSentPushEvent = true
                }
            } catch (e: Exception) {

            }
        } else if (foregroundActive) {
            // This branch runs only when the preference is off and this class earlier went to the
            // foreground. It removes the notification and then stops the service.
            stopForeground(true)
            stopSelf()
            foregroundActive = false
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 初始化通知显示
        updateForegroundNotification()
        // 注册系统广播
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        registerReceiver(systemEventReceiver, filter)

        // The guard keeps repeated onCreate calls on the same instance from scheduling a second
        // alarm.
        if (!alarmScheduled) {
            alarmScheduled = true
            //定时通知,每天下午推送提醒通知
            val alarmIntent = Intent(this, AlarmReceiver::class.java)
            alarmIntent.action = "com.alarm.notice"

            // From Android 12 a PendingIntent has to state whether it is mutable, so
            // FLAG_IMMUTABLE is used there.
            val mFlags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val mAlarmSender = PendingIntent.getBroadcast(this, 0, alarmIntent, mFlags)
            val mAlarmManager =
                GlobalApplication.instance.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Moves the calendar to today at 17:00:00.000 in the default time zone.
            val mCalendar: Calendar = Calendar.getInstance()
            mCalendar.setTimeInMillis(System.currentTimeMillis())
            mCalendar.setTimeZone(TimeZone.getDefault())
            mCalendar.set(Calendar.MINUTE, 0)
            mCalendar.set(Calendar.HOUR_OF_DAY, 17) // 每天 17 点
            mCalendar.set(Calendar.SECOND, 0)
            mCalendar.set(Calendar.MILLISECOND, 0)
            val nowElapse = SystemClock.elapsedRealtime()
            val nowMillis = System.currentTimeMillis()
            var triggerTime = mCalendar.timeInMillis
            // For example, at 18:00 today's 17:00 has already passed, so the target becomes 17:00
            // tomorrow, which is 23 hours away.
            if (nowMillis > triggerTime) { //已经过了当日的推送时间
                mCalendar.add(Calendar.DAY_OF_MONTH, 1) //推迟到明天
                triggerTime = mCalendar.getTimeInMillis()
            }
            // ELAPSED_REALTIME_WAKEUP counts from boot, so the wall-clock gap is added to
            // elapsedRealtime. In the example the first alarm fires 23 hours from now and then
            // repeats about every 24 hours.
            mAlarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                nowElapse + (triggerTime - nowMillis),
                AlarmManager.INTERVAL_DAY,
                mAlarmSender
            )
        }
    }

    override fun onDestroy() {
        val mNotificationManager =
            notificationHelper.context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same id that startForeground used, so the notification is cleared.
        mNotificationManager.cancel(1001)
        val context =
            getApplicationContext()
        // Called before the receiver is unregistered, with the application context because the
        // service context is being destroyed.
        ServiceRestarter.start(context, AppNotificationService::class.java)
        unregisterReceiver(systemEventReceiver)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateForegroundNotification()
        // START_STICKY asks the system to recreate the service after it is killed. onCreate then
        // runs again in a new instance.
        return START_STICKY  // 保证服务被杀掉时，系统会重新启动
    }

    var hasSentPushEvent = false


    private var alarmScheduled = false

    companion object {
        /**
         * Shared by all instances, so a new instance can see the value left by an earlier one.
         */
        var foregroundActive: Boolean = false

        /**
         * 不在免打扰时段（0 点到 8 点、22 点以后）时，延迟 3 秒执行推送检查
         */
        fun checkQuietHours(appNotificationService: AppNotificationService) {
            // t1, t2 and t3 are today's 00:00, 08:00 and 22:00 in the default time zone.
            val now = System.currentTimeMillis()

            // 凌晨 0 点的时间戳
            val t1 = Calendar.getInstance().apply {
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.HOUR_OF_DAY, 0)
            }.timeInMillis

            // 早上 8点的时间戳 ,第一个阶段：0到8
            val t2 = Calendar.getInstance().apply {
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.HOUR_OF_DAY, 8)
            }.timeInMillis


            // 晚上10点的时间戳 ,第一个阶段：0到8,第二个阶段 22点以后 到晚上12点
            val t3 = Calendar.getInstance().apply {
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.HOUR_OF_DAY, 22)
            }.timeInMillis

            if (now < t2 && now > t1) {
                return
            } else if (now < t1 + 24 * 60 * 60 * 1000 - 1000 && now > t3) { // 当日 23:59:59 之前
                // The upper bound t1 + 86,399,000 ms is today's 23:59:59. For example, a broadcast
                // at 23:30 returns here, while one at 12:00 matches neither window and falls
                // through.
                return
            }
            // The check runs 3000 ms later on the main thread and receives the time captured
            // above, not the time when it runs.
            Handler(Looper.getMainLooper()).postDelayed(
                QuietHoursCheckTask(now, appNotificationService),
                3000
            )


        }

    }


}
