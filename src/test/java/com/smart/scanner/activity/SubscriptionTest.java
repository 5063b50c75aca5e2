/*
 * Checks the paywall and plan screens against BillingClient's test hooks. Each test adds products
 * and purchases, then startBilling builds a fresh BillingDataSource that loads them before a
 * screen opens. resetProcessState and dropPurchases clear the BillingClient data and the cached
 * source, so nothing from one test reaches the next. Results are read through MembershipUtils,
 * through the visible views and text of SubscribeActivity and SubscribeDetailActivity, and through
 * where SplashActivity routes: MainActivity when membership is active, SubscribeActivity when it
 * is not and today's paywall has not been seen. Purchase sheets never complete here; pause and
 * resume play the sheet covering the screen and returning.
 */
package com.smart.scanner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.scanner.GlobalApplication;
import com.smart.scanner.billing.BillingDataSource;
import com.tiny.cam.pdf.scanner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ads.AdManager;
import app.support.MembershipUtils;
import common.AppState;
import prefs.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership: the daily paywall, the plan screen in each state, and the member-only gate at the start. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetProcessState() throws Exception {
        AppPreferences.instance = null;
        AdManager.reserveAd = null;
        AdManager.reserveAds.clear();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        ShadowEnvironment.addExternalDir("sdcard");
        // Clears the BillingClient test data, and the next line clears the cached source, so each
        // test starts with no products, purchases or connection.
        BillingClient.clearForTest();
        dropBillingSource();
    }

    @After
    public void dropPurchases() {
        // Clears again after each test so purchases it added cannot reach any later test.
        BillingClient.clearForTest();
    }

    /** A new process has no billing connection yet. */
    private static void dropBillingSource() throws Exception {
        // getDeclaredField and setAccessible reach the field past its access level. Renaming
        // sInstance makes this throw NoSuchFieldException, which fails every test here.
        Field instance = BillingDataSource.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The process start: GlobalApplication connects billing, which loads products and purchases. */
    private static BillingDataSource startBilling() {
        BillingDataSource source = BillingDataSource.getInstance(GlobalApplication.instance,
                AppState.inAppSkus, AppState.subscriptionSkus, AppState.consumableSkus);
        // Idling the main looper runs the callbacks posted there, so products and purchases are
        // loaded before the caller opens a screen. The tests add their products before calling
        // this.
        ShadowLooper.idleMainLooper();
        return source;
    }

    /**
     * Registers a subscription product whose single offer has one pricing phase carrying the given
     * formatted price string; the screens under test parse that string.
     */
    private static void addSubscription(String productId, String price) throws Exception {
        BillingClient.addProductDetailsForTest("{\"productId\":\"" + productId + "\",\"type\":\"subs\","
                + "\"subscriptionOfferDetails\":[{\"offerIdToken\":\"offer-" + productId + "\","
                + "\"pricingPhases\":[{\"formattedPrice\":\"" + price + "\"}]}]}");
    }

    /**
     * Registers lifetime_one_purchase as a one-time product with the given formatted price.
     */
    private static void addLifetime(String price) throws Exception {
        BillingClient.addProductDetailsForTest("{\"productId\":\"lifetime_one_purchase\",\"type\":\"inapp\","
                + "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"" + price + "\"}}");
    }

    /**
     * Builds purchase JSON with a token unique to the product. purchaseTime is in epoch
     * milliseconds, and acknowledged sets whether the app still has to acknowledge it.
     */
    private static String purchaseJson(String productId, long purchaseTime, boolean acknowledged) {
        return "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"token-" + productId + "\","
                + "\"purchaseState\":1,\"purchaseTime\":" + purchaseTime + ",\"acknowledged\":" + acknowledged + "}";
    }

    private static void addSubscriptionPurchase(String productId) throws Exception {
        // Dated now and not yet acknowledged, as a fresh subscription would be.
        BillingClient.addPurchaseForTest("subs", new Purchase(purchaseJson(productId, System.currentTimeMillis(), false), "sig"));
    }

    private static ActivityController<SubscribeDetailActivity> planScreen() {
        // Opens the plan screen as if from the vip_icon source, then idles so billing replies
        // posted on the main looper reach it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeDetailActivity.class).putExtra("source", "vip_icon");
        ActivityController<SubscribeDetailActivity> controller = Robolectric.buildActivity(SubscribeDetailActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The start gate: language chosen, today's paywall not seen yet. */
    private Intent splashNext() {
        // Sets the first-time flag on each call so the splash goes past language selection; the
        // activity it starts next shows whether the membership gate holds.
        context.getSharedPreferences("MyLangPref", 0).edit().putBoolean("language_selected_first_time", true).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        // True only for VISIBLE; INVISIBLE and GONE both count as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void dailyPaywallIsMarkedShownShowsTheYearlyPriceAndContinuesHomeAfterThePurchaseSheet() throws Exception {
        addSubscription("simple_scanner_yearly", "47,88 €");
        startBilling();

        ActivityController<SubscribeActivity> controller = Robolectric.buildActivity(SubscribeActivity.class).setup();
        SubscribeActivity paywall = controller.get();

        // Opening the paywall alone records it as shown today.
        assertTrue(MembershipUtils.isMembershipShownToday());
        // The yearly formatted price goes unchanged into the tips string.
        assertEquals(paywall.getString(R.string.subscribe_tips, "47,88 €"), text(paywall, R.id.subscribe_tips));

        paywall.findViewById(R.id.btn_continue).performClick();
        ShadowLooper.idleMainLooper();
        // The purchase sheet covers the paywall and returns unpaid.
        controller.pause().resume();
        assertFalse(MembershipUtils.isMembershipActive());
        // Home is only expected after one more second of main-looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent next = shadowOf(paywall).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void closingTheDailyPaywallOpensHome() {
        SubscribeActivity paywall = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // No billing setup here: closing needs no products to route home and finish.
        paywall.findViewById(R.id.close).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(paywall).getNextStartedActivity().getComponent().getClassName());
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void freePlanScreenParsesEachPriceFormat() throws Exception {
        addSubscription("simple_scanner_monthly", "4,99 €");
        addSubscription("simple_scanner_yearly", "CHF 9.00");
        addLifetime("$1,299.00");
        startBilling();

        SubscribeDetailActivity screen = planScreen().get();

        assertEquals(screen.getString(R.string.get_premium), text(screen, R.id.premium_title));
        // Yearly is preselected, and the screen records that as plan 3.
        assertTrue("yearly is preselected", shown(screen, R.id.year_select));
        assertEquals(3, screen.selectedPlan);
        // The decimal comma stays, a multi-letter currency stays, and a per-month price keeps its leading zero.
        assertEquals("€4,99", text(screen, R.id.month_basic_price));
        // 9.00 divided by 12 months gives 0.75, written straight after the currency code.
        assertEquals(screen.getString(R.string.year_per_month_price, "CHF0.75"), text(screen, R.id.year_select_price_month));
        assertEquals("CHF 9.00", text(screen, R.id.year_select_price_year));
        // The grouping comma of $1,299.00 is dropped while the decimal point stays.
        assertEquals("$1299.00", text(screen, R.id.lifetime_basic_price));
    }

    @Test
    public void withoutAPurchaseTheGateHoldsAndAPurchaseFoundOnResumeShowsItsPlanAndLiftsTheGate() throws Exception {
        // Billing starts with no products or purchases, so the continue flow cannot complete.
        startBilling();
        ActivityController<SubscribeDetailActivity> controller = planScreen();
        SubscribeDetailActivity screen = controller.get();
        screen.findViewById(R.id.btn_continue).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse("the purchase flow ends unpaid", MembershipUtils.isMembershipActive());
        // Without membership, the splash still routes to the paywall.
        assertEquals(SubscribeActivity.class.getName(), splashNext().getComponent().getClassName());

        // Bought elsewhere: the plan screen finds it when it comes back, and acknowledges it.
        addSubscriptionPurchase("simple_scanner_yearly");
        controller.pause().resume();
        ShadowLooper.idleMainLooper();

        // After the resume, membership is active and the title switches to my_membership. The
        // yearly row is marked as the owned plan and cannot be tapped, and the splash now goes
        // home.
        assertTrue(MembershipUtils.isMembershipActive());
        assertEquals(screen.getString(R.string.my_membership), text(screen, R.id.premium_title));
        assertTrue(shown(screen, R.id.year_have_plan));
        assertFalse(screen.findViewById(R.id.year_container).isClickable());
        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    @Test
    public void aMonthlyMemberChoosingYearlySwitchesPlanAndALifetimeMemberSeesOnlyTheRights() throws Exception {
        addSubscription("simple_scanner_monthly", "$4.99");
        addSubscription("simple_scanner_yearly", "$47.88");
        // An active monthly subscription exists before billing starts, so the screen opens marked
        // as monthly.
        addSubscriptionPurchase("simple_scanner_monthly");
        startBilling();

        SubscribeDetailActivity screen = planScreen().get();
        assertTrue(shown(screen, R.id.month_have_plan));
        screen.findViewById(R.id.year_container).performClick();
        screen.findViewById(R.id.btn_continue).performClick();
        ShadowLooper.idleMainLooper();
        // Picking yearly while monthly is owned sets the state to change_plan before the purchase
        // flow runs.
        assertEquals("change_plan", screen.userPlanState);
        assertTrue("still monthly: the switch ended unpaid", shown(screen, R.id.month_have_plan));

        // An acknowledged lifetime purchase dated epoch millisecond 1. The new screen is opened
        // without calling startBilling again.
        BillingClient.addPurchaseForTest("inapp", new Purchase(purchaseJson("lifetime_one_purchase", 1L, true), "sig"));
        SubscribeDetailActivity lifetime = planScreen().get();
        assertTrue(shown(lifetime, R.id.life_member_rights_container));
        assertFalse(shown(lifetime, R.id.subscribe_three_container));
        assertFalse(lifetime.findViewById(R.id.lifetime_container).isClickable());
    }

    @Test
    public void aLapsedSubscriptionShowsTheRenewScreenWithItsRemainingDays() throws Exception {
        addSubscription("simple_scanner_yearly", "$47.88");
        // Goes one year back, then 65 days forward, then 12 hours back. A year after this purchase
        // lies about 64 days and 12 hours ahead, and the screen is expected to read 65.
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.YEAR, -1);
        bought.add(Calendar.DAY_OF_MONTH, 65);
        bought.add(Calendar.HOUR_OF_DAY, -12);
        // Only a history record exists, with no current purchase, so membership stays inactive
        // while the remaining days are still counted.
        BillingClient.addPurchaseHistoryForTest("subs",
                new PurchaseHistoryRecord(purchaseJson("simple_scanner_yearly", bought.getTimeInMillis(), true), "sig"));
        startBilling();
        // The remaining days are worked out on a thread of their own.
        for (int i = 0; i < 100 && MembershipUtils.getLongPref("key_remaining_days") == 0; i++) {
            Thread.sleep(20);
        }

        SubscribeDetailActivity screen = planScreen().get();

        assertFalse(MembershipUtils.isMembershipActive());
        assertTrue(shown(screen, R.id.remaining_days_container));
        assertTrue(shown(screen, R.id.year_have_plan));
        assertEquals(screen.getString(R.string.subscribe_cancel_expire_day, "65"), text(screen, R.id.remaining_day_text));
        // Renew sets the state to renew and starts a purchase flow that ends unpaid.
        screen.findViewById(R.id.renew).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("renew", screen.userPlanState);
        assertFalse(MembershipUtils.isMembershipActive());
    }
}
