// Stand-in for Play Billing's ProductDetailsResponseListener (the product-details query answer); see BillingClient: no app store here.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
