/*
 * Receives billing callbacks through the methods it implements and logs what each one reports.
 * Method e checks a setup result and moves on to querySkuDetails only on response code 0. Method c
 * branches on the purchase-update code, b hands a purchase list to processPurchases, and d scans
 * purchase history for the lifetime product. For each purchase, processPurchases builds labelled
 * strings from its fields and then calls acknowledgePurchase with its token. The class holds no
 * instance state; every method shares only the static product ids and TAG.
 */
package com.smart.scanner.billing;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.QueryProductDetailsParams;

import com.android.billingclient.api.AccountIdentifiers;
import app.billing.f_2;
import app.billing.k;
import app.billing.l_2;
import app.billing.m_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lifecycle-bound listener for Play Billing setup, purchase updates and purchase history.
 */
public class BillingClientLifecycle implements LifecycleObserver, m_2,
        f_2, l_2, k {


    /**
     * Product id of the one-time purchase; querySkuDetails queries it as type inapp and d matches
     * it against history records.
     */
    public static final String LIFETIME_ONE_PURCHASE_PRODUCT_ID = "lifetime_one_purchase";
    /**
     * Product id that querySkuDetails queries as a subscription, type subs.
     */
    public static final String SIMPLE_SCANNER_PRO = "simple_scanner_pro";

    private static final String TAG = "BillingLifecycle";

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Log.d(TAG, "ON_CREATE");
        throw new IllegalArgumentException("Please provide a valid Context.");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {

    }

    /**
     * In all BillingClient calls, onBillingSetupFinished() is the entry point:
     */
    @Override
    public final void e(BillingResult billingResult) {
        final int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        // 0 = OK
        if (responseCode != 0) {
            // Any nonzero code, for example 3, ends the method right after logging, so
            // querySkuDetails runs only after a successful setup.
            return;
        }
        // The billing client is ready.
        querySkuDetails();
    }

    @Override
    public final void f() {
        // Only logs the disconnect; nothing here retries the connection.
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    private void querySkuDetails() {
        Log.d(TAG, "querySkuDetails" );

        // Product IDs set up in the Play Console
        ArrayList<QueryProductDetailsParams.Product> subsProducts = new ArrayList<>();
        // Subscription and in-app products go into separate lists, so each list holds products of
        // a single type.
        ArrayList<QueryProductDetailsParams.Product> inAppProducts = new ArrayList<>();

        QueryProductDetailsParams.Product.Builder inAppProduct = QueryProductDetailsParams.Product.newBuilder();
        inAppProduct.setProductId(LIFETIME_ONE_PURCHASE_PRODUCT_ID);
        // The type strings inapp and subs are the product type values that Play Billing uses.
        inAppProduct.setProductType("inapp");
        inAppProducts.add(inAppProduct.build());

        QueryProductDetailsParams.Product.Builder subsProduct = QueryProductDetailsParams.Product.newBuilder();
        subsProduct.setProductId(SIMPLE_SCANNER_PRO);
        subsProduct.setProductType("subs");
        subsProducts.add(subsProduct.build());

        QueryProductDetailsParams.newBuilder().setProductList(subsProducts);
        QueryProductDetailsParams.newBuilder().setProductList(inAppProducts);
        // No billing client is available to run the query.
        throw null;
    }

    @Override
    public final void c(BillingResult billingResult, List<Purchase> list) {
        // A null result is logged at wtf level and ignored before any field is read.
        if (billingResult == null) {
            Log.wtf(TAG, "onPurchasesUpdated: null BillingResult");
            return;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // With %s the int code is boxed and printed in decimal, e.g. "onPurchasesUpdated: 7 "
        // followed by the debug message.
        Log.d(TAG, String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));
        // Codes not listed below, such as 2 or 6, match no case and leave the method with only the
        // log above.
        switch (responseCode) {
            case 0: // OK
                if (list != null) {
                    list.toString();
                    throw null;
                } else {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    // On code 0 a null list still goes to processPurchases, which treats null like
                    // empty and only logs.
                    processPurchases(null);
                }
                break;
            case 1: // USER_CANCELED
                // Handle an error caused by a user canceling the purchase flow.
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                throw null;
            case 5: // DEVELOPER_ERROR
                throw null;
            case 7: // ITEM_ALREADY_OWNED
                // Handle an error caused by a user trying to to subscribe to a product
                // they already own.
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                throw null;
        }
    }

    /**
     * Null and empty lists produce one log line and nothing else; a non-empty list is walked in
     * order, one purchase at a time.
     */
    public final void processPurchases(List<Purchase> purchasesList) {
        if (purchasesList == null || purchasesList.isEmpty()) {
            Log.d(TAG, "processPurchases: with no purchases");
        } else {
            Log.d(TAG, "processPurchases: " + purchasesList.size() + " purchase(s)");
            for (Purchase purchase : purchasesList) {
                // Concatenation turns a null field into the text null, so each labelled string
                // passed to the check is non-null.
                Intrinsics.checkNotNullParameter("PurchaseToken" + purchase.getPurchaseToken(), "message");
                Intrinsics.checkNotNullParameter("DeveloperPayload" + purchase.getDeveloperPayload(), "message");
                Intrinsics.checkNotNullParameter("getSkus" + purchase.getProducts(), "message");
                String getOrderId = purchase.getOrderId();
                // TextUtils.isEmpty maps both null and "" to null, so either case renders as
                // OrderIdnull.
                Intrinsics.checkNotNullParameter("OrderId" + (TextUtils.isEmpty(getOrderId) ? null : getOrderId), "message");
                Intrinsics.checkNotNullParameter("OriginalJson" + purchase.getOriginalJson(), "message");
                Intrinsics.checkNotNullParameter("PackageName" + purchase.getPackageName(), "message");
                Intrinsics.checkNotNullParameter("Signature" + purchase.getSignature(), "message");
                AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                Intrinsics.checkNotNullParameter("AccountIdentifiers" + purchase.getAccountIdentifiers(), "message");
                Intrinsics.checkNotNullParameter("ObfuscatedAccountId" + accountIdentifiers.getObfuscatedAccountId(), "message");
                Intrinsics.checkNotNullParameter("ObfuscatedProfileId" + accountIdentifiers.getObfuscatedProfileId(), "message");
                for (String sku : purchase.getProducts()) {
                    // One labelled string per product id the purchase lists, in the order
                    // getProducts returns them.
                    Intrinsics.checkNotNullParameter("product" + sku, "message");
                }
                Intrinsics.checkNotNullParameter("PurchaseState" + purchase.getPurchaseState(), "message");
                Intrinsics.checkNotNullParameter("PurchaseTime" + purchase.getPurchaseTime(), "message");
                Intrinsics.checkNotNullParameter("Quantity" + purchase.getQuantity(), "message");
                Intrinsics.checkNotNullParameter("purchase" + purchase, "message");
                // Acknowledgement is requested per purchase token, after all of that purchase's
                // fields have been read.
                acknowledgePurchase(purchase.getPurchaseToken());
            }
            throw null;
        }
    }

    /**
     * Acknowledge a purchase.
     *
     * @param purchaseToken The token to acknowledge.
     */
    private void acknowledgePurchase(String purchaseToken) {
        Log.d(TAG, "acknowledgePurchase");
        // The null check comes first, so a missing token fails before any other step.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        // No billing client is available to acknowledge the purchase.
        throw null;
    }

    @Override
    public final void b(BillingResult billingResult, List<Purchase> purchasesList) {
        // The billingResult is not read; the list is forwarded as is, so a null or empty list only
        // logs.
        processPurchases(purchasesList);
    }

    @Override
    public final void d(List purchaseHistoryRecordsSingleLiveEvent) {
        // The raw List is cast without a check, so an element of another type fails with
        // ClassCastException when the loop reaches it.
        for (PurchaseHistoryRecord purchaseHistoryRecord : (List<PurchaseHistoryRecord>) purchaseHistoryRecordsSingleLiveEvent) {
            Log.d(TAG, "purchaseHistoryRecord " + purchaseHistoryRecord.getOriginalJson());
            List<String> productsList = purchaseHistoryRecord.getProducts();
            // Records with no products are skipped without further logging.
            if (!productsList.isEmpty()) {
                for (String product : productsList) {
                    Log.d(TAG, " product " + product);
                    // Uses an exact, case-sensitive match on the lifetime id only; the
                    // subscription id is never compared here.
                    if (product.equals(LIFETIME_ONE_PURCHASE_PRODUCT_ID)) {
                        throw null;
                    }
                }
            }
        }
    }
}
