/*
 * Lets an implementer handle Play Billing purchase updates by writing only c; the default
 * onPurchasesUpdated passes the result and purchase list straight through to it.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/** Play Billing's PurchasesUpdatedListener under its short name (c = purchases updated). */
public interface f_2 extends PurchasesUpdatedListener {
    void c(BillingResult billingResult, List<Purchase> purchases);

    @Override
    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        c(billingResult, purchases);
    }
}
