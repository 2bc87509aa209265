/*
 * Top-level helpers around the Google Mobile Ads interstitial API: loadInter builds a request and
 * reports the result through lambdas, and invokeShowInter attaches paid-event and full-screen
 * listeners and then shows the ad. Each event goes first to the SDK-wide AdsSDK.mAdCallback and
 * then to the optional per-call callback. AdsSDK.isFullAdsShowing is set just before show and
 * cleared on dismiss or show failure, and InterAds reads it to skip a second full-screen ad.
 */
package com.tech.libAds.ad.inter

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.tech.libAds.AdsSDK
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.data.enums.AdType
import com.tech.libAds.utils.delay
import com.tech.libAds.utils.getAdPaid

/**
 * nextActionBeforeDismiss picks when nextAction runs: true schedules it after delayMillis while
 * the ad opens, false waits for dismissal or show failure.
 */
fun invokeShowInter(
    interstitialAd: InterstitialAd,
    callback: TAdCallback? = null,
    nextActionBeforeDismiss: Boolean = true,
    delayMillis: Long = 0,
    onDismiss: () -> Unit = {},
    onShowFailure: () -> Unit = {},
    nextAction: () -> Unit,
) {
    val context = AdsSDK.getActivityOnTop()
    // With no activity the ad is not shown and neither onDismiss nor onShowFailure runs, so the
    // caller's cached ad stays in place.
    if (context == null) {
        nextAction()
        return
    }
    // Each paid event is turned into JSON by getAdPaid, labelled "Inter" with the unit id and
    // response info, and sent to both callbacks.
    interstitialAd.onPaidEventListener = OnPaidEventListener { adValue ->
        val adJson = adValue.getAdPaid(
            interstitialAd.adUnitId,
            "Inter",
            interstitialAd.responseInfo
        )
        AdsSDK.mAdCallback.onPaidValueListener(adJson)
        callback?.onPaidValueListener(adJson)
    }
    interstitialAd.fullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdClicked() {
                AdsSDK.mAdCallback.onAdClicked(interstitialAd.adUnitId, AdType.Inter)
                callback?.onAdClicked(interstitialAd.adUnitId, AdType.Inter)
            }

            override fun onAdDismissedFullScreenContent() {
                AdsSDK.isFullAdsShowing = false
                AdsSDK.mAdCallback.onAdDismissedFullScreenContent(
                    interstitialAd.adUnitId,
                    AdType.Inter
                )
                callback?.onAdDismissedFullScreenContent(interstitialAd.adUnitId, AdType.Inter)
                onDismiss()
                // When nextAction was held back, it runs only after onDismiss has cleared the
                // cache and perhaps started a reload.
                if (nextActionBeforeDismiss.not()) nextAction()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdsSDK.isFullAdsShowing = false
                AdsSDK.mAdCallback.onAdDismissedFullScreenContent(
                    interstitialAd.adUnitId,
                    AdType.Inter
                )
                callback?.onAdFailedToShowFullScreenContent(interstitialAd.adUnitId, AdType.Inter)
                onShowFailure()
                if (nextActionBeforeDismiss.not()) nextAction()
            }

            override fun onAdImpression() {
                // Set again at impression, on top of the flag raised just before show.
                AdsSDK.isFullAdsShowing = true
                AdsSDK.mAdCallback.onAdImpression(interstitialAd.adUnitId, AdType.Inter)
                callback?.onAdImpression(interstitialAd.adUnitId, AdType.Inter)
            }

            override fun onAdShowedFullScreenContent() {
                AdsSDK.mAdCallback.onAdShowedFullScreenContent(interstitialAd.adUnitId, AdType.Inter)
                callback?.onAdShowedFullScreenContent(interstitialAd.adUnitId, AdType.Inter)
            }
        }
    if (nextActionBeforeDismiss) {
        delay(delayMillis.toInt()) { nextAction() }
    }
    // Set before show so any showInter call made while the ad opens sees a full-screen ad in
    // progress.
    AdsSDK.isFullAdsShowing = true
    interstitialAd.show(context)
}

fun loadInter(
    adUnitId: String,
    onStartLoad: () -> Unit = {},
    onLoaded: (InterstitialAd) -> Unit,
    onLoadFailure: () -> Unit,
    callback: TAdCallback? = null
) {
    // Returns before onStartLoad, so when the SDK gate fails no loading flag is set and no
    // callback fires.
    if (!AdsSDK.isValidShowAds()) return
    AdsSDK.mAdCallback.onLoadAd(adUnitId, AdType.Inter)
    callback?.onLoadAd(adUnitId, AdType.Inter)
    val builder = AdRequest.Builder()
    // The optional provider may add to the request builder before it is built.
    AdsSDK.iProvideRequestBuilder?.provideInterRequestAd(builder)
    // Called just before the asynchronous load so the caller's in-flight flag is set before any
    // result can arrive.
    onStartLoad()
    // The request uses the application object AdsSDK.mApp as context, so loading needs no activity
    // on top.
    InterstitialAd.load(AdsSDK.mApp, adUnitId, builder.build(), object :
        InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AdsSDK.mAdCallback.onAdFailedToLoad(adUnitId, AdType.Inter, loadAdError)
            callback?.onAdFailedToLoad(adUnitId, AdType.Inter, loadAdError)
            onLoadFailure()
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            AdsSDK.mAdCallback.onAdLoaded(adUnitId, AdType.Inter)
            callback?.onAdLoaded(adUnitId, AdType.Inter)
            onLoaded(interstitialAd)
        }
    })
}

// The default lambdas of loadInter and invokeShowInter, as functions that Java adapters call.
fun noOpLoadInterAction() {}

fun noOpShowFailureAction() {}

fun noOpShowInterAction() {}
