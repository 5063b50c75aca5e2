// Stand-in for Google Play Billing (not served): connects at once and answers unpaid: no products, no purchases, and a purchase flow ends cancelled. Only a test's own call (addPurchaseForTest, addPurchaseHistoryForTest, addProductDetailsForTest) puts a purchase, a past purchase or a product in its store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /** Purchases a test has put in, by purchase token, with their product type. */
    private static final Map<String, Object[]> testPurchases = new LinkedHashMap<>();
    /** Past purchases (no longer active) a test has put in, each with its product type. */
    private static final List<Object[]> testHistory = new ArrayList<>();
    /** Product details a test has put in. */
    private static final List<ProductDetails> testProducts = new ArrayList<>();

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int connectionState = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * The context is dropped here; Play's builder keeps it so the client can bind to the Play
     * Store's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: Play now reports this purchase of the given product type ("inapp" or "subs"). */
    public static void addPurchaseForTest(String productType, Purchase purchase) {
        synchronized (testPurchases) {
            testPurchases.put(purchase.getPurchaseToken(), new Object[]{productType, purchase});
        }
    }

    /** Test hook: Play's purchase history now holds this ended purchase of the given product type. */
    public static void addPurchaseHistoryForTest(String productType, PurchaseHistoryRecord record) {
        synchronized (testPurchases) {
            testHistory.add(new Object[]{productType, record});
        }
    }

    /** Test hook: Play now knows this product, given as Play's product details JSON. */
    public static void addProductDetailsForTest(String productDetailsJson) throws JSONException {
        synchronized (testPurchases) {
            testProducts.add(new ProductDetails(productDetailsJson));
        }
    }

    /** Test hook: empties the store again (no products, no purchases). */
    public static void clearForTest() {
        synchronized (testPurchases) {
            testPurchases.clear();
            testHistory.clear();
            testProducts.clear();
        }
    }

    public boolean isReady() {
        return connectionState == CONNECTED;
    }

    /**
     * Connects at once with no service to bind, and never calls onBillingServiceDisconnected;
     * there is no endConnection either, so a client stays ready for good, unlike Play's, which can
     * lose its connection.
     */
    public void startConnection(BillingClientStateListener listener) {
        connectionState = CONNECTED;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    /** Play knows only the products a test put in: the answer is OK with those asked for. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        synchronized (testPurchases) {
            for (ProductDetails details : testProducts) {
                if (params.asks(details.getProductId(), details.getProductType())) {
                    found.add(details);
                }
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> found = new ArrayList<>();
        synchronized (testPurchases) {
            for (Object[] entry : testPurchases.values()) {
                if (entry[0].equals(params.getProductType())) {
                    found.add((Purchase) entry[1]);
                }
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        List<PurchaseHistoryRecord> found = new ArrayList<>();
        synchronized (testPurchases) {
            for (Object[] entry : testPurchases.values()) {
                if (entry[0].equals(params.getProductType())) {
                    Purchase purchase = (Purchase) entry[1];
                    try {
                        found.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (Object[] entry : testHistory) {
                if (entry[0].equals(params.getProductType())) {
                    found.add((PurchaseHistoryRecord) entry[1]);
                }
            }
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** The flow opens (OK) and then ends unpaid: the listener hears USER_CANCELED with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow."), null));
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Instead of telling Play, the stored purchase is replaced by one whose JSON has acknowledged
     * set to true, so later queries for that token see isAcknowledged() as true.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        BillingResult answer;
        synchronized (testPurchases) {
            Object[] entry = testPurchases.get(params.getPurchaseToken());
            if (entry == null) {
                answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
            } else {
                Purchase purchase = (Purchase) entry[1];
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson());
                    json.put("acknowledged", true);
                    entry[1] = new Purchase(json.toString(), purchase.getSignature());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                answer = result(BillingResponseCode.OK, "");
            }
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onConsumeResponse(disconnected(), params.getPurchaseToken()));
            return;
        }
        boolean removed;
        synchronized (testPurchases) {
            removed = testPurchases.remove(params.getPurchaseToken()) != null;
        }
        BillingResult answer = removed ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        mainHandler.post(() -> listener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Records nothing, so build() does not require it, whereas Play's builder rejects a client
         * that never enabled pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /**
     * Only five of Play's response codes, with Play's values; codes such as BILLING_UNAVAILABLE,
     * DEVELOPER_ERROR or ERROR do not exist here.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
