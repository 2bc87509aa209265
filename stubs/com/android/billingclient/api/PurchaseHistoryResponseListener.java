// Stand-in for Play Billing's PurchaseHistoryResponseListener (the purchase-history query answer); see BillingClient: no app store here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records);
}
