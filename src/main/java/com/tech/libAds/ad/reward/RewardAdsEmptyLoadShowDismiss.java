/*
 * Wraps RewardAds.emptyLoadShowDismiss as a Kotlin no-argument function returning Unit.INSTANCE;
 * the int constructor ignores its argument.
 */
package com.tech.libAds.ad.reward;

import kotlin.jvm.functions.Function0;

public final class RewardAdsEmptyLoadShowDismiss implements Function0 {
    public RewardAdsEmptyLoadShowDismiss() {}

    @Override
    public final Object invoke() {
        RewardAds.emptyLoadShowDismiss(); return kotlin.Unit.INSTANCE;
    }

    public RewardAdsEmptyLoadShowDismiss(int i) {}
}
