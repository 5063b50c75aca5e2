/*
 * Background work task that hands the application context and AppNotificationService to
 * ServiceRestarter.start. It reports success once that call returns without throwing.
 */
package com.smart.scanner.jetpack;

import services.ServiceRestarter;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.smart.scanner.service.AppNotificationService;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceCheckerWorker extends Worker {
    public ServiceCheckerWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
    }

    @Override // androidx.work.Worker
    public final ListenableWorker.Result doWork() {
        // The application context is used instead of a short-lived one, which is what the restart
        // call gets.
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        ServiceRestarter.start(applicationContext, AppNotificationService.class);
        // Success is returned unconditionally, so WorkManager never retries this work because of
        // its result.
        return ListenableWorker.Result.success();
    }
}
