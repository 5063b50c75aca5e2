/*
 * Handles incoming broadcasts by passing AppNotificationService to ServiceRestarter.start, using
 * the application instance as context. Failures are swallowed.
 */
package com.smart.scanner.service;

import services.ServiceRestarter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.scanner.GlobalApplication;

import kotlin.jvm.internal.Intrinsics;

public final class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent's action is never checked, so any broadcast routed here triggers the restart.
        if (context != null) {
            try {
                GlobalApplication globalApplication = GlobalApplication.instance;
                Intrinsics.checkNotNullExpressionValue(globalApplication, "getInstance()");
                ServiceRestarter.start(globalApplication, AppNotificationService.class);
            } catch (Exception unused) {
            }
        }
    }
}
