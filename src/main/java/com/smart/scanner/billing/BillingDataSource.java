/*
 * Holds one Play Billing connection for the app, reconnecting with doubling delays, then loads
 * product details and current purchases. Purchases from a purchase flow and from refreshPurchases
 * both go through processPurchaseList, which consumes, acknowledges or records them in
 * activePurchases. Membership is derived from activePurchases in updateMembership, or, when none
 * are active, from the subscription history handed to PurchaseHistoryHandler, and observers learn
 * of it through memberStatus. LiveData is written with postValue so it can be set from any thread,
 * and after construction skuStates, activePurchases and historyRecords are changed inside
 * synchronized blocks. Price posts wait for membershipKnown, which the first complete refresh
 * sets.
 */
package com.smart.scanner.billing;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.support.MembershipUtils;
import billing.AcknowledgeListener;
import billing.PurchaseHistoryHandler;
import billing.ReconnectRunnable;
import billing.SingleMediatorLiveEvent;

/**
 * The app's one connection to Play Billing. It loads the product details of the known products,
 * reads the user's purchases, acknowledges new ones, and keeps the membership state that the rest
 * of the app reads: the preferences "user_membership_status" and "user_membership_type" (through
 * MembershipUtils) and the LiveData below.
 *
 * Stored membership types: -1 none, 0 monthly, 1 yearly, 2 lifetime, 3 lapsed subscription.
 * Subscription plan codes (membershipType): 2 monthly, 3 yearly.
 */
public class BillingDataSource implements BillingClientStateListener, PurchasesUpdatedListener {
    private static final String TAG = "BillingDataSource";
    private static final String SKU_MONTHLY = "simple_scanner_monthly";
    private static final String SKU_YEARLY = "simple_scanner_yearly";
    private static final String SKU_LIFETIME = "lifetime_one_purchase";
    /**
     * Reconnect delays start at 1 second and double up to the 15-minute cap: 1, 2, 4 … 512
     * seconds, then 900 seconds each time after that.
     */
    private static final long RECONNECT_TIMER_START_MILLISECONDS = 1000L;
    private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L;

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built instance.
     */
    private static volatile BillingDataSource sInstance;

    public enum SkuState {
        SKU_STATE_UNPURCHASED, SKU_STATE_PENDING, SKU_STATE_PURCHASED, SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
    }

    public final BillingClient billingClient;

    /** Membership changes (and newly loaded prices): true while a purchase makes the user a member. */
    public final MutableLiveData<Boolean> memberStatus = new MutableLiveData<>();
    /** The product id of each purchase that a purchase flow completed. */
    public final SingleMediatorLiveEvent<String> purchaseSuccess = new SingleMediatorLiveEvent<>();
    /** A purchase flow that could not start or ended without a purchase. */
    public final SingleMediatorLiveEvent<Boolean> purchaseFailed = new SingleMediatorLiveEvent<>();
    /** True from the start of a purchase flow until it ends or its purchase is acknowledged. */
    public final MutableLiveData<Boolean> billingInProgress = new MutableLiveData<>();
    /** Each product whose purchase was acknowledged. */
    public final MutableLiveData<String> acknowledgedSkus = new MutableLiveData<>();
    /** The products of each purchase once it is acknowledged. */
    public final MutableLiveData<List<String>> purchasesLiveData = new MutableLiveData<>();
    /** Set once the purchase history has been read. */
    public final MutableLiveData<Boolean> historyLoaded = new MutableLiveData<>();

    /** Offers of the monthly and yearly subscriptions, by offer token, in Play's order. */
    public final Map<String, ProductDetails.SubscriptionOfferDetails> monthlyOffers = new LinkedHashMap<>();
    public final Map<String, ProductDetails.SubscriptionOfferDetails> yearlyOffers = new LinkedHashMap<>();
    /** The one-time (lifetime) products, each with its product id. */
    public final Map<ProductDetails, String> lifetimeProducts = new LinkedHashMap<>();

    /** The subscription plan of the user's purchase history: 2 monthly, 3 yearly, 0 none. */
    public int membershipType;

