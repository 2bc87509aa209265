/*
 * Loads and shows Google Mobile Ads app-open ads, and reports each ad event to the global
 * AdsSDK.mAdCallback first, then to an optional per-call TAdCallback, then to the caller's
 * lambdas. A caller gets the loaded AppOpenAd from loadOpen's onAdLoaded and passes it to showOpen
 * later. showOpen sets AdsSDK.isFullAdsShowing to true before the ad shows, and only the dismiss
 * and show-failure callbacks set it back to false.
 */
@file:JvmName("OpenAdsUtilsKt")

package com.tech.libAds.ad.openAd

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tech.libAds.AdsSDK
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.data.enums.AdType
import com.tech.libAds.utils.getAdPaid

fun loadOpen(
    adUnitId: String,
    callback: TAdCallback? = null,
    onAdLoadFailure: () -> Unit = { },
    onAdLoaded: (AppOpenAd) -> Unit = { }
) {
    // Load start is reported before the request is built, so a listener sees onLoadAd even when
    // the load then fails.
    AdsSDK.mAdCallback.onLoadAd(adUnitId, AdType.Open)
    callback?.onLoadAd(adUnitId, AdType.Open)

    val builder = AdRequest.Builder()
    // The optional provider can change the builder before it is built on the next call; without a
    // provider the request keeps the builder's defaults.
    AdsSDK.iProvideRequestBuilder?.provideOpenRequestAd(builder)

    AppOpenAd.load(AdsSDK.mApp, adUnitId, builder.build(), object : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AdsSDK.mAdCallback.onAdFailedToLoad(adUnitId, AdType.Open, loadAdError)
            callback?.onAdFailedToLoad(adUnitId, AdType.Open, loadAdError)
            onAdLoadFailure()
        }

        override fun onAdLoaded(appOpenAd: AppOpenAd) {
            super.onAdLoaded(appOpenAd)
            AdsSDK.mAdCallback.onAdLoaded(adUnitId, AdType.Open)
            callback?.onAdLoaded(adUnitId, AdType.Open)
            // Invoke the outer lambda parameter, not this override
            onAdLoaded.invoke(appOpenAd)
            // The paid listener is attached only after the caller's onAdLoaded lambda returns, and
            // it reports revenue under the "Open" label to both callbacks.
            appOpenAd.setOnPaidEventListener { adValue ->
                val adPaid = getAdPaid(adValue, adUnitId, "Open", appOpenAd.responseInfo)
                AdsSDK.mAdCallback.onPaidValueListener(adPaid)
                callback?.onPaidValueListener(adPaid)
            }
        }
    })
}

fun showOpen(
    appOpenAd: AppOpenAd,
    onDismiss: () -> Unit = { },
    onFailure: () -> Unit = { },
    callback: TAdCallback? = null
) {
    // When no activity is on top, this returns before setting any callback or the flag, so neither
    // onDismiss nor onFailure ever runs for this call.
    val activityOnTop = AdsSDK.getActivityOnTop() ?: return

    appOpenAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
        override fun onAdClicked() {
            AdsSDK.mAdCallback.onAdClicked(appOpenAd.adUnitId, AdType.Open)
            callback?.onAdClicked(appOpenAd.adUnitId, AdType.Open)
        }

        override fun onAdDismissedFullScreenContent() {
            // Clearing the flag here and on show failure lets later full-screen ads, such as the
            // OpenResume.show check, go ahead again.
            AdsSDK.isFullAdsShowing = false
            AdsSDK.mAdCallback.onAdDismissedFullScreenContent(appOpenAd.adUnitId, AdType.Open)
            callback?.onAdDismissedFullScreenContent(appOpenAd.adUnitId, AdType.Open)
            onDismiss()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AdsSDK.isFullAdsShowing = false
            AdsSDK.mAdCallback.onAdFailedToShowFullScreenContent(appOpenAd.adUnitId, AdType.Open)
            callback?.onAdFailedToShowFullScreenContent(appOpenAd.adUnitId, AdType.Open)
            onFailure()

            runCatching {
                Throwable(adError.message)
            }
        }

        override fun onAdImpression() {
            // This sets the flag again, in case it was cleared while the ad was still on screen.
            AdsSDK.isFullAdsShowing = true
            AdsSDK.mAdCallback.onAdImpression(appOpenAd.adUnitId, AdType.Open)
            callback?.onAdImpression(appOpenAd.adUnitId, AdType.Open)
        }

        override fun onAdShowedFullScreenContent() {
            AdsSDK.mAdCallback.onAdShowedFullScreenContent(appOpenAd.adUnitId, AdType.Open)
            callback?.onAdShowedFullScreenContent(appOpenAd.adUnitId, AdType.Open)
        }
    })

    // The flag is set before show() so that any code reading it during the show call, before a
    // callback fires, already sees an ad as showing.
    AdsSDK.isFullAdsShowing = true
    appOpenAd.show(activityOnTop)
}

// The default lambdas of showOpen and loadOpen, as functions that Java adapters call.
fun emptyDismissCallback() {}

fun emptyFailureCallback() {}

fun emptyLoadFailureCallback() {}

fun emptyLoadedCallback(ad: AppOpenAd) {}
