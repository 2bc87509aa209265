// Stand-in for Play Billing's PurchasesResponseListener (the owned-purchases query answer); see BillingClient: no app store here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
