package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/** Play Billing's BillingClientStateListener under its short names (e = setup finished, f = disconnected). */
public interface m_2 extends BillingClientStateListener {
    void e(BillingResult billingResult);

    void f();

    @Override
    default void onBillingSetupFinished(BillingResult billingResult) {
        e(billingResult);
    }

    @Override
    default void onBillingServiceDisconnected() {
        f();
    }
}
