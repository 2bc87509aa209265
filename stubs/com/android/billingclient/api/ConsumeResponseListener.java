// Stand-in for Play Billing's ConsumeResponseListener (the consume answer); see BillingClient: no app store here.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