    private final List<String> knownInAppSkus;
    private final List<String> knownSubscriptionSkus;
    /**
     * Purchases of these products are consumed rather than acknowledged and never enter
     * activePurchases.
     */
    private final List<String> knownAutoConsumeSkus;
    private final Map<String, SkuState> skuStates = new HashMap<>();
    /**
     * Filled by product detail responses; launchBillingFlow fails at once for a product missing
     * here.
     */
    private final Map<String, ProductDetails> productDetails = new HashMap<>();
    /** The active purchases, by product id. */
    private final Map<String, Purchase> activePurchases = new HashMap<>();
    /** The last purchase history, by purchase token. */
    private final Map<String, PurchaseHistoryRecord> historyRecords = new HashMap<>();
    /**
     * Reconnect attempts are posted to the main thread's looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    /**
     * Cleared on disconnect, so isConnected turns false even before the client reports it.
     */
    private volatile boolean billingSetupComplete;
    /** Set once the purchases (and, without any, the history) have been read. */
    private volatile boolean membershipKnown;

    private BillingDataSource(Application application, String[] inAppSkus, String[] subscriptionSkus,
                              String[] autoConsumeSkus) {
        knownInAppSkus = Arrays.asList(inAppSkus);
        knownSubscriptionSkus = Arrays.asList(subscriptionSkus);
        knownAutoConsumeSkus = Arrays.asList(autoConsumeSkus);
        // Only in-app and subscription products get a state; an auto-consume product missing from
        // both lists counts as unknown, and processPurchaseList skips it.
        for (String sku : knownInAppSkus) {
            skuStates.put(sku, SkuState.SKU_STATE_UNPURCHASED);
        }
        for (String sku : knownSubscriptionSkus) {
            skuStates.put(sku, SkuState.SKU_STATE_UNPURCHASED);
        }
        // The client reports purchase flow results to onPurchasesUpdated on this object; pending
        // purchases are allowed and end up as SKU_STATE_PENDING.
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        connect();
    }

    /** The one instance; the product lists of the first call are the ones used. */
    public static BillingDataSource getInstance(Application application, String[] inAppSkus,
                                                String[] subscriptionSkus, String[] autoConsumeSkus) {
        // Double-checked locking: the lock is taken only while no instance exists, and arguments
        // of later calls are ignored.
        if (sInstance == null) {
            synchronized (BillingDataSource.class) {
                if (sInstance == null) {
                    sInstance = new BillingDataSource(application, inAppSkus, subscriptionSkus, autoConsumeSkus);
                }
            }
        }
        return sInstance;
    }

    /** The purchase history entry with this token from the last history read. */
    public static PurchaseHistoryRecord findHistoryRecord(String purchaseToken) {
        // getInstance must have run before this, since sInstance is read directly.
        synchronized (sInstance.historyRecords) {
            return sInstance.historyRecords.get(purchaseToken);
        }
    }

