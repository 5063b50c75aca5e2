/*
 * Shows the premium plans screen, where a user picks a monthly, yearly or lifetime plan, starts a
 * Google Play purchase, renews or switches plans, and sees which plan they already hold. onCreate
 * binds the views, gets the shared BillingDataSource and subscribes to its LiveData streams, and
 * those streams drive the layout, the price labels, the loading spinner and the purchase
 * analytics. Taps in onClick set selectedPlan and userPlanState, and toggle the visible variant of
 * each plan card. Continue and renew then read those fields to pick which product ids go to
 * launchBillingFlow. onResume reconnects billing or refreshes purchases, and onDestroy releases
 * the static network listener registered in onCreate.
 */
package com.smart.scanner.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import analytics.AnalyticsProvider;
import com.android.billingclient.api.ProductDetails;
import com.smart.scanner.GlobalApplication;
import com.smart.scanner.billing.BillingDataSource;
import com.tiny.cam.pdf.scanner.R;
import com.wang.avi.AVLoadingIndicatorView;
import common.AppState;
import androidx.activity.result.contract.ActivityResultContracts;
import enums.PlanCodeMapper;
import app.listeners.EmptyRunnable;
import billing.SingleMediatorLiveEvent;
import model.PageItem2;
import androidx.activity.result.ActivityResult;
import app.support.MembershipUtils;
import tracking.EventTracker;
import prefs.AppPreferences;
import utils.NetworkMonitor;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each plan card has three mutually exclusive variants: basic, selected, and have-plan for an
 * owned plan. Every handler that changes the selection sets all three for each card it touches, so
 * only one variant is visible at a time.
 */
public class SubscribeDetailActivity extends BaseActivity implements View.OnClickListener, NetworkMonitor.NetworkStateListener {
    public LinearLayoutCompat monthContainer, yearContainer, lifetimeContainer, subscribeThreeContainer;
    public TextView renewText, renewButton, closeButton, restoreButton, monthBasicPrice, monthPlanPrice, monthSelectPrice, lifetimeBasicPrice, lifetimeSelectPrice, yearBasicPriceMonth,
            yearBasicPriceYear, yearSelectPriceMonth, yearSelectPriceYear, yearPlanPriceMonth, yearPlanPriceYear, remainingDayText, btnContinueTips, premiumTitle,
            subscribeDetailDownTips, termsOfUseText, privacyPolicyText, termsPrivacyText, lifeMemberRightsLogo, btnContinue;
    /**
     * The monthly card sets 2. The field is read by Continue, by the purchase-failed logger and by
     * refreshCurrentMemberStatus, and it always holds the last plan chosen on screen.
     */
    public int selectedPlan = 3;//3：年会员；4 终身会员
    /**
     * Assigned in onCreate. onResume and every click handler use it without a null check, so they
     * rely on onCreate having run first.
     */
    public BillingDataSource billingDataSource;
    public ConstraintLayout monthBasic, monthHavePlan, monthSelect, lifetimeBasic, lifetimeSelect, unlockListContainer, lockListContainer,
            remainingDaysContainer, changeSubscriptionContainer, btnContinueContainer, lifeMemberRightsContainer, topContainer, yearHavePlan, yearBasic, yearSelect;
    public AVLoadingIndicatorView loadingView;
    public static final int defaultIndex = 0;
    /**
     * Starts empty and is replaced by the "source" intent extra. That extra can be null when
     * absent, and the value is sent in the analytics bundles and checked by closePage.
     */
    public String source = "";
    /**
     * Set by the renew and Continue branches of onClick, and reported as "user" when the
     * purchaseSuccess observer logs a purchase.
     */
    public String userPlanState = "free"; // free  change_plan  renew
    /**
     * Observed in onCreate, where each value shows or hides loadingView.
     */
    public SingleMediatorLiveEvent<Boolean> loadingLiveData;
    /** A grouping separator in a price: one followed by exactly three digits. */
    private static final String GROUPING = "[,.\\s\u00a0\u202f](?=\\d{3}(?!\\d))";

