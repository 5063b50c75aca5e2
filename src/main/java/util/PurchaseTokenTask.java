package util;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.smart.scanner.billing.BillingDataSource;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.support.MembershipUtils;

/**
 * Works out, for a subscription from the purchase history, how many days of the paid period are
 * left ("key_remaining_days", shown on the renew screen). The history entry is Play's latest
 * purchase or renewal of the product, so its period runs one year (yearly) or else one month
 * (monthly) from its purchase time.
 */
public final class PurchaseTokenTask implements Runnable {
    private final String purchaseToken;

    public PurchaseTokenTask(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run() {
        PurchaseHistoryRecord record = BillingDataSource.findHistoryRecord(purchaseToken);
        Calendar expiry = Calendar.getInstance();
        expiry.setTimeInMillis(record.getPurchaseTime());
        if (record.getProducts().contains("simple_scanner_yearly")) {
            expiry.add(Calendar.YEAR, 1);
        } else {
            expiry.add(Calendar.MONTH, 1);
        }
        long left = expiry.getTimeInMillis() - System.currentTimeMillis();
        long days = left <= 0 ? 0 : (left + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1);
        MembershipUtils.setLongPref(days, "key_remaining_days");
    }
}
