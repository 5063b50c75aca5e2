// Stand-in for Google Play Billing (not served): the product type a purchases query asks for.
package com.android.billingclient.api;

public final class QueryPurchasesParams extends SingleValueParams {
    private QueryPurchasesParams(String productType) {
        super(productType);
    }

    public String getProductType() {
        return value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ValueBuilder<QueryPurchasesParams> {
        private Builder() {
            super("Product type must be set");
        }

        public Builder setProductType(String productType) {
            value = productType;
            return this;
        }

        @Override
        QueryPurchasesParams create(String productType) {
            return new QueryPurchasesParams(productType);
        }
    }
}
