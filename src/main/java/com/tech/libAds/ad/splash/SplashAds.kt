/*
 * Picks the launch splash ad from the ads config and either forwards to the app-open splash,
 * forwards to the interstitial splash, or calls onNext right away. showSplashAd is the only public
 * entry point, and the two private helpers just pass its arguments on.
 */
package com.tech.libAds.ad.splash

import androidx.appcompat.app.AppCompatActivity
import com.tech.libAds.ad.inter.InterSplash
import com.tech.libAds.ad.openAd.OpenSplash
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig

object SplashAds {

    fun showSplashAd(
        activity: AppCompatActivity,
        callback: TAdCallback? = null,
        onProgressUpdate: (Float) -> Unit = {},
        onNext: () -> Unit
    ) {
        // Runs before getAdsConfig so that the splash settings read below come from the parsed
        // config.
        AdsConfig.ensureAdsParsed()

        val adsConfig = AdsConfig.getAdsConfig()
        // A null config, missing splashAds or isEnable false all reach the else branch, so onNext
        // still runs.
        if (adsConfig?.splashAds?.isEnable == true) {
            // No unit configured: skip straight to the next screen
            if (adsConfig.splashAds.unitId.isBlank()) {
                onNext()
                return
            }
            when (adsConfig.splashAds.isUseOpen) {
                true -> showOpenSplash(activity, callback, onProgressUpdate, onNext)
                false -> showInterSplash(activity, callback, onProgressUpdate, onNext)
            }
        } else {
            onNext()
        }
    }

    private fun showOpenSplash(
        activity: AppCompatActivity,
        callback: TAdCallback? = null,
        onProgressUpdate: (Float) -> Unit = {},
        onNext: () -> Unit,
    ) {
        OpenSplash.showSplash(activity, callback, onProgressUpdate, onNext)
    }

    private fun showInterSplash(
        activity: AppCompatActivity,
        callback: TAdCallback? = null,
        onProgressUpdate: (Float) -> Unit = {},
        onNext: () -> Unit,
    ) {
        // The fixed true and 0L go to InterSplash, and the rest is forwarded unchanged.
        InterSplash.showSplash(activity, true, 0L, callback, onProgressUpdate, onNext)
    }
}
