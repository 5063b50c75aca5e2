package com.smart.scanner;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import c2.PeriodicWork;
import c2.WorkPolicy;

import com.google.android.gms.ads.MobileAds;
import com.smart.scanner.billing.BillingDataSource;
import com.tencent.mmkv.MMKV;

import d2.ConstraintSolver;
import d2.UniqueWorkChain;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ag.AppState;

import me.pqpo.smartcropperlib.SmartCropper;

/**
 * Application entry point: publishes itself as a static instance and starts app-wide services once
 * per process.
 */
public class GlobalApplication extends Application {

    public int screenHeight = 0;
    /**
     * Null until onCreate runs.
     */
    public static GlobalApplication instance;

    public GlobalApplication() {
        Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(3);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned first because the calls below are handed this instance.
        instance = (GlobalApplication)this;
        SmartCropper.buildImageDetector(this);
        MobileAds.initialize(instance);
        MMKV.initialize(instance);
        TimeUnit unit = TimeUnit.MINUTES;
        PeriodicWork uploadWorkRequest = (PeriodicWork) new PeriodicWork.Builder().build();
        ConstraintSolver workManager = ConstraintSolver.getInstance(instance);
        Objects.requireNonNull(workManager);
        // Enqueued on every process start under one fixed name with the REPLACE policy.
        new UniqueWorkChain(workManager, "UNIQUE_WORK_SERVICE_CHECKER", WorkPolicy.REPLACE,
                Collections.singletonList(uploadWorkRequest), null).enqueue();
        BillingDataSource.getInstance(instance, AppState.knownInAppSkus, AppState.knownSubscriptionSkus, AppState.autoConsumeSkus);
        // Any failure while reading the display leaves screenHeight at 0.
        try {
            WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Height of the default display in pixels.
            this.screenHeight = point.y;
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
        } catch (Exception ignored) {
        }
    }
}
