package com.tech.libAds.callback

import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.tech.libAds.config.data.enums.AdType

/**
 * Ad events of every format. Each method does nothing by default, so a listener overrides only
 * the events it needs.
 */
interface TAdCallback {
    fun onPaidValueListener(bundle: Bundle) {}
    fun onAdFailedToLoad(adUnit: String, adType: AdType, error: LoadAdError) {}
    fun onAdLoaded(adUnit: String, adType: AdType) {}
    fun onAdClicked(adUnit: String, adType: AdType) {}
    fun onAdImpression(adUnit: String, adType: AdType) {}
    fun onAdOpened(adUnit: String, adType: AdType) {}
    fun onAdClosed(adUnit: String, adType: AdType) {}
    fun onAdSwipeGestureClicked(adUnit: String, adType: AdType) {}
    fun onAdDismissedFullScreenContent(adUnit: String, adType: AdType) {}
    fun onAdShowedFullScreenContent(adUnit: String, adType: AdType) {}
    fun onAdFailedToShowFullScreenContent(adUnit: String, adType: AdType) {}
    fun onLoadAd(adUnit: String, adType: AdType) {}
}
