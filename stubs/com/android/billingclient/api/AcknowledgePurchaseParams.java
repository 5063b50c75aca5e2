// Stand-in for Google Play Billing (not served): which purchase to acknowledge.
package com.android.billingclient.api;

/**
 * Carries one purchase token, set on the Builder and read back through getPurchaseToken.
 */
public final class AcknowledgePurchaseParams extends SingleValueParams {
    private AcknowledgePurchaseParams(String purchaseToken) {
        super(purchaseToken);
    }

    public String getPurchaseToken() {
        return value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ValueBuilder<AcknowledgePurchaseParams> {
        private Builder() {
            super("Purchase token must be set");
        }

        public Builder setPurchaseToken(String purchaseToken) {
            value = purchaseToken;
            return this;
        }

        @Override
        AcknowledgePurchaseParams create(String purchaseToken) {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
