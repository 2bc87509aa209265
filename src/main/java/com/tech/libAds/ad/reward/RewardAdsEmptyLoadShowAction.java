/*
 * Wraps RewardAds.emptyLoadShowAction as a Kotlin no-argument function returning Unit.INSTANCE;
 * the int constructor ignores its argument.
 */
package com.tech.libAds.ad.reward;

import kotlin.jvm.functions.Function0;

public final class RewardAdsEmptyLoadShowAction implements Function0 {
    public RewardAdsEmptyLoadShowAction() {}

    @Override
    public final Object invoke() {
        RewardAds.emptyLoadShowAction(); return kotlin.Unit.INSTANCE;
    }

    public RewardAdsEmptyLoadShowAction(int i) {}
}
