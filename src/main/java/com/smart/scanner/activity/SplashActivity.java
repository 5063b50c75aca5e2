/*
 * Splash screen that picks the next screen, optionally after a full-screen ad. onCreate fetches
 * remote config and starts a native ad load, and onResume starts a 10-second progress animation.
 * showSplashAd skips straight to navigation for members or when no reserved ad units remain.
 * Otherwise it takes the next unit from the queue and loads an interstitial, retrying with the
 * following unit when a load fails. Every exit path ends in proceedToNextScreen, which the
 * navigated flag limits to one run.
 */
package com.smart.scanner.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smart.scanner.ads.AdInfo;
import com.tiny.cam.pdf.scanner.R;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;


import app.listeners.RemoteConfigCompleteListener;
import app.listeners.SplashProgressListener;

import ads.AdManager;
import ads.BaseFullScreenAd;
import ads.InterstitialAdHolder;

import prefs.AppPreferences;
import tracking.EventTracker;
import analytics.AnalyticsProvider;
import app.support.MembershipUtils;
import model.PageItem2;

public final class SplashActivity extends BaseActivity {
    public static final int defaultIndex = 0;

    public ValueAnimator progressAnimator;
    public ProgressBar progressBar;
    public FirebaseRemoteConfig remoteConfig;


    /**
     * Several ad callbacks and the failure path can each reach proceedToNextScreen, so this flag
     * keeps the activity from launching the next screen more than once.
     */
    public boolean navigated = false;

    public final void proceedToNextScreen() {
        if (navigated) {
            return;
        }
        navigated = true;
        SharedPreferences p = getSharedPreferences("MyLangPref", MODE_PRIVATE);
        // The flag defaults to false, so a first launch, or one where no language was ever chosen,
        // goes to language selection.
        boolean firstTime = p.getBoolean("language_selected_first_time", false);

        if (firstTime) {
            boolean isMember = MembershipUtils.isMembershipActive();
            String message = "ShowToday" + MembershipUtils.isMembershipShownToday();
            Intrinsics.checkNotNullParameter(message, "message");
            Intent intent;
            // Non-members who have not yet been shown the membership screen today go to
            // SubscribeActivity. Members, and anyone already shown it today, go to MainActivity.
            if (!isMember && !MembershipUtils.isMembershipShownToday()) {
               intent = new Intent(this, SubscribeActivity.class);
               }else{
                intent=new Intent(this, MainActivity.class);
            }
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        } else {
            Intent intent = new Intent(this, LanguageSelectionActivity.class);
            intent.putExtra("isFromMain", false);
            startActivity(intent);
            finish();
        }
    }

    public final void showSplashAd() {
        // Lazily creates the shared preferences singleton
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences preferences = AppPreferences.instance;
        // && binds tighter than ||, so this reads as (member) || (no reserved ad units left).
        // Either condition skips the ad.
        if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false) || AdManager.reserveAds.size() <= 0) {
            proceedToNextScreen();
        } else {
            // poll removes the head of the queue, so each retry after a failed load uses the next
            // unit. For example, three queued units allow at most three load attempts before
            // navigation.
            AdInfo adInfo = AdManager.reserveAds.poll();
            String unitId = adInfo != null ? adInfo.getUnit_id() : null;
            // Throws if the queue entry was null or carried no unit id.
            Intrinsics.checkNotNull(unitId);
            AdManager.defaultUnitId = unitId;

            Intrinsics.checkNotNullParameter("switch AdsUtil.APP_OPEN_ID current is " + AdManager.defaultUnitId, "message");

            BaseFullScreenAd.AdEventListener adEventListener = new BaseFullScreenAd.AdEventListener() {
                @Override
                public void onAdLoaded() {
                    EventTracker.instance.logAdLoaded("int", "int_splash",
                            AdManager.defaultUnitId);
                    // Loading finished, so the bar jumps to full and the animator is cancelled to
                    // stop further progress updates.
                    progressBar.setProgress(100);
                    progressAnimator.cancel();
                    SplashActivity activity = SplashActivity.this;
                    InterstitialAdHolder adHolder = AdManager.reserveAd;
                    // Shows the held interstitial if it is still loaded; otherwise the ad manager
                    // shows one itself.
                    if (adHolder != null && !adHolder.isUnloaded()) {
                        adHolder.show(activity);
                    } else {
                        AdManager.INSTANCE.showAd(activity);
                    }
                }

                @Override
                public void onAdShown() {
                    EventTracker.instance.logAdShow("int", "int_splash",
                            AdManager.defaultUnitId);
                }

                @Override
                public void onAdClicked() {
                    EventTracker.instance.logAdClick("int", "int_splash",
                            AdManager.defaultUnitId);
                }

                @Override
                public void onAdDismissed() {
                    // Clearing the holder lets a later call to showSplashAd request a fresh ad,
                    // because the request below only runs when no holder is set.
                    AdManager.reserveAd = null;
                    proceedToNextScreen();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Intrinsics.checkNotNullParameter("onAdLoadFailed adError " + adError, "message");
                    AdManager.reserveAd = null;
                    // Recursing into showSplashAd polls the next unit. The progress bar is
                    // finished only once the queue is empty.
                    if (AdManager.reserveAds.size() > 0) {
                        showSplashAd();
                    } else {
                        progressBar.setProgress(100);
                        progressAnimator.cancel();
                        AdManager.reserveAd = null;
                        proceedToNextScreen();
                    }
                }

                @Override
                public void onAdFailedToShow() {

                    AdManager.reserveAd = null;
                    proceedToNextScreen();
                }
            };
            if (AppPreferences.instance == null) {
                synchronized (AppPreferences.class) {
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences();
                    }
                }
            }
            AppPreferences currentPreferences = AppPreferences.instance;
            // Membership is read again just before the request. When it is set, the method returns
            // without loading an ad or navigating.
            boolean isPremium = currentPreferences != null
                    && currentPreferences.getPreferences()
                    .getBoolean("user_membership_status", false);
            if (isPremium) {
                return;
            }
            // A held interstitial is never replaced. The new holder is stored here, and the
            // listener callbacks clear it on dismiss or failure.
            if (AdManager.reserveAd == null) {
                EventTracker.instance.logAdRequest("int", "int_splash",
                        AdManager.defaultUnitId);
                AdManager.reserveAd = AdManager.INSTANCE
                        .loadInterstitial(AdManager.defaultUnitId, adEventListener);
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_acvtivity);
        progressBar = findViewById(R.id.progressBar);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Default settings are applied before the fetch below.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(settings);

        // Fetches the remote config, then activates it
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new RemoteConfigCompleteListener(this));
        // fetchAndActivate is asynchronous, so this native ad load starts without waiting for the
        // config result.
        AdManager.INSTANCE.loadNativeAd();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();
        Bundle bundle = new Bundle();
        // The event carries a fixed placeholder pair plus the device time zone ID as its region.
        bundle.putString("key-null", "value-null");
        String region = TimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(region, "getDefault().id");
        bundle.putString("region", region);
        analytics.logEvent("start_page_exp", bundle);
        // A new animator is built on every resume. It ends at 100 over 10,000 ms, and each frame
        // goes to the progress listener.
        progressAnimator = ValueAnimator.ofInt(100);
        progressAnimator.setDuration(10000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(new SplashProgressListener(this));
        progressAnimator.start();
    }

    /**
     * The splash does no document work, so the file callbacks are left empty.
     */
    @Override
    public final void onFileSaved(String fileName) {
    }

    @Override
    public final void onDocumentReady(PageItem2 document, String currentPath, String importJpgPdfDialog) {
    }

}
