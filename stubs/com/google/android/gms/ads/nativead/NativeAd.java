// Stand-in for Google Mobile Ads' NativeAd: no ad network here, so the ad is blank (every asset
// is null). Once a NativeAdView is given it, it reports one impression to its loader's AdListener.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final AdListener loaderListener;
    private final ResponseInfo responseInfo = new ResponseInfo(null, null);
    private OnPaidEventListener onPaidEventListener;
    private boolean impressed;
    private boolean destroyed;

    /** Made by the stand-in AdLoader; the listener is the loader's AdListener (may be null). */
    public NativeAd(AdListener loaderListener) {
        this.loaderListener = loaderListener;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public String getHeadline() { return null; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public String getPrice() { return null; }

    public String getStore() { return null; }

    public String getAdvertiser() { return null; }

    public Image getIcon() { return null; }

    public Double getStarRating() { return null; }

    public MediaContent getMediaContent() { return null; }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Called by NativeAdView.setNativeAd: the ad is now on screen. */
    void onShown() {
        if (impressed || destroyed) return;
        impressed = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && loaderListener != null) loaderListener.onAdImpression();
        });
    }
}
