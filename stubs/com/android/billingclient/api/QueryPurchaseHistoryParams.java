// Stand-in for Google Play Billing (not served): the product type a purchase history query asks for.
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams extends SingleValueParams {
    private QueryPurchaseHistoryParams(String productType) {
        super(productType);
    }

    public String getProductType() {
        return value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ValueBuilder<QueryPurchaseHistoryParams> {
        private Builder() {
            super("Product type must be set");
        }

        public Builder setProductType(String productType) {
            value = productType;
            return this;
        }

        @Override
        QueryPurchaseHistoryParams create(String productType) {
            return new QueryPurchaseHistoryParams(productType);
        }
    }
}
