/*
 * Shows a backup reminder notification when a broadcast with action "com.alarm.notice" arrives,
 * then logs a "push_receive" analytics event. The event carries type "reminder" and the device's
 * default time zone ID as its region. Broadcasts with any other action are ignored.
 */
package com.smart.scanner.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.smart.scanner.GlobalApplication;

import java.util.TimeZone;

import app.notification.BackupReminderNotification;
import app.notification.NotificationHelper;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsProvider;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The false argument makes the match case-sensitive, and a null action never matches, so
        // such intents do nothing.
        if (StringsKt.equals(intent.getAction(), "com.alarm.notice", false)) {
            GlobalApplication globalApplication = GlobalApplication.instance;
            Intrinsics.checkNotNullExpressionValue(globalApplication, "getInstance()");
            NotificationHelper.showNotificationSafely(new BackupReminderNotification(globalApplication));
            FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
            Bundle bundle = new Bundle();
            bundle.putString("type", "reminder");
            // add the region to the event parameters
            String region = TimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(region, "getDefault().id");
            bundle.putString("region", region);
            analytics.logEvent("push_receive", bundle);
        }
    }
}
