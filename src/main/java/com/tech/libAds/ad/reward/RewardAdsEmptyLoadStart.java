/*
 * Wraps RewardAds.emptyLoadStart as a Kotlin no-argument function returning Unit.INSTANCE; the int
 * constructor ignores its argument.
 */
package com.tech.libAds.ad.reward;

import kotlin.jvm.functions.Function0;

public final class RewardAdsEmptyLoadStart implements Function0 {
    public RewardAdsEmptyLoadStart() {}

    @Override
    public final Object invoke() {
        RewardAds.emptyLoadStart(); return kotlin.Unit.INSTANCE;
    }

    public RewardAdsEmptyLoadStart(int i) {}
}