    /**
     * Result registration runs here, before onCreate, because the Activity Result API only accepts
     * a registration before the activity reaches the created state.
     */
    public SubscribeDetailActivity() {
        new SingleMediatorLiveEvent<>();
        loadingLiveData = new SingleMediatorLiveEvent<>();
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    new Handler().post(new EmptyRunnable());
                }
            }
        });
    }

    /**
     * Empty override: this screen takes no action when this callback fires.
     */
    @Override
    public final void onFileSaved(String msg) {
    }

    /**
     * Empty override, so document-ready callbacks are ignored on this screen.
     */
    @Override
    public final void onDocumentReady(PageItem2 page, String reasonType, String reason) {
    }

    /**
     * When opened with source "cold_start_premium", the main screen is started before this one
     * finishes, so the user does not fall out of the app. Calling equals on the literal also copes
     * with a null source.
     */
    public final void closePage() {
        if ("cold_start_premium".equals(source)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        this.finish();
    }

    /**
     * Dispatches on the tapped view's id. Plan cards only change the selection and the card
     * variants; Continue and the two renew views start billing flows; the policy links open their
     * own screens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                closePage();
                break;
            case R.id.month_container: {
                // Selecting monthly shows the month card's selected variant and returns the
                // lifetime card to basic.
                EventTracker.instance.track("monthly");
                selectedPlan = 2;
                monthSelect.setVisibility(View.VISIBLE);
                monthBasic.setVisibility(View.GONE);
                monthHavePlan.setVisibility(View.GONE);

                // Lazily creates the AppPreferences singleton under the class lock. The second
                // null check keeps two racing threads from both creating it, and the same block
                // recurs wherever preferences are read.
                if (AppPreferences.instance == null) {
                    synchronized (AppPreferences.class) {
                        if (AppPreferences.instance == null) {
                            AppPreferences.instance = new AppPreferences();
                        }
                    }
                }
                AppPreferences prefs = AppPreferences.instance;
                int storedType = prefs.getPreferences().getInt("user_membership_type", -1);
                // Maps the stored type as follows: -1 gives 1, 0 gives 2, 1 gives 3, 2 gives 4, 3
                // gives 5, and any other value gives 1. So the yearly card shows its have-plan
                // variant only when the stored type is 1.
                int index = storedType != -1 ? storedType != 0 ? storedType != 1 ? storedType != 2 ? storedType != 3 ? 1 : 5 : 4 : 3 : 2 : 1;
                if (index == 3) {
                    yearBasic.setVisibility(View.GONE);
                    yearHavePlan.setVisibility(View.VISIBLE);
                } else {
                    yearBasic.setVisibility(View.VISIBLE);
                    yearHavePlan.setVisibility(View.GONE);
                }

                yearSelect.setVisibility(View.GONE);
                lifetimeBasic.setVisibility(View.VISIBLE);
                lifetimeSelect.setVisibility(View.GONE);
                btnContinueTips.setVisibility(View.GONE);
                break;
            }
            case R.id.year_container:
                EventTracker.instance.track("yearly");
                // The yearly card shares its setup with the paywall default view.
                showTrialLayout();
                break;
            case R.id.lifetime_container:
                EventTracker.instance.track("life_time");
                selectedPlan = 4;
                // The month card shows as owned only when MembershipUtils reports 2, and the year
                // card only when it reports 3. Any other value shows both in their basic variant.
                if (MembershipUtils.getMembershipType() == 2) {
                    monthSelect.setVisibility(View.GONE);
                    monthBasic.setVisibility(View.GONE);
                    monthHavePlan.setVisibility(View.VISIBLE);
                } else {
                    monthSelect.setVisibility(View.GONE);
                    monthBasic.setVisibility(View.VISIBLE);
                    monthHavePlan.setVisibility(View.GONE);
                }

                if (MembershipUtils.getMembershipType() == 3) {
                    yearBasic.setVisibility(View.GONE);
                    yearHavePlan.setVisibility(View.VISIBLE);
                } else {
                    yearBasic.setVisibility(View.VISIBLE);
                    yearHavePlan.setVisibility(View.GONE);
                }

                yearSelect.setVisibility(View.GONE);
                lifetimeBasic.setVisibility(View.GONE);
                lifetimeSelect.setVisibility(View.VISIBLE);
                // Lifetime is a one-off purchase, so the tip under Continue switches to the
                // one-time text instead of the trial text.
                btnContinueTips.setVisibility(View.VISIBLE);
                btnContinueTips.setText(getString(R.string.one_time_purchase_tips));
                break;
            case R.id.renew_btn:
            case R.id.renew:
                // Channel is empty, version is a fixed label, and region is the default time zone
                // id, such as "Europe/Paris".
                Bundle bundle = new Bundle();
                bundle.putString("channel", "");
                bundle.putString("version", "1.33");
                bundle.putString("region", TimeZone.getDefault().getID());
                AnalyticsProvider.getAnalytics().logEvent("premium_renew_click", bundle);

                int membershipType = billingDataSource.membershipType;
                userPlanState = "renew";
                // Renews the product matching the current membership. Ordinal 1 relaunches monthly
                // and 2 relaunches yearly. Any other ordinal starts no flow, but the click is
                // still logged and userPlanState is still set to renew.
                switch (PlanCodeMapper.ordinal(membershipType)) {
                    case 1:
                        billingDataSource.launchBillingFlow(this, "simple_scanner_monthly");
                        break;
                    case 2:
                        billingDataSource.launchBillingFlow(this, "simple_scanner_yearly");
                        break;
                }
                break;
            case R.id.btn_continue: {
                // Stays empty when the selected plan's ordinal is not 1, 2 or 3.
                String type = "";
                switch (PlanCodeMapper.ordinal(this.selectedPlan)) {
                    case 1:
                        type = "monthly";
                        break;
                    case 2:
                        type = "yearly";
                        break;
                    case 3:
                        type = "life_time";
                        break;
                }
                String source = this.source;
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", type);
                if (AppPreferences.instance == null) {
                    synchronized (AppPreferences.class) {
                        if (AppPreferences.instance == null) {
                            AppPreferences.instance = new AppPreferences();
                        }
                    }
                }
                AppPreferences prefs = AppPreferences.instance;
                // Logged as "vip" only when the stored status flag is true. A flag that was never
                // stored reads as false, so the user is logged as free.
                String user = "free";
                boolean b = false;
                if (prefs != null) {
                    b = prefs.getPreferences().getBoolean("user_membership_status", false);
                }
                if (b) {
                    user = "vip";
                }
                bundle2.putString("source", source);
                bundle2.putString("user", user);
                bundle2.putString("channel", "");
                bundle2.putString("version", "1.33");
                bundle2.putString("region", TimeZone.getDefault().getID());
                AnalyticsProvider.getAnalytics().logEvent("premium_mainpage_click", bundle2);
                int storedType = prefs.getPreferences().getInt("user_membership_type", -1);
                // Same stored-type mapping as in the monthly card branch. Here it feeds
                // PlanCodeMapper.ordinal to choose between a plan switch and a fresh purchase.
                int currentMembership = storedType != -1 ? storedType != 0 ? storedType != 1 ? storedType != 2 ? storedType != 3 ? 1 : 5 : 4 : 3 : 2 : 1;
                switch (PlanCodeMapper.ordinal(currentMembership)) {
                    case 1:
                        // Current ordinal 1: choosing ordinal 2 switches plans, passing the yearly
                        // id first and the monthly id second. Choosing ordinal 3 buys lifetime.
                        // Choosing the current plan again starts nothing.
                        switch (PlanCodeMapper.ordinal(this.selectedPlan)) {
                            case 2:
                                userPlanState = "change_plan";
                                billingDataSource.launchBillingFlow(this, "simple_scanner_yearly", "simple_scanner_monthly");
                                break;
                            case 3:
                                // A lifetime purchase here leaves userPlanState at whatever it
                                // held before, because only the switch branches set it.
                                billingDataSource.launchBillingFlow(this, "lifetime_one_purchase");
                                break;
                        }
                        break;
                    case 2:
                        // Mirror of the branch above: from ordinal 2, choosing ordinal 1 switches
                        // to monthly, with the yearly id passed second.
                        switch (PlanCodeMapper.ordinal(this.selectedPlan)) {
                            case 1:
                                userPlanState = "change_plan";
                                billingDataSource.launchBillingFlow(this, "simple_scanner_monthly", "simple_scanner_yearly");
                                break;
                            case 3:
                                billingDataSource.launchBillingFlow(this, "lifetime_one_purchase");
                                break;
                        }
                        break;
                    // Ordinals 0 and 4 buy the chosen product outright. Ordinal 3, and any value
                    // without a case, starts no flow at all.
                    case 0:
                    case 4:
                        userPlanState = "free";
                        switch (PlanCodeMapper.ordinal(this.selectedPlan)) {
                            case 1:
                                billingDataSource.launchBillingFlow(this, "simple_scanner_monthly");
                                break;
                            case 2:
                                billingDataSource.launchBillingFlow(this, "simple_scanner_yearly");
                                break;
                            case 3:
                                billingDataSource.launchBillingFlow(this, "lifetime_one_purchase");
                                break;
                        }
                        break;
                }
                break;
            }
            case R.id.privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.terms_of_use:
                startActivity(new Intent(this, TermsOfServiceActivity.class));
                break;
            case R.id.restore:
                Bundle bundle3 = new Bundle();
                bundle3.putString("channel", "");
                bundle3.putString("version", "1.33");
                bundle3.putString("region", TimeZone.getDefault().getID());
                AnalyticsProvider.getAnalytics().logEvent("premium_restore_click", bundle3);
                break;
        }
    }

    /**
     * Makes yearly (3) the selected plan and shows its selected variant with the seven-day trial
     * tip. The month card shows as owned only when the stored-type mapping yields 2, which happens
     * only for a stored 0.
     */
    public final void showTrialLayout() {
        this.selectedPlan = 3;
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences prefs = AppPreferences.instance;
        int b = prefs.getPreferences().getInt("user_membership_type", -1);
        int membershipType = b != -1 ? b != 0 ? b != 1 ? b != 2 ? b != 3 ? 1 : 5 : 4 : 3 : 2 : 1;
        if (membershipType == 2) {
            monthSelect.setVisibility(View.GONE);
            monthBasic.setVisibility(View.GONE);
            monthHavePlan.setVisibility(View.VISIBLE);
        } else {
            monthSelect.setVisibility(View.GONE);
            monthBasic.setVisibility(View.VISIBLE);
            monthHavePlan.setVisibility(View.GONE);
        }

        yearBasic.setVisibility(View.GONE);
        yearHavePlan.setVisibility(View.GONE);
        yearSelect.setVisibility(View.VISIBLE);
        lifetimeBasic.setVisibility(View.VISIBLE);
        lifetimeSelect.setVisibility(View.GONE);
        btnContinueTips.setVisibility(View.VISIBLE);
        btnContinueTips.setText(getString(R.string.try_7_days_tips));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_subscribe_detail);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is missing, which replaces the empty
            // default.
            source = intent.getStringExtra("source");
        }

        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        boolean b = false;
        AppPreferences prefs = AppPreferences.instance;
        if (prefs != null) {
            b = prefs.getPreferences().getBoolean("user_membership_status", false);
        }
        String user = "free";
        if (b) {
            user = "vip";
        }
        bundle.putString("user", user);
        bundle.putString("channel", "");
        bundle.putString("version", "1.33");
        bundle.putString("region", TimeZone.getDefault().getID());
        AnalyticsProvider.getAnalytics().logEvent("premium_mainpage_show", bundle);

        // The billing source is obtained with the application object, not this activity, along
        // with the three product lists from AppState.
        this.billingDataSource = BillingDataSource.getInstance(GlobalApplication.instance, AppState.inAppSkus, AppState.subscriptionSkus, AppState.consumableSkus);
        // The listener is a static field. onDestroy clears it only if it still points at this
        // instance, so a newer screen's listener is never removed.
        NetworkMonitor.listener = this;
        IntentFilter networkChangeFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on the application context, so onDestroy has to unregister through that same
        // context. isRegistered tells it a registration was made.
        getApplicationContext().registerReceiver(NetworkMonitor.receiver, networkChangeFilter);
        NetworkMonitor.isRegistered = true;

        this.remainingDayText = (TextView) findViewById(R.id.remaining_day_text);
        this.lifetimeContainer = (LinearLayoutCompat) findViewById(R.id.lifetime_container);
        this.monthContainer = (LinearLayoutCompat) findViewById(R.id.month_container);
        this.yearContainer = (LinearLayoutCompat) findViewById(R.id.year_container);
        this.monthBasic = (ConstraintLayout) findViewById(R.id.month_basic);
        this.monthHavePlan = (ConstraintLayout) findViewById(R.id.month_have_plan);
        this.monthSelect = (ConstraintLayout) findViewById(R.id.month_select);
        this.yearBasic = (ConstraintLayout) findViewById(R.id.year_basic);
        this.yearHavePlan = (ConstraintLayout) findViewById(R.id.year_have_plan);
        this.yearSelect = (ConstraintLayout) findViewById(R.id.year_select);
        this.monthBasicPrice = (TextView) findViewById(R.id.month_basic_price);
        this.monthPlanPrice = (TextView) findViewById(R.id.month_plan_price);
        this.monthSelectPrice = (TextView) findViewById(R.id.month_select_price);
        this.yearBasicPriceMonth = (TextView) findViewById(R.id.year_basic_price_month);
        this.yearBasicPriceYear = (TextView) findViewById(R.id.year_basic_price_year);
        this.yearSelectPriceMonth = (TextView) findViewById(R.id.year_select_price_month);
        this.yearSelectPriceYear = (TextView) findViewById(R.id.year_select_price_year);
        this.yearPlanPriceMonth = (TextView) findViewById(R.id.year_plan_price_month);
        this.yearPlanPriceYear = (TextView) findViewById(R.id.year_plan_price_year);
        this.lifetimeBasicPrice = (TextView) findViewById(R.id.lifetime_basic_price);
        this.lifetimeSelectPrice = (TextView) findViewById(R.id.lifetime_select_price);
        this.loadingView = (AVLoadingIndicatorView) findViewById(R.id.loading);
        this.closeButton = (TextView) findViewById(R.id.close);
        this.renewText = (TextView) findViewById(R.id.renew);
        this.renewButton = (TextView) findViewById(R.id.renew_btn);
        // The spinner stays hidden until loadingLiveData or billingInProgress reports work in
        // progress.
        this.loadingView.hide();
        this.lifetimeBasic = (ConstraintLayout) findViewById(R.id.lifetime_basic);
        this.lifetimeSelect = (ConstraintLayout) findViewById(R.id.lifetime_select);
        this.unlockListContainer = (ConstraintLayout) findViewById(R.id.unlock_list_container);
        this.lockListContainer = (ConstraintLayout) findViewById(R.id.lock_list_container);
        this.remainingDaysContainer = (ConstraintLayout) findViewById(R.id.remaining_days_container);
        this.changeSubscriptionContainer = (ConstraintLayout) findViewById(R.id.change_subscription_container);
        this.subscribeThreeContainer = (LinearLayoutCompat) findViewById(R.id.subscribe_three_container);
        this.btnContinueContainer = (ConstraintLayout) findViewById(R.id.btn_continue_container);
        this.topContainer = (ConstraintLayout) findViewById(R.id.top_container);
        this.lifeMemberRightsContainer = (ConstraintLayout) findViewById(R.id.life_member_rights_container);
        this.premiumTitle = (TextView) findViewById(R.id.premium_title);
        this.btnContinueTips = (TextView) findViewById(R.id.btn_continue_tips);
        this.restoreButton = (TextView) findViewById(R.id.restore);
        this.subscribeDetailDownTips = (TextView) findViewById(R.id.subscribe_detail_down_tips);
        this.termsPrivacyText = (TextView) findViewById(R.id.terms_privacy);
        this.termsOfUseText = (TextView) findViewById(R.id.terms_of_use);
        this.privacyPolicyText = (TextView) findViewById(R.id.privacy_policy);
        this.lifeMemberRightsLogo = (TextView) findViewById(R.id.life_member_rights_logo);
        this.btnContinue = (TextView) findViewById(R.id.btn_continue);
        privacyPolicyText.setOnClickListener(this);
        termsOfUseText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        monthContainer.setOnClickListener(this);
        yearContainer.setOnClickListener(this);
        lifetimeContainer.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        renewText.setOnClickListener(this);
        renewButton.setOnClickListener(this);
        TextView btn = findViewById(R.id.btn_continue_square);
        // Slides the square button's content horizontally, from -10 to 900 pixels, every two
        // seconds without end. Because fillAfter is false, each cycle starts again from the
        // original position.
        TranslateAnimation translateAnimation = new TranslateAnimation(-10.0f, 900.0f, 0.0f, 0.0f);
        translateAnimation.setFillAfter(false);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(Animation.INFINITE);

        btn.startAnimation(translateAnimation);
        // LiveData observers bound to this activity fire only while it is started and are removed
        // on destroy. The Boolean value itself is ignored here: each change rebuilds the layout
        // and re-reads every price from the billing source.
        this.billingDataSource.memberStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean item) {
                SubscribeDetailActivity.this.refreshCurrentMemberStatus();

                // price of the first monthly offer, as currency symbol followed by the amount
                String monthPriceStr = " ";
                // Only the first entry in the map's iteration order is read. An empty map leaves a
                // single space as the shown price.
                Iterator monthIterator = SubscribeDetailActivity.this.billingDataSource.monthlyOffers.entrySet().iterator();
                if (monthIterator.hasNext()) {
                    ProductDetails.SubscriptionOfferDetails monthOffer =
                            (ProductDetails.SubscriptionOfferDetails) ((Map.Entry) monthIterator.next()).getValue();
                    // Phases are tried in list order, and the first one whose text contains a
                    // number supplies the price. Phases without a digit are skipped.
                    for (ProductDetails.PricingPhase phase : monthOffer.getPricingPhases().getPricingPhaseList()) {
                        // Grouping separators are dropped before matching, so "$1,299.00" is read as
                        // 1299.00 and "4,99 €" keeps its decimal comma.
                        String formattedPrice = phase.getFormattedPrice().replaceAll(GROUPING, "");
                        // Matches the first run of digits, with one optional decimal part, so
                        // "US$4.99" yields 4.99.
                        Matcher matcher = Pattern.compile("\\d+(?:[.,]\\d+)?", Pattern.MULTILINE).matcher(formattedPrice);
                        if (!matcher.find()) {
                            continue;
                        }
                        String priceStr = matcher.group();
                        // Removes every occurrence of the number's text. What remains is treated
                        // as the currency.
                        String currencyPart = formattedPrice.replace(priceStr, "");
                        // The number is cut out and what is left, trimmed, is the currency, so
                        // "CHF 4.99" shows as "CHF4.99".
                        String currencyType = currencyPart.trim();
                        monthPriceStr = currencyType + priceStr;
                        break;
                    }
                }

                // yearly price divided into twelve monthly parts
                String yearPriceStr = " ";
                // Same first-entry rule as for the monthly offers, applied to the yearly offers.
                Iterator yearIterator = SubscribeDetailActivity.this.billingDataSource.yearlyOffers.entrySet().iterator();
                if (yearIterator.hasNext()) {
                    ProductDetails.SubscriptionOfferDetails yearOffer =
                            (ProductDetails.SubscriptionOfferDetails) ((Map.Entry) yearIterator.next()).getValue();
                    for (ProductDetails.PricingPhase phase : yearOffer.getPricingPhases().getPricingPhaseList()) {
                        String formattedPrice = phase.getFormattedPrice().replaceAll(GROUPING, "");
                        Matcher matcher = Pattern.compile("\\d+(?:[.,]\\d+)?", Pattern.MULTILINE).matcher(formattedPrice);
                        if (!matcher.find()) {
                            continue;
                        }
                        String subscriptPriceYearly = matcher.group();
                        String currencyPart = formattedPrice.replace(subscriptPriceYearly, "");
                        String currencySymbol2 = currencyPart.trim();
                        // Example: "$47.88" a year gives 47.88 / 12 = 3.99, shown as "$3.99", and
                        // 6.00 a year shows "0.50".
                        double monthPriceNumber = Double.parseDouble(subscriptPriceYearly.replace(',', '.')) / 12.0d;
                        // A DecimalFormat built from a pattern uses the default locale's symbols
                        // and rounds half-even. So 10.00 a year gives 0.8333, shown as "0.83", or
                        // as "0,83" in a comma-decimal locale.
                        String format = new DecimalFormat("0.00").format(monthPriceNumber);
                        yearPriceStr = currencySymbol2 + format;
                        break;
                    }
                }
                String yearlyPrice = SubscribeDetailActivity.this.billingDataSource.getYearlyFormattedPrice();

                // Unlike the subscription maps, here the product is the map key, and entries are
                // tried until one yields a number. A product with no one-time offer becomes a
                // single space, which has no digit and is skipped.
                Iterator lifetimeIterator = SubscribeDetailActivity.this.billingDataSource.lifetimeProducts.entrySet().iterator();
                String lifetimePriceStr = " ";
                while (lifetimeIterator.hasNext()) {
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails =
                            ((ProductDetails) ((Map.Entry) lifetimeIterator.next()).getKey()).getOneTimePurchaseOfferDetails();
                    String priceStringTemp = offerDetails != null ? offerDetails.getFormattedPrice().replaceAll(GROUPING, "") : " ";
                    Matcher matcher = Pattern.compile("\\d+(?:[.,]\\d+)?", Pattern.MULTILINE).matcher(priceStringTemp);
                    if (!matcher.find()) {
                        continue;
                    }
                    String priceStr2 = matcher.group();
                    String currencyPart = priceStringTemp.replace(priceStr2, "");
                    String currencySymbol2 = currencyPart.trim();
                    lifetimePriceStr = currencySymbol2 + priceStr2;
                    break;
                }
                // The same strings fill every variant of a card, so the price is correct whichever
                // variant the layout left visible. The yearly per-month text is wrapped in the
                // year_per_month_price string resource.
                SubscribeDetailActivity.this.monthBasicPrice.setText(monthPriceStr);
                SubscribeDetailActivity.this.monthPlanPrice.setText(monthPriceStr);
                SubscribeDetailActivity.this.monthSelectPrice.setText(monthPriceStr);
                SubscribeDetailActivity.this.yearBasicPriceMonth.setText(getString(R.string.year_per_month_price, yearPriceStr));
                SubscribeDetailActivity.this.yearBasicPriceYear.setText(yearlyPrice);
                SubscribeDetailActivity.this.yearSelectPriceMonth.setText(getString(R.string.year_per_month_price, yearPriceStr));
                SubscribeDetailActivity.this.yearSelectPriceYear.setText(yearlyPrice);
                SubscribeDetailActivity.this.yearPlanPriceMonth.setText(getString(R.string.year_per_month_price, yearPriceStr));
                SubscribeDetailActivity.this.yearPlanPriceYear.setText(yearlyPrice);
                SubscribeDetailActivity.this.lifetimeBasicPrice.setText(lifetimePriceStr);
                SubscribeDetailActivity.this.lifetimeSelectPrice.setText(lifetimePriceStr);
            }
        });

        loadingLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isVisible) {
                // The Boolean is unboxed, so every posted value must be non-null.
                if (isVisible) {
                    loadingView.show();
                } else {
                    loadingView.hide();
                }
            }
        });

        this.billingDataSource.purchaseSuccess.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String type) {
                int index = -1;
                // The hash picks a candidate and equals confirms it. Any other string, even one
                // with an equal hash, leaves index at -1.
                switch (type.hashCode()) {
                    case -481964176:
                        if (type.equals("lifetime_one_purchase")) {
                            index = 0;
                            break;
                        }
                        break;
                    case 1161900607:
                        if (type.equals("simple_scanner_monthly")) {
                            index = 1;
                            break;
                        }
                        break;
                    case 1618332184:
                        if (type.equals("simple_scanner_yearly")) {
                            index = 2;
                            break;
                        }
                        break;
                }

                // An unrecognised product id is logged with an empty type.
                String purchasePlanType = index == 0 ? "life_time" : index == 1 ? "monthly" : index == 2 ? "yearly" : "";
                String source = SubscribeDetailActivity.this.source;
                String user = userPlanState;
                Bundle bundle = new Bundle();
                bundle.putString("type", purchasePlanType);
                bundle.putString("source", source);
                bundle.putString("user", user);
                bundle.putString("channel", "");
                bundle.putString("version", "1.33");
                bundle.putString("region", TimeZone.getDefault().getID());
                AnalyticsProvider.getAnalytics().logEvent("premium_purchase_success", bundle);
            }
        });

        this.billingDataSource.purchaseFailed.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean item) {
                String type;
                // Uses the plan selected on screen when the failure arrives. The user field is
                // always logged as free, unlike the success event, which reports userPlanState.
                switch (PlanCodeMapper.ordinal(selectedPlan)) {
                    case 1:
                        type = "monthly";
                        break;
                    case 2:
                        type = "yearly";
                        break;
                    case 3:
                        type = "life_time";
                        break;
                    default:
                        type = "";
                }
                String source = SubscribeDetailActivity.this.source;
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("source", source);
                bundle.putString("user", "free");
                bundle.putString("channel", "");
                bundle.putString("version", "1.33");
                bundle.putString("region", TimeZone.getDefault().getID());
                AnalyticsProvider.getAnalytics().logEvent("premium_purchase_fail", bundle);
            }
        });
        // Drives the same spinner as loadingLiveData, so whichever stream posts last decides its
        // visibility.
        this.billingDataSource.billingInProgress.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPurchaseSubInApp) {
                if (isPurchaseSubInApp) {
                    loadingView.show();
                } else {
                    loadingView.hide();
                }
            }
        });
    }

    /**
     * Picks one of five layouts from the ordinal of the current membership type and sets which
     * plan cards accept taps. An ordinal with no case leaves the screen unchanged.
     */
    private void refreshCurrentMemberStatus() {
        switch (PlanCodeMapper.ordinal(MembershipUtils.getMembershipType())) {
            case 0:
                restoreButton.setVisibility(View.GONE);
                topContainer.setVisibility(View.VISIBLE);
                lockListContainer.setVisibility(View.VISIBLE);
                unlockListContainer.setVisibility(View.GONE);
                remainingDaysContainer.setVisibility(View.GONE);
                changeSubscriptionContainer.setVisibility(View.GONE);
                subscribeThreeContainer.setVisibility(View.VISIBLE);
                btnContinueContainer.setVisibility(View.VISIBLE);
                btnContinueTips.setVisibility(View.VISIBLE);
                subscribeDetailDownTips.setVisibility(View.VISIBLE);
                termsOfUseText.setVisibility(View.VISIBLE);
                privacyPolicyText.setVisibility(View.VISIBLE);
                termsPrivacyText.setVisibility(View.VISIBLE);
                lifeMemberRightsContainer.setVisibility(View.GONE);
                lifeMemberRightsLogo.setVisibility(View.GONE);
                premiumTitle.setText(getString(R.string.get_premium));
                // Called after the paywall sections are made visible, so the default selection is
                // the yearly plan with its trial tip.
                showTrialLayout();
                monthContainer.setClickable(true);
                yearContainer.setClickable(true);
                lifetimeContainer.setClickable(true);
                break;
            case 1:
                // The owned monthly card is made unclickable, so it cannot be selected again.
                // Yearly and lifetime stay available.
                this.monthContainer.setClickable(false);
                this.yearContainer.setClickable(true);
                this.lifetimeContainer.setClickable(true);
                showMonthlyOwnedLayout();
                break;
            case 2:
                this.monthContainer.setClickable(true);
                this.yearContainer.setClickable(false);
                this.lifetimeContainer.setClickable(true);
                showYearlyOwnedLayout();
                break;
            case 3:
                // Hides every purchase control and shows the member-rights block. All three cards
                // are made unclickable, so nothing can be selected.
                restoreButton.setVisibility(View.GONE);
                topContainer.setVisibility(View.GONE);
                lockListContainer.setVisibility(View.GONE);
                unlockListContainer.setVisibility(View.GONE);
                remainingDaysContainer.setVisibility(View.GONE);
                changeSubscriptionContainer.setVisibility(View.GONE);
                subscribeThreeContainer.setVisibility(View.GONE);
                btnContinueContainer.setVisibility(View.GONE);
                btnContinueTips.setVisibility(View.GONE);
                subscribeDetailDownTips.setVisibility(View.GONE);
                termsOfUseText.setVisibility(View.GONE);
                privacyPolicyText.setVisibility(View.GONE);
                termsPrivacyText.setVisibility(View.GONE);
                lifeMemberRightsContainer.setVisibility(View.VISIBLE);
                lifeMemberRightsLogo.setVisibility(View.VISIBLE);
                premiumTitle.setText(getString(R.string.my_membership));
                monthContainer.setClickable(false);
                yearContainer.setClickable(false);
                lifetimeContainer.setClickable(false);
                break;
            case 4:
                // Ordinal 1 of the billing source's membership type takes the monthly path, and 2
                // takes the yearly path. Any other value skips both, but the remaining-days row
                // and renew event below are still shown and logged.
                int plan = PlanCodeMapper.ordinal(billingDataSource.membershipType);
                if (plan != 1) {
                    if (plan == 2) {
                        this.yearContainer.setClickable(true);
                        showYearlyOwnedLayout();
                        // This has to come after showYearlyOwnedLayout. That method preselects
                        // lifetime (4), and these lines move the selection back to the owned
                        // yearly plan and return lifetime to basic.
                        this.selectedPlan = 3;
                        lifetimeBasic.setVisibility(View.VISIBLE);
                        lifetimeSelect.setVisibility(View.GONE);
                        monthSelect.setVisibility(View.GONE);
                        monthBasic.setVisibility(View.VISIBLE);
                        monthHavePlan.setVisibility(View.GONE);
                    }
                } else {
                    this.monthContainer.setClickable(true);
                    showMonthlyOwnedLayout();
                    // Same ordering rule as the yearly path: showMonthlyOwnedLayout preselected
                    // lifetime, so the owned monthly plan is selected again here.
                    this.selectedPlan = 2;
                    yearBasic.setVisibility(View.VISIBLE);
                    yearHavePlan.setVisibility(View.GONE);
                    yearSelect.setVisibility(View.GONE);
                    lifetimeBasic.setVisibility(View.VISIBLE);
                    lifetimeSelect.setVisibility(View.GONE);
                }
                remainingDaysContainer.setVisibility(View.VISIBLE);
                subscribeDetailDownTips.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("channel", "");
                bundle.putString("version", "1.33");
                bundle.putString("region", TimeZone.getDefault().getID());
                AnalyticsProvider.getAnalytics().logEvent("premium_renew_show", bundle);
                TextView textView = this.remainingDayText;
                Object[] objArr = new Object[1];
                if (AppPreferences.instance == null) {
                    synchronized (AppPreferences.class) {
                        if (AppPreferences.instance == null) {
                            AppPreferences.instance = new AppPreferences();
                        }
                    }
                }
                AppPreferences prefs = AppPreferences.instance;
                // Reads 0 when no remaining-days value has been stored, and is shown through the
                // subscribe_cancel_expire_day format.
                objArr[0] = String.valueOf(prefs.getPreferences().getLong("key_remaining_days", 0L));
                textView.setText(getString(R.string.subscribe_cancel_expire_day, objArr));
                this.monthContainer.setClickable(true);
                this.yearContainer.setClickable(true);
                this.lifetimeContainer.setClickable(true);
                // Comes last, so it overrides the tip that the owned layouts made visible.
                btnContinueTips.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // the catch below absorbs.
        super.onDestroy();
        try {
            if (NetworkMonitor.isRegistered) {
                getApplicationContext().unregisterReceiver(NetworkMonitor.receiver);
            }
        } catch (Exception e) {
            // a failed unregistration is ignored
        }
        // The static listener would otherwise keep this destroyed screen.
        if (NetworkMonitor.listener == this) {
            NetworkMonitor.listener = null;
        }
    }

    /**
     * Member view for a monthly plan: the month card shows as owned, yearly is offered, and
     * lifetime is preselected (4), so Continue targets lifetime unless another card is tapped.
     */
    public final void showMonthlyOwnedLayout() {
        restoreButton.setVisibility(View.GONE);
        topContainer.setVisibility(View.VISIBLE);
        lockListContainer.setVisibility(View.GONE);
        unlockListContainer.setVisibility(View.VISIBLE);
        remainingDaysContainer.setVisibility(View.GONE);
        changeSubscriptionContainer.setVisibility(View.VISIBLE);
        subscribeThreeContainer.setVisibility(View.VISIBLE);
        btnContinueContainer.setVisibility(View.VISIBLE);
        btnContinueTips.setVisibility(View.VISIBLE);
        subscribeDetailDownTips.setVisibility(View.VISIBLE);
        termsOfUseText.setVisibility(View.VISIBLE);
        privacyPolicyText.setVisibility(View.VISIBLE);
        termsPrivacyText.setVisibility(View.VISIBLE);
        lifeMemberRightsContainer.setVisibility(View.GONE);
        lifeMemberRightsLogo.setVisibility(View.GONE);
        premiumTitle.setText(getString(R.string.my_membership));
        monthSelect.setVisibility(View.GONE);
        monthBasic.setVisibility(View.GONE);
        monthHavePlan.setVisibility(View.VISIBLE);
        yearBasic.setVisibility(View.VISIBLE);
        yearHavePlan.setVisibility(View.GONE);
        yearSelect.setVisibility(View.GONE);
        lifetimeBasic.setVisibility(View.GONE);
        lifetimeSelect.setVisibility(View.VISIBLE);
        this.selectedPlan = 4;
        btnContinueTips.setVisibility(View.VISIBLE);
        btnContinueTips.setText(getString(R.string.one_time_purchase_tips));
    }

    /**
     * Same member view as the monthly one, with the year card shown as owned and the month card
     * offered instead. Lifetime is again preselected.
     */
    public final void showYearlyOwnedLayout() {
        restoreButton.setVisibility(View.GONE);
        topContainer.setVisibility(View.VISIBLE);
        lockListContainer.setVisibility(View.GONE);
        unlockListContainer.setVisibility(View.VISIBLE);
        remainingDaysContainer.setVisibility(View.GONE);
        changeSubscriptionContainer.setVisibility(View.VISIBLE);
        subscribeThreeContainer.setVisibility(View.VISIBLE);
        btnContinueContainer.setVisibility(View.VISIBLE);
        btnContinueTips.setVisibility(View.VISIBLE);
        subscribeDetailDownTips.setVisibility(View.VISIBLE);
        termsOfUseText.setVisibility(View.VISIBLE);
        privacyPolicyText.setVisibility(View.VISIBLE);
        termsPrivacyText.setVisibility(View.VISIBLE);
        lifeMemberRightsContainer.setVisibility(View.GONE);
        lifeMemberRightsLogo.setVisibility(View.GONE);
        premiumTitle.setText(getString(R.string.my_membership));
        monthSelect.setVisibility(View.GONE);
        monthBasic.setVisibility(View.VISIBLE);
        monthHavePlan.setVisibility(View.GONE);
        yearBasic.setVisibility(View.GONE);
        yearHavePlan.setVisibility(View.VISIBLE);
        yearSelect.setVisibility(View.GONE);
        lifetimeBasic.setVisibility(View.GONE);
        lifetimeSelect.setVisibility(View.VISIBLE);
        this.selectedPlan = 4;
        btnContinueTips.setVisibility(View.VISIBLE);
        btnContinueTips.setText(getString(R.string.one_time_purchase_tips));
    }

    @Override
    public final void onBackPressed() {
        // Runs the default back handling first. closePage then opens the main screen in the
        // cold-start case.
        super.onBackPressed();
        closePage();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the purchase flow closes. An
        // existing connection only refreshes purchases, while a missing one is opened first.
        if (this.billingDataSource.isConnected()) {
            this.billingDataSource.refreshPurchases();
        } else {
            this.billingDataSource.connect();
        }
    }
}
