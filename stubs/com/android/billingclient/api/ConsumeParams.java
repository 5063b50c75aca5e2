// Stand-in for Google Play Billing (not served): which purchase to consume.
package com.android.billingclient.api;

public final class ConsumeParams extends SingleValueParams {
    private ConsumeParams(String purchaseToken) {
        super(purchaseToken);
    }

    public String getPurchaseToken() {
        return value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ValueBuilder<ConsumeParams> {
        private Builder() {
            super("Purchase token must be set");
        }

        public Builder setPurchaseToken(String purchaseToken) {
            value = purchaseToken;
            return this;
        }

        @Override
        ConsumeParams create(String purchaseToken) {
            return new ConsumeParams(purchaseToken);
        }
    }
}
