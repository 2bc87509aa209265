/*
 * Sets up the ad and purchase libraries when the process starts, with onCreate running initAds
 * before initPurchase. The ad library gets the shared adCallback, and native banners get a colour
 * scheme read from AppResources. The purchase library gets only the timestamp key. No state is
 * kept beyond these two calls and the callback object.
 */
package com.torvaren.photosquare.application

import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.torvaren.photosquare.AppResources
import com.torvaren.photosquare.ui.activity.SplashScreenActivity
import com.tech.libAds.AdsSDK
import com.tech.libAds.OrecaDevices
import com.tech.libAds.ad.bannerNative.BannerNativeAds
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.data.enums.AdType
import com.tech.libPurchase.PurchaseSDK

class MyApplication : Application() {
    companion object {
        const val EMPTY = ""
        /**
         * This is the only entry of the second list handed to PurchaseSDK.init; the first list is
         * empty.
         */
        const val TIMESTAMP_KEY = "timestamp_lifetime"
    }

    override fun onCreate() {
        super.onCreate()
        initAds()
        initPurchase()
    }

    @JvmField
    val adCallback: TAdCallback = object : TAdCallback {
        override fun onAdFailedToLoad(adUnit: String, adType: AdType, error: LoadAdError) {}

        override fun onAdLoaded(adUnit: String, adType: AdType) {}

        override fun onLoadAd(adUnit: String, adType: AdType) {}

        override fun onAdClosed(adUnit: String, adType: AdType) {}

        override fun onAdClicked(adUnit: String, adType: AdType) {}

        override fun onAdImpression(adUnit: String, adType: AdType) {}

        override fun onAdOpened(adUnit: String, adType: AdType) {}
        override fun onPaidValueListener(bundle: Bundle) {}

        override fun onAdSwipeGestureClicked(adUnit: String, adType: AdType) {}

        override fun onAdDismissedFullScreenContent(adUnit: String, adType: AdType) {}

        override fun onAdFailedToShowFullScreenContent(adUnit: String, adType: AdType) {}

        override fun onAdShowedFullScreenContent(adUnit: String, adType: AdType) {}
    }

    fun initAds() {
        // Two test devices are listed, and SplashScreenActivity is wrapped in a list before being
        // passed along with the empty callback.
        AdsSDK.init(
            this, false,
            listOf(
                OrecaDevices.SamSungA34_Xanh_Lá, OrecaDevices.Pixel3_Đỏ
            ),
            listOf(SplashScreenActivity::class.java), null, adCallback
        )
        // The nativeText colour fills both the third and fourth slots, so those two share one
        // colour.
        BannerNativeAds.setConfigNative(
            getColor(AppResources.ColorIds.nativeAction),
            getColor(AppResources.ColorIds.nativeTitle),
            getColor(AppResources.ColorIds.nativeText),
            getColor(AppResources.ColorIds.nativeText),
            getColor(AppResources.ColorIds.nativeBackground),
            false
        )
    }

    fun initPurchase() {
        PurchaseSDK.init(emptyList(), listOf(TIMESTAMP_KEY))
    }
}
