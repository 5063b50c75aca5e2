/*
 * Turns the purchase history into a membership state on the billing data source. An empty history
 * sets membership type -1 and marks membership inactive. Otherwise each record's products are
 * scanned for the two subscription products. Each match stores type 3 in preferences, starts a
 * background task with the purchase token, and sets the data source's membershipType. On both
 * paths historyLoaded is posted true at the end, so observers learn that the history has been
 * processed.
 */
package billing;

import callbacks.PurchaseHistoryListener;
import app.support.MembershipUtils;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.smart.scanner.billing.BillingDataSource;

import prefs.AppPreferences;
import util.PurchaseTokenTask;

import java.util.List;

public final class PurchaseHistoryHandler implements PurchaseHistoryListener {
    public final BillingDataSource billingDataSource;

    public PurchaseHistoryHandler(BillingDataSource billingDataSource) {
        this.billingDataSource = billingDataSource;
    }

    @Override
    public void onPurchaseHistoryResponse(List purchaseHistoryRecords) {

        if (purchaseHistoryRecords.isEmpty()) {
            MembershipUtils.setMembershipType(-1);
            MembershipUtils.setMembershipActive(false);
        } else {
            // Counts down for each subscription SKU found in the history.
            int size = 2;
            // The listener receives a raw List, so the elements are cast to PurchaseHistoryRecord.
            // An element of another type would throw ClassCastException here.
            for (PurchaseHistoryRecord purchase : (List<PurchaseHistoryRecord>) purchaseHistoryRecords) {
                String reason = "History PurchaseToken" + purchase.getPurchaseToken();
                reason = "History DeveloperPayload" + purchase.getDeveloperPayload();
                reason = "History getSkus" + purchase.getProducts();
                reason = "History OriginalJson" + purchase.getOriginalJson();
                reason = "History Signature" + purchase.getSignature();
                reason = "History PurchaseTime" + purchase.getPurchaseTime();
                reason = "History Quantity" + purchase.getQuantity();
                reason = "History purchase" + purchase;

                for (String sku : purchase.getProducts()) {
                    if (!(sku.equals("simple_scanner_yearly") || sku.equals("simple_scanner_monthly"))) {
                        continue;
                    }

                    // The shared preferences singleton is created lazily with double-checked
                    // locking before it is written to.
                    if (AppPreferences.instance == null) {
                        synchronized (AppPreferences.class) {
                            if (AppPreferences.instance == null) {
                                AppPreferences.instance = new AppPreferences();
                            }
                        }
                    }
                    AppPreferences preferences = AppPreferences.instance;
                    // Preferences receive type 3 even for a monthly product; only membershipType
                    // below tells 2 from 3.
                    preferences.getPreferences().putInt("user_membership_type", 3);
                    new Thread(new PurchaseTokenTask(purchase.getPurchaseToken())).start();

                    // A yearly product gives type 3 and a monthly one gives type 2. With several
                    // matches, the last one seen wins unless the count check below overrides it.
                    if (sku.equals("simple_scanner_yearly")) {
                        billingDataSource.membershipType = 3;
                    } else {
                        billingDataSource.membershipType = 2;
                    }

                    // For example, a history holding a monthly and a yearly record takes size from
                    // 2 to 0, so type 3 is forced after the loop.
                    size--;
                }
            }

            // Two or more subscription SKUs in the history count as yearly.
            if (size <= 0) {
                billingDataSource.membershipType = 3;
            }
        }

        // This is posted on both the empty and the non-empty path.
        billingDataSource.historyLoaded.postValue(true);
    }
}
