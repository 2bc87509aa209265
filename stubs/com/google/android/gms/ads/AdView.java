// Stand-in for Google Mobile Ads' AdView (banner): no ad network here. It is an empty view of the
// requested AdSize; loadAd answers AdListener.onAdLoaded on the main thread, and the first time
// the loaded banner is attached to a window it reports onAdImpression.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private AdSize adSize;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * This can be set again here; the real AdView throws IllegalStateException on a second call.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * This can be set again here; the real AdView throws IllegalStateException on a second call.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /**
     * Every load succeeds here, and the request is never read.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            if (destroyed) return;
            loaded = true;
            impressed = false;
            AdListener listener = adListener;
            if (listener != null) listener.onAdLoaded();
            reportImpressionIfShown();
        });
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mainHandler.post(this::reportImpressionIfShown);
    }

    private void reportImpressionIfShown() {
        if (destroyed || !loaded || impressed || !isAttachedToWindow()) return;
        impressed = true;
        AdListener listener = adListener;
        if (listener != null) listener.onAdImpression();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(
                resolveSize(adSize.getWidthInPixels(getContext()), widthMeasureSpec),
                resolveSize(adSize.getHeightInPixels(getContext()), heightMeasureSpec));
    }
}
