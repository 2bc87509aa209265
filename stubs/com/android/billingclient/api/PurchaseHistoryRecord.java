// Stand-in for Play Billing's PurchaseHistoryRecord; see BillingClient: no app store here, so the
// only history is the purchases a test gave with BillingClient.givePurchaseForTest.
package com.android.billingclient.api;

import java.util.List;

public final class PurchaseHistoryRecord {
    private final Purchase purchase;

    PurchaseHistoryRecord(Purchase purchase) {
        this.purchase = purchase;
    }

    public List<String> getProducts() { return purchase.getProducts(); }

    public long getPurchaseTime() { return purchase.getPurchaseTime(); }

    public String getPurchaseToken() { return purchase.getPurchaseToken(); }

    public String getOriginalJson() { return purchase.getOriginalJson(); }
}
