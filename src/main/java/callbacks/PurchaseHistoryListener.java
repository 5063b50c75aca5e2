package callbacks;

import java.util.List;

/** Receives the purchase history (Play Billing PurchaseHistoryRecords) that the billing data source read. */
public interface PurchaseHistoryListener {
    void onPurchaseHistoryResponse(List purchaseHistoryRecords);
}
