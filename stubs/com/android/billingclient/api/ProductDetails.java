// Stand-in for Play Billing's ProductDetails: no app store here, so product queries find nothing
// and no ProductDetails (nor any of its parts) is ever made; the types and getters exist only for
// the project's code.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    private ProductDetails() {}

    public String getProductId() { return null; }

    public String getProductType() { return null; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return null; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return null; }

    public static final class OneTimePurchaseOfferDetails {
        private OneTimePurchaseOfferDetails() {}

        public String getFormattedPrice() { return null; }
    }

    public static final class SubscriptionOfferDetails {
        private SubscriptionOfferDetails() {}

        public String getOfferToken() { return null; }

        public PricingPhases getPricingPhases() { return null; }
    }

    public static final class PricingPhases {
        private PricingPhases() {}

        public List<PricingPhase> getPricingPhaseList() { return null; }
    }

    public static final class PricingPhase {
        private PricingPhase() {}

        public String getFormattedPrice() { return null; }
    }
}