    public void connect() {
        // A client that is already ready is left alone, so repeated calls do not start a second
        // connection.
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    public boolean isConnected() {
        return billingSetupComplete && billingClient.isReady();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // A successful setup resets the backoff, so the next disconnect retries after 1 second
            // again.
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
            billingSetupComplete = true;
            // Both queries run asynchronously, and either may finish first; the membershipKnown
            // check in onProductDetailsResponse handles the ordering.
            queryProductDetails();
            refreshPurchases();
        } else {
            retryBillingServiceConnectionWithExponentialBackoff();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        billingSetupComplete = false;
        retryBillingServiceConnectionWithExponentialBackoff();
    }

    private void retryBillingServiceConnectionWithExponentialBackoff() {
        // The current delay is used, then doubled for the next failure; at 512000 ms the next
        // value would be 1024000, so it is capped at 900000.
        handler.postDelayed(new ReconnectRunnable(this), reconnectMilliseconds);
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }

    private void queryProductDetails() {
        queryProductDetails(knownSubscriptionSkus, BillingClient.ProductType.SUBS);
        queryProductDetails(knownInAppSkus, BillingClient.ProductType.INAPP);
    }

    private void queryProductDetails(List<String> skus, String productType) {
        // With no products of this type, nothing is sent to Play.
        if (skus.isEmpty()) {
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skus) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(productType).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, detailsList) -> onProductDetailsResponse(billingResult, detailsList));
    }

    private void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> detailsList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "onProductDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            return;
        }
        // A null or empty list leaves earlier details and offers untouched.
        if (detailsList == null || detailsList.isEmpty()) {
            Log.i(TAG, "onProductDetailsResponse: no product details found");
            return;
        }
        for (ProductDetails details : detailsList) {
            String sku = details.getProductId();
            // Keyed by product id, so a later response replaces the earlier details.
            productDetails.put(sku, details);
            if (BillingClient.ProductType.SUBS.equals(details.getProductType())) {
                Map<String, ProductDetails.SubscriptionOfferDetails> offers =
                        SKU_MONTHLY.equals(sku) ? monthlyOffers : SKU_YEARLY.equals(sku) ? yearlyOffers : null;
                if (offers != null && details.getSubscriptionOfferDetails() != null) {
                    // Cleared before refilling, so offers that Play no longer returns drop out.
                    offers.clear();
                    for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
                        offers.put(offer.getOfferToken(), offer);
                    }
                }
            } else if (SKU_LIFETIME.equals(sku)) {
                // Any other one-time product lands only in productDetails.
                lifetimeProducts.put(details, sku);
            }
        }
        // The plan screen rebuilds its prices on each membership post; before the membership is
        // known the next post comes from the purchases refresh.
        if (membershipKnown) {
            postPurchaseUpdate();
        }
    }

    /**
     * The yearly plan's recurring price as Play formats it (the last pricing phase of the first
     * yearly offer), or "" while the product details are not known.
     */
    public String getYearlyFormattedPrice() {
        // Only the first yearly offer is used, because of the break below; for a trial phase
        // followed by a recurring phase, the recurring phase's price is returned.
        for (ProductDetails.SubscriptionOfferDetails offer : yearlyOffers.values()) {
            List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
            if (!phases.isEmpty()) {
                return phases.get(phases.size() - 1).getFormattedPrice();
            }
            break;
        }
        return "";
    }

    public void setSkuState(String sku, SkuState state) {
        synchronized (skuStates) {
            skuStates.put(sku, state);
        }
    }

    /**
     * Starts the purchase flow for the product. With upgradeSkus, an active subscription to one of
     * them is replaced by the new one.
     */
    public void launchBillingFlow(Activity activity, String sku, String... upgradeSkus) {
        // Null when details have not loaded yet or their query failed.
        ProductDetails details = productDetails.get(sku);
        if (details == null) {
            Log.e(TAG, "ProductDetails not found for: " + sku);
            purchaseFailed.postValue(true);
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder productParams =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        // Subscriptions carry offers and the first one's token is used; in-app products have none,
        // so no token is set.
        if (offers != null && !offers.isEmpty()) {
            productParams.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams.build()));
        if (upgradeSkus.length > 0) {
            // One purchase can be stored under several product ids, so duplicates are dropped
            // before counting.
            List<Purchase> held = new ArrayList<>();
            synchronized (activePurchases) {
                for (String upgradeSku : upgradeSkus) {
                    Purchase purchase = activePurchases.get(upgradeSku);
                    if (purchase != null && !held.contains(purchase)) {
                        held.add(purchase);
                    }
                }
            }
            // Exactly one held subscription is replaced; with none, or with more than one
            // (logged), the flow goes ahead as a plain purchase.
            if (held.size() == 1) {
                flowParams.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(held.get(0).getPurchaseToken()).build());
            } else if (held.size() > 1) {
                Log.e(TAG, held.size() + " subscriptions subscribed to. Upgrade not possible.");
            }
        }
        // Posted before the launch; a failed launch clears it right away, and otherwise
        // onPurchasesUpdated decides when it ends.
        billingInProgress.postValue(true);
        BillingResult result = billingClient.launchBillingFlow(activity, flowParams.build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Billing failed: " + result.getDebugMessage());
            billingInProgress.postValue(false);
            purchaseFailed.postValue(true);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        boolean awaitingAcknowledgement = false;
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases != null) {
                    awaitingAcknowledgement = processPurchaseList(purchases, true);
                } else {
                    Log.d(TAG, "Null Purchase List Returned from OK response!");
                    purchaseFailed.postValue(true);
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                purchaseFailed.postValue(true);
                break;
            // An owned item is not a failure: the purchases are read again, and the membership
            // follows from them.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                refreshPurchases();
                break;
            default:
                Log.d(TAG, "BillingResult [" + responseCode + "]: " + billingResult.getDebugMessage());
                purchaseFailed.postValue(true);
                break;
        }
        // While a flow purchase waits for acknowledgement, billingInProgress stays true here.
        if (!awaitingAcknowledgement) {
            billingInProgress.postValue(false);
        }
    }

    /** Reads the active purchases again and brings the membership state up to date. */
    public void refreshPurchases() {
        final List<Purchase> found = new ArrayList<>();
        // Two queries, SUBS and INAPP, count down one shared counter; single-element arrays let
        // the callbacks change it.
        final int[] pending = {2};
        final boolean[] failed = {false};
        for (String productType : new String[]{BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP}) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(),
                    (billingResult, purchases) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (purchases != null) {
                                found.addAll(purchases);
                            }
                        } else {
                            Log.e(TAG, "Problem getting purchases: " + billingResult.getDebugMessage());
                            failed[0] = true;
                        }
                        // For example, SUBS returns one purchase (counter 1) and INAPP returns
                        // none (counter 0), so the refresh proceeds with one purchase; if either
                        // query failed, no refresh happens and the previous state stays.
                        if (--pending[0] == 0 && !failed[0]) {
                            onPurchasesRefreshed(found);
                        }
                    });
        }
    }

    private void onPurchasesRefreshed(List<Purchase> purchases) {
        synchronized (activePurchases) {
            // Cleared first so that purchases Play no longer reports, such as expired
            // subscriptions, drop out of the active set.
            activePurchases.clear();
        }
        synchronized (skuStates) {
            for (String sku : skuStates.keySet()) {
                skuStates.put(sku, SkuState.SKU_STATE_UNPURCHASED);
            }
        }
        // Handled as not coming from a purchase flow, so no purchaseSuccess events are posted.
        processPurchaseList(purchases, false);
        boolean member;
        synchronized (activePurchases) {
            // Only purchased, non-consumed purchases enter activePurchases, so a pending-only user
            // is not a member.
            member = !activePurchases.isEmpty();
        }
        if (member) {
            updateMembership();
            membershipKnown = true;
            postPurchaseUpdate();
        } else {
            // Membership is switched off before the history query; if that query fails,
            // membershipKnown stays false and nothing is posted.
            MembershipUtils.setMembershipActive(false);
            membershipType = 0;
            queryPurchaseHistory();
        }
    }

    /**
     * Handles purchases that Play reports. Returns true when a purchase flow's purchase still waits
     * for its acknowledgement.
     */
    private boolean processPurchaseList(List<Purchase> purchases, boolean fromPurchaseFlow) {
        boolean awaitingAcknowledgement = false;
        for (Purchase purchase : purchases) {
            // A purchase is handled if at least one of its products is known, and then every one
            // of its products is updated.
            boolean known = false;
            for (String sku : purchase.getProducts()) {
                if (skuStates.containsKey(sku)) {
                    known = true;
                } else {
                    Log.e(TAG, "Unknown SKU " + sku + ". Check to make sure SKU matches SKUS in the Play developer console.");
                }
            }
            if (!known) {
                continue;
            }
            // Anything not yet PURCHASED is marked pending and skips the success events below.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                for (String sku : purchase.getProducts()) {
                    setSkuState(sku, SkuState.SKU_STATE_PENDING);
                }
                continue;
            }
            boolean consumable = false;
            for (String sku : purchase.getProducts()) {
                if (knownAutoConsumeSkus.contains(sku)) {
                    consumable = true;
                }
            }
            if (consumable) {
                consumePurchase(purchase);
            } else if (!purchase.isAcknowledged()) {
                for (String sku : purchase.getProducts()) {
                    setSkuState(sku, SkuState.SKU_STATE_PURCHASED);
                }
                synchronized (activePurchases) {
                    for (String sku : purchase.getProducts()) {
                        activePurchases.put(sku, purchase);
                    }
                }
                billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        new AcknowledgeListener(this, purchase));
                // Only purchases from a purchase flow keep billingInProgress set.
                awaitingAcknowledgement |= fromPurchaseFlow;
            } else {
                for (String sku : purchase.getProducts()) {
                    setSkuState(sku, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                }
                // Already acknowledged: recorded and turned into membership immediately.
                updatePurchase(purchase);
            }
            if (fromPurchaseFlow) {
                for (String sku : purchase.getProducts()) {
                    purchaseSuccess.postValue(sku);
                }
                // For a purchase that still needs acknowledgement, memberStatus is not posted
                // here.
                if (purchase.isAcknowledged() || consumable) {
                    postPurchaseUpdate();
                }
            }
        }
        return awaitingAcknowledgement;
    }

    private void consumePurchase(Purchase purchase) {
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                (billingResult, purchaseToken) -> {
                    // A consumed product returns to unpurchased, so it can be bought again.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (String sku : purchase.getProducts()) {
                            setSkuState(sku, SkuState.SKU_STATE_UNPURCHASED);
                        }
                    } else {
                        Log.e(TAG, "Error while consuming: " + billingResult.getDebugMessage());
                    }
                });
    }

    /** Records an acknowledged purchase as active and stores the membership it gives. */
    public void updatePurchase(Purchase purchase) {
        synchronized (activePurchases) {
            for (String sku : purchase.getProducts()) {
                activePurchases.put(sku, purchase);
            }
        }
        updateMembership();
    }

    /** Stores the best membership the active purchases give: lifetime, then yearly, then monthly. */
    private void updateMembership() {
        boolean lifetime;
        boolean yearly;
        boolean monthly;
        synchronized (activePurchases) {
            lifetime = activePurchases.containsKey(SKU_LIFETIME);
            yearly = activePurchases.containsKey(SKU_YEARLY);
            monthly = activePurchases.containsKey(SKU_MONTHLY);
            // With no active purchase, the stored membership is left unchanged.
            if (activePurchases.isEmpty()) {
                return;
            }
        }
        // For example, yearly and monthly together store type 1 and set membershipType to 3;
        // lifetime alone stores type 2 and leaves membershipType as it was.
        if (lifetime) {
            MembershipUtils.setMembershipType(2);
        } else if (yearly) {
            MembershipUtils.setMembershipType(1);
        } else if (monthly) {
            MembershipUtils.setMembershipType(0);
        }
        if (yearly) {
            membershipType = 3;
        } else if (monthly) {
            membershipType = 2;
        }
        MembershipUtils.setMembershipActive(true);
    }

    /** Tells the observers the stored membership state. */
    public void postPurchaseUpdate() {
        // Posts the stored flag rather than reading activePurchases, so observers see what
        // MembershipUtils holds.
        memberStatus.postValue(MembershipUtils.isMembershipActive());
    }

    /** Without an active purchase, a past subscription marks the user as lapsed (renewable). */
    private void queryPurchaseHistory() {
        // Only subscription history is read; one-time purchases play no part in the lapsed check.
        billingClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (billingResult, records) -> {
                    // On failure, membershipKnown stays as it was and nothing is posted.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.e(TAG, "Problem getting purchase history: " + billingResult.getDebugMessage());
                        return;
                    }
                    // A null list is treated as an empty history.
                    List<PurchaseHistoryRecord> list = records != null ? records : new ArrayList<>();
                    synchronized (historyRecords) {
                        // Replaced on each read, so findHistoryRecord only sees the latest
                        // history.
                        historyRecords.clear();
                        for (PurchaseHistoryRecord record : list) {
                            historyRecords.put(record.getPurchaseToken(), record);
                        }
                    }
                    new PurchaseHistoryHandler(this).onPurchaseHistoryResponse(list);
                    // Set after the handler runs, so the post below carries the membership it
                    // stored.
                    membershipKnown = true;
                    postPurchaseUpdate();
                });
    }
}
