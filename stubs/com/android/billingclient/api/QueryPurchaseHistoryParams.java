// Stand-in for Play Billing's QueryPurchaseHistoryParams (a product type); see BillingClient: no app store here.
package com.android.billingclient.api;

/**
 * Immutable product type that a purchase-history query filters on, set only through its Builder.
 */
public final class QueryPurchaseHistoryParams {
    private final String productType;

    private QueryPurchaseHistoryParams(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams(productType);
        }
    }
}
