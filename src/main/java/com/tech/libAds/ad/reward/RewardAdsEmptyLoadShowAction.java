package com.tech.libAds.ad.reward;

import gi.Function0;

/**
 * Adapts RewardAds.emptyLoadShowAction() to Function0 and returns its result unchanged.
 */
public final class RewardAdsEmptyLoadShowAction implements Function0 {
    public RewardAdsEmptyLoadShowAction() {}

    @Override
    public final Object invoke() {
        return RewardAds.emptyLoadShowAction();
    }

    /**
     * The int argument is ignored and builds the same adapter.
     */
    public RewardAdsEmptyLoadShowAction(int i) {}
}
