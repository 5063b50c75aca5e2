/*
 * Sets up process-wide services once at application start: the cropping image detector, the mobile
 * ads SDK, MMKV storage, a periodic background worker, and the billing data source fed with the
 * SKU lists from AppState. As a Configuration.Provider it also supplies WorkManager's
 * configuration. It publishes itself through the static instance and records the display height in
 * screenHeight.
 */
package com.smart.scanner;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.MobileAds;
import com.smart.scanner.billing.BillingDataSource;
import com.smart.scanner.jetpack.ServiceCheckerWorker;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import common.AppState;

import me.pqpo.smartcropperlib.SmartCropper;

public class GlobalApplication extends Application implements Configuration.Provider {

    public int screenHeight = 0;
    /**
     * Null until onCreate runs, then holds the single application object.
     */
    public static GlobalApplication instance;

    public GlobalApplication() {
        Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(3);
    }

    /** WorkManager initialises itself on demand with this configuration at the first getInstance. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before any of the setup calls below, so code that reads
        // GlobalApplication.instance during them already sees this object.
        instance = this;
        SmartCropper.buildImageDetector(this);
        MobileAds.initialize(instance);
        MMKV.initialize(instance);
        TimeUnit unit = TimeUnit.MINUTES;
        // Fifteen minutes is the shortest repeat interval that WorkManager accepts for periodic
        // work.
        PeriodicWorkRequest uploadWorkRequest = new PeriodicWorkRequest.Builder(ServiceCheckerWorker.class, 15, unit).build();
        WorkManager workManager = WorkManager.getInstance(instance);
        Objects.requireNonNull(workManager);
        // A fixed unique name combined with REPLACE means each app start replaces any checker
        // already queued under this name, so only one periodic checker stays scheduled.
        workManager.enqueueUniquePeriodicWork("UNIQUE_WORK_SERVICE_CHECKER", ExistingPeriodicWorkPolicy.REPLACE,
                uploadWorkRequest);
        // Passes the three SKU lists from AppState so the billing source can set itself up at
        // startup.
        BillingDataSource.getInstance(instance, AppState.inAppSkus, AppState.subscriptionSkus, AppState.consumableSkus);
        // Any exception while reading the display is swallowed, which leaves screenHeight at 0.
        try {
            WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Stores the display height in pixels.
            this.screenHeight = point.y;
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
        } catch (Exception ignored) {
        }
    }
}
