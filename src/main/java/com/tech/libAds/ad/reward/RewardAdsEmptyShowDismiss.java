/*
 * Wraps RewardAds.emptyShowDismiss as a Kotlin no-argument function returning Unit.INSTANCE; the
 * int constructor ignores its argument.
 */
package com.tech.libAds.ad.reward;

import kotlin.jvm.functions.Function0;

public final class RewardAdsEmptyShowDismiss implements Function0 {
    public RewardAdsEmptyShowDismiss() {}

    @Override
    public final Object invoke() {
        RewardAds.emptyShowDismiss(); return kotlin.Unit.INSTANCE;
    }

    public RewardAdsEmptyShowDismiss(int i) {}
}
