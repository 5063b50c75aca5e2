/*
 * Drives the app's start under Robolectric. SplashActivity is built, its main looper is advanced,
 * and the activity it starts next shows where it routed. Each test seeds shared preferences,
 * AppPreferences or Firebase Remote Config defaults before the splash runs, so resetProcessState
 * must first clear the AdManager statics and the defaults. The routes checked are language
 * selection on a first run, SubscribeActivity once a language is chosen, and MainActivity for a
 * member or once today's paywall has been seen. The ad tests also read the AdManager queues that
 * the splash filled from the ad_config JSON.
 */
package com.smart.scanner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tiny.cam.pdf.scanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ads.AdManager;
import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash with its remote ad config and splash ad, routing, and the language choice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Two start interstitial units ranked by priority, and one unit for each other slot. The ad
     * test expects the splash to take unit-start-1 and leave one unit in the start queue, and
     * expects the single int_other_all unit to appear in both cleanAds and qrScanAds.
     */
    private static final String AD_CONFIG = "{\"int_start\":[{\"priority\":1,\"unit_id\":\"unit-start-1\"},"
            + "{\"priority\":2,\"unit_id\":\"unit-start-2\"}],"
            + "\"int_other_all\":[{\"priority\":1,\"unit_id\":\"unit-other\"}],"
            + "\"banner_all\":[{\"priority\":1,\"unit_id\":\"unit-banner\"}],"
            + "\"native_clean_result\":[{\"priority\":1,\"unit_id\":\"unit-native\"}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetProcessState() {
        // Robolectric keeps statics between tests; a new process starts with none of these.
        AppPreferences.instance = null;
        AdManager.reserveAd = null;
        AdManager.reserveAds.clear();
        AdManager.cleanAds.clear();
        AdManager.qrGenerateAds.clear();
        AdManager.qrScanAds.clear();
        AdManager.noteOcrAds.clear();
        AdManager.cropCompleteAds.clear();
        AdManager.bannerAds.clear();
        AdManager.nativeResultAds.clear();
        // An empty defaults map leaves ad_config unset, so only tests that set it see any ad
        // units.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        // The device's shared storage, which Robolectric leaves unset.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /**
     * Builds SplashActivity and runs it through setup, then advances the main looper by the given
     * seconds so its delayed work runs. Returns the next activity it started, or null if it
     * started none.
     */
    private Intent runSplash(long seconds) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Sets the flag saying a language was already chosen, so the splash skips language selection.
     * commit writes it synchronously, before the splash reads it.
     */
    private static void chooseLanguage(Context context) {
        context.getSharedPreferences("MyLangPref", 0).edit()
                .putBoolean("language_selected_first_time", true).commit();
    }

    @Test
    public void firstRunOpensLanguageSelection() {
        Intent next = runSplash(11);
        assertNotNull(next);
        assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this assert fails both when the extra is missing and when it is
        // true.
        assertFalse(next.getBooleanExtra("isFromMain", true));
    }

    @Test
    public void confirmingALanguageSavesItAndOpensTheHomeScreen() {
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        View row = new View(activity);
        row.setId(R.id.mainLayout);
        // Position 3, with a row whose id is mainLayout, selects the fourth language; its code is
        // what confirm must save.
        activity.onItemSelected(row, 3);
        String expected = activity.languages.get(3).code;

        activity.onClick(activity.findViewById(R.id.confirm));

        assertEquals(expected, context.getSharedPreferences("MyLangPref", 0).getString("selected_language", null));
        assertTrue(context.getSharedPreferences("MyLangPref", 0).getBoolean("language_selected_first_time", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adConfigFillsTheQueuesAndTheSplashAdIsShownBeforeLeaving() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_config", AD_CONFIG));
        chooseLanguage(context);

        Intent next = runSplash(1);

        // The splash took the first start unit for its interstitial, which was shown and dismissed.
        assertEquals(1, AdManager.reserveAds.size());
        assertEquals("unit-start-1", AdManager.defaultUnitId);
        // cleanAds and qrScanAds each hold the one int_other_all unit.
        assertEquals(1, AdManager.cleanAds.size());
        assertEquals(1, AdManager.qrScanAds.size());
        assertEquals(1, AdManager.bannerAds.size());
        assertEquals(1, AdManager.nativeResultAds.size());
        assertNotNull("the splash left once the ad was dismissed", next);
        // A chosen language without membership routes to the paywall.
        assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyOrMissingAdConfigDoesNotStopTheSplash() {
        chooseLanguage(context);
        // Runs first with no ad_config default at all, then with an empty JSON object; both runs
        // must still leave the splash.
        Intent next = runSplash(1);
        assertNotNull(next);
        assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_config", "{}"));
        next = runSplash(1);
        assertNotNull(next);
        assertTrue(AdManager.reserveAds.isEmpty());
    }

    @Test
    public void aMemberSkipsTheSplashAdAndGoesHome() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("ad_config", AD_CONFIG));
        chooseLanguage(context);
        AppPreferences.instance = new AppPreferences();
        // A stored membership makes the splash skip its interstitial, so both start units stay
        // queued and it routes straight to MainActivity.
        AppPreferences.instance.getPreferences().putBoolean("user_membership_status", true);

        Intent next = runSplash(1);

        assertNull("no interstitial was requested", AdManager.reserveAd);
        assertEquals(2, AdManager.reserveAds.size());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aChosenLanguageAndTodaysPaywallSeenLeadToTheHomeScreen() {
        chooseLanguage(context);
        AppPreferences.instance = new AppPreferences();
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);
        // The key is today's local midnight in milliseconds followed by the suffix. Zeroing the
        // fields above gives the same prefix at any hour of the day.
        AppPreferences.instance.getPreferences().putBoolean(today.getTimeInMillis() + "user_membership_show_of_day", true);
        Intent next = runSplash(11);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Opening home with the splash's intent checks that it sets up and shows its rv_group
        // list.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.rv_group));
    }
}
