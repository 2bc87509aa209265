/*
 * Wraps RewardAds.emptyLoadShowFailure as a Kotlin no-argument function returning Unit.INSTANCE;
 * the int constructor ignores its argument.
 */
package com.tech.libAds.ad.reward;

import kotlin.jvm.functions.Function0;

public final class RewardAdsEmptyLoadShowFailure implements Function0 {
    public RewardAdsEmptyLoadShowFailure() {}

    @Override
    public final Object invoke() {
        RewardAds.emptyLoadShowFailure(); return kotlin.Unit.INSTANCE;
    }

    public RewardAdsEmptyLoadShowFailure(int i) {}
}
