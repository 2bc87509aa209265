// Stand-in for Play Billing's Purchase; see BillingClient: no app store here, so a Purchase only
// exists when a test gives one with BillingClient.givePurchaseForTest.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String orderId;
    private final String packageName;
    private final String productId;
    private final long purchaseTime;
    private final String purchaseToken;
    private final boolean acknowledged;

    Purchase(String orderId, String packageName, String productId, long purchaseTime,
             String purchaseToken, boolean acknowledged) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {}
    }

    Purchase acknowledgedCopy() {
        return new Purchase(orderId, packageName, productId, purchaseTime, purchaseToken, true);
    }

    public String getOrderId() { return orderId; }

    public String getPackageName() { return packageName; }

    public List<String> getProducts() { return Collections.singletonList(productId); }

    public long getPurchaseTime() { return purchaseTime; }

    public String getPurchaseToken() { return purchaseToken; }

    /**
     * This is a fixed value and never PENDING, while Play Billing reads the state from the
     * purchase JSON.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    public boolean isAcknowledged() { return acknowledged; }

    /**
     * This is always empty here, while Play Billing returns the store's signature over
     * getOriginalJson.
     */
    public String getSignature() { return ""; }

    /** The purchase as the store's JSON (its "purchaseState" 0 means purchased). */
    public String getOriginalJson() {
        return "{\"orderId\":" + JSONObject.quote(orderId)
                + ",\"packageName\":" + JSONObject.quote(packageName)
                + ",\"productId\":" + JSONObject.quote(productId)
                + ",\"purchaseTime\":" + purchaseTime
                + ",\"purchaseState\":0"
                + ",\"purchaseToken\":" + JSONObject.quote(purchaseToken)
                + ",\"acknowledged\":" + acknowledged + "}";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Purchase && ((Purchase) o).getOriginalJson().equals(getOriginalJson());
    }

    @Override
    public int hashCode() {
        return getOriginalJson().hashCode();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + getOriginalJson();
    }
}
