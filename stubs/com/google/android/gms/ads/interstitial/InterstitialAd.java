// Stand-in for Google Mobile Ads' InterstitialAd: no ad network here. load() answers onAdLoaded
// with a blank ad on the main thread; show() reports showed, impression, then dismissed (a second
// show of the same ad reports failed-to-show).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class InterstitialAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo(null, null);
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        boolean again = shown;
        shown = true;
        main.post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (cb == null) return;
            if (again) {
                cb.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            cb.onAdShowedFullScreenContent();
            cb.onAdImpression();
            main.post(() -> {
                FullScreenContentCallback later = fullScreenContentCallback;
                if (later != null) later.onAdDismissedFullScreenContent();
            });
        });
    }
}
