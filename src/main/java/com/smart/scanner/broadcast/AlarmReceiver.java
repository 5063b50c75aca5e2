package com.smart.scanner.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.g5_2;
import com.smart.scanner.GlobalApplication;

import app.notification.BackupReminderNotification;
import app.notification.NotificationHelper;

import kotlin.text.StringsKt;

import w7.lm;

import analytics.AnalyticsProvider;

/**
 * Runs only for broadcasts whose action matches "com.alarm.notice"; any other action is ignored.
 * When it matches, it shows the backup reminder and then logs a "push_receive" event tagged as
 * type "reminder".
 */
public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        lm.h(context, "context");
        lm.h(intent, "intent");
        if (StringsKt.equals(intent.getAction(), "com.alarm.notice", false)) {
            NotificationHelper notificationHelper = NotificationHelper.instance;
            GlobalApplication globalApplication = GlobalApplication.instance;
            lm.g(globalApplication, "getInstance()");
            // The notification is built with the application instance rather than the receiver's
            // context.
            NotificationHelper.showNotificationSafely(new BackupReminderNotification(globalApplication));
            FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
            Bundle bundle = g5_2.a("type", "reminder");
            // add the region to the event parameters
            androidx.appcompat.widget.d_2.b("getDefault().id", bundle, "region");
            analytics.logEvent("push_receive", bundle);
        }
    }
}
