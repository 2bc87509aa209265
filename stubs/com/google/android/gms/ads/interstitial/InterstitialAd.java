// Stand-in for Google Mobile Ads' InterstitialAd: no ad network here. load() answers onAdLoaded
// with a blank ad on the main thread; show() reports showed, impression, then dismissed (a second
// show of the same ad reports failed-to-show).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import stubs.ads.FullScreenStandIn;

public final class InterstitialAd extends FullScreenStandIn {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void show(Activity activity) {
        present(null);
    }
}
