package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/** Receives the answer to a purchase acknowledgement (Play Billing's listener). */
public interface AcknowledgeResponseListener extends AcknowledgePurchaseResponseListener {
}
