/*
 * Reacts to the result of acknowledging one purchase. On success it marks every product in that
 * purchase as purchased and acknowledged in the billing data source, publishes the product list,
 * records the purchase, posts an update and clears the in-progress flag.
 */
package billing;

import app.billing.AcknowledgeResponseListener;

import com.android.billingclient.api.Purchase;
import com.smart.scanner.billing.BillingDataSource;

public final class AcknowledgeListener implements AcknowledgeResponseListener {
    public final BillingDataSource billingDataSource;
    public final Purchase purchase;

    public AcknowledgeListener(BillingDataSource billingDataSource, Purchase purchase) {
        this.billingDataSource = billingDataSource;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(final com.android.billingclient.api.BillingResult billingResult) {
        // Response code zero is the success case. Any other code leaves all state unchanged, and
        // billingInProgress is not reset on that path.
        if (billingResult.getResponseCode() == 0) {
            for (String sku : purchase.getProducts()) {
                String reason = "sku " + sku +
                        "Acknowledged " + purchase.isAcknowledged();
                billingDataSource.setSkuState(sku, BillingDataSource.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
                billingDataSource.acknowledgedSkus.postValue(sku);
            }
            billingDataSource.purchasesLiveData.postValue(purchase.getProducts());
            billingDataSource.updatePurchase(purchase);
            billingDataSource.postPurchaseUpdate();
            billingDataSource.billingInProgress.postValue(false);
        }
    }
}
