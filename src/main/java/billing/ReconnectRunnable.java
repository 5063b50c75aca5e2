/*
 * Restarts the billing client connection, passing the data source itself as the state listener so
 * that it receives the connection callbacks.
 */
package billing;

import com.smart.scanner.billing.BillingDataSource;

public final class ReconnectRunnable implements Runnable {
    public final BillingDataSource billingDataSource;

    public ReconnectRunnable(BillingDataSource billingDataSource) {
        this.billingDataSource = billingDataSource;
    }

    @Override
    public void run() {
        billingDataSource.billingClient.startConnection(billingDataSource);
    }
}
