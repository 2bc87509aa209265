// Stand-in for Play Billing's PurchasesUpdatedListener (the app store's purchase updates); see BillingClient: no app store here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
