/*
 * Lets an implementer handle a Play Billing purchases query by writing only b; the default
 * onQueryPurchasesResponse passes the result and purchase list straight through to it.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/** Play Billing's PurchasesResponseListener under its short name (b = purchases queried). */
public interface l_2 extends PurchasesResponseListener {
    void b(BillingResult billingResult, List<Purchase> purchases);

    @Override
    default void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        b(billingResult, purchases);
    }
}
