// Shared part of the Google Mobile Ads full-screen stand-ins (AppOpenAd, InterstitialAd,
// RewardedAd): no ad network here. show() reports showed and impression, then (after anything the
// ad type adds, such as a reward) dismissed, each on the main thread; a second show of the same ad
// reports failed-to-show.
package stubs.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class FullScreenStandIn {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo(null, null);
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    /** Runs the show sequence; beforeDismiss (may be null) runs just before the dismiss report. */
    protected void present(@Nullable Runnable beforeDismiss) {
        Handler main = new Handler(Looper.getMainLooper());
        boolean again = shown;
        shown = true;
        main.post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (again) {
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            main.post(() -> {
                if (beforeDismiss != null) beforeDismiss.run();
                FullScreenContentCallback later = fullScreenContentCallback;
                if (later != null) later.onAdDismissedFullScreenContent();
            });
        });
    }
}
