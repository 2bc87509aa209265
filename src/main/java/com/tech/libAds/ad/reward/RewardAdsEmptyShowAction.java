/*
 * Wraps RewardAds.emptyShowAction as a Kotlin no-argument function returning Unit.INSTANCE; the
 * int constructor ignores its argument.
 */
package com.tech.libAds.ad.reward;

import kotlin.jvm.functions.Function0;

public final class RewardAdsEmptyShowAction implements Function0 {
    public RewardAdsEmptyShowAction() {}

    @Override
    public final Object invoke() {
        RewardAds.emptyShowAction(); return kotlin.Unit.INSTANCE;
    }

    public RewardAdsEmptyShowAction(int i) {}
}
