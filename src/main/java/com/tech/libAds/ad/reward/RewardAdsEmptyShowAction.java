package com.tech.libAds.ad.reward;

import gi.Function0;

/**
 * Adapts RewardAds.emptyShowAction() to Function0 and returns its result unchanged.
 */
public final class RewardAdsEmptyShowAction implements Function0 {
    public RewardAdsEmptyShowAction() {}

    @Override
    public final Object invoke() {
        return RewardAds.emptyShowAction();
    }

    /**
     * The int argument is ignored and builds the same adapter.
     */
    public RewardAdsEmptyShowAction(int i) {}
}
