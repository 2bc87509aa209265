// Stand-in for Google Mobile Ads' RewardedAd: no ad network here. load() answers onAdLoaded with a
// blank ad on the main thread; show() reports showed, impression, a blank reward (type "",
// amount 0), then dismissed (a second show of the same ad reports failed-to-show).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import stubs.ads.FullScreenStandIn;

public final class RewardedAd extends FullScreenStandIn {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        present(rewardListener == null ? null : () -> rewardListener.onUserEarnedReward(new RewardItem() {
            @Override public String getType() { return ""; }
            @Override public int getAmount() { return 0; }
        }));
    }
}
