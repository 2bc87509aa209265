/*
 * Wraps RewardAds.ignoreLoadedReward as a one-argument Kotlin function returning Unit.INSTANCE;
 * the int constructor ignores its argument.
 */
package com.tech.libAds.ad.reward;

import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.jvm.functions.Function1;

public final class RewardAdsIgnoreLoadedReward implements Function1 {
    public RewardAdsIgnoreLoadedReward() {}

    @Override
    public final Object invoke(Object p1) {
        // The untyped argument is cast to RewardItem, so passing any other type throws
        // ClassCastException.
        RewardAds.ignoreLoadedReward((RewardItem)p1); return kotlin.Unit.INSTANCE;
    }

    public RewardAdsIgnoreLoadedReward(int i) {}
}
