// Stand-in for Google Mobile Ads' AppOpenAd: no ad network here. load() answers onAdLoaded with a
// blank ad on the main thread; show() reports showed, impression, then dismissed (a second show
// of the same ad reports failed-to-show).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import stubs.ads.FullScreenStandIn;

public final class AppOpenAd extends FullScreenStandIn {
    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {}

        public void onAdFailedToLoad(LoadAdError loadAdError) {}
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd(adUnitId)));
    }

    public void show(Activity activity) {
        present(null);
    }
}
