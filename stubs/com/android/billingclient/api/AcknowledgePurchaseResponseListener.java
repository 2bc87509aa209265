// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (the acknowledge answer); see BillingClient: no app store here.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
