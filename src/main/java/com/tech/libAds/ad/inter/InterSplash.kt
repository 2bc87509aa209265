/*
 * Loads a splash interstitial and shows it once the lifecycle owner is resumed, or skips straight
 * to nextAction when config disables it, showing is not allowed, loading fails, or resumed time
 * passes the timeout. The cached ad and loading flag live on the object and are shared across
 * calls. Within one showSplash call, the load success callback registers a resume observer, and
 * that observer calls showInterSplash. The local next() guard ensures only the first of the load
 * and timeout paths runs nextAction.
 */
package com.tech.libAds.ad.inter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tech.libAds.AdsSDK
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object InterSplash {

    /**
     * Set by the load success callback and cleared by next(), or by a load that finishes after the
     * splash has already moved on.
     */
    private var mInterSplashAd: InterstitialAd? = null
    /**
     * Set through markLoading when loadInter starts and cleared by either load callback, so
     * overlapping loads are refused.
     */
    private var mInterSplashLoading = false

    private fun loadInterSplash(
        callback: TAdCallback? = null,
        onLoaded: (InterstitialAd) -> Unit,
        onLoadFailure: () -> Unit
    ) {
        val valid = AdsConfig.splashAds?.isEnable == true && AdsConfig.splashAds?.isUseOpen != true
        val id = AdsConfig.splashAds?.unitId
        // If any check fails, nothing is loaded and neither onLoaded nor onLoadFailure runs.
        if (id != null && valid && mInterSplashAd == null && !mInterSplashLoading) {
            loadInter(id, {
                markLoading()
            }, {
                mInterSplashAd = it
                mInterSplashLoading = false
                onLoaded(it)
            }, {
                mInterSplashLoading = false
                onLoadFailure()
            }, callback)
        }
    }

    private fun showInterSplash(
        nextActionBeforeDismiss: Boolean = true,
        nextActionBeforeDismissDelayTime: Long = 0,
        callback: TAdCallback? = null,
        nextAction: () -> Unit
    ) {
        // Rechecked at show time because the state may change between load and resume; when it
        // fails, the ad is skipped and nextAction runs directly.
        if (!AdsSDK.isValidShowAds()) {
            nextAction()
        } else {
            // The ad here is the one the success callback stored just before onLoaded ran.
            invokeShowInter(
                mInterSplashAd!!,
                callback,
                nextActionBeforeDismiss,
                nextActionBeforeDismissDelayTime,
                {},
                {},
                nextAction
            )
        }
    }

    fun showSplash(
        lifecycleOwner: LifecycleOwner,
        nextActionBeforeDismiss: Boolean = true,
        nextActionBeforeDismissDelayTime: Long = 0,
        callback: TAdCallback? = null,
        onProgressUpdate: (Float) -> Unit = {},
        nextAction: () -> Unit
    ) {
        var isInvoked = false

        // Guarded so nextAction runs once even when the timeout and a load callback both fire; it
        // also clears the cached ad, while the loading flag is left to the load callbacks.
        fun next() {
            if (!isInvoked) {
                isInvoked = true
                onProgressUpdate(1f)
                nextAction()
                mInterSplashAd = null
            }
        }

        val interSplashValid =
            AdsConfig.splashAds?.isEnable == true && AdsConfig.splashAds?.isUseOpen != true
        // Missing or blank unit id, disabled config or no permission to show ends the splash at
        // once with progress 1.
        if (AdsConfig.splashAds?.unitId.isNullOrBlank() || !interSplashValid || !AdsSDK.isValidShowAds()) {
            next()
            return
        }

        var isCounting = true
        var isResumed = true
        var timeCounter = 0
        // Milliseconds; with the default of 15000, the check at 15000 is not greater, so next()
        // fires on the 16th resumed one-second tick.
        val timeOut = AdsConfig.splashAds?.timeout ?: 15000 // default 15s

        // If an earlier call is still loading, its callbacks belong to that call, so this call
        // ends only through the timer.
        if (!mInterSplashLoading) {
            loadInterSplash(
                callback,
                onLoaded = {
                    if (isInvoked) {
                        // The timeout already ran next(), so the late ad is dropped instead of
                        // shown.
                        mInterSplashAd = null
                        return@loadInterSplash
                    }
                    isCounting = false
                    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onResume(owner: LifecycleOwner) {
                            super.onResume(owner)
                            // Removed on the first resume, so each loaded ad is shown at most
                            // once.
                            lifecycleOwner.lifecycle.removeObserver(this)

                            showInterSplash(
                                nextActionBeforeDismiss,
                                nextActionBeforeDismissDelayTime,
                                callback,
                                nextAction = { next() })
                        }
                    })
                }) { isCounting = false; next() }
        }

        // Pause and resume toggle whether ticks count; destroy stops the loop.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                isResumed = false
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                isResumed = true
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                isCounting = false
            }
        })

        // Counts resumed time until the ad loads or the timeout passes
        lifecycleOwner.lifecycleScope.launch {
            while (isCounting) {
                delay(1000L)
                // Ticks while paused are skipped, so time in the background does not use up the
                // timeout.
                if (isResumed) {
                    timeCounter += 1000

                    if (timeCounter > timeOut) {
                        isCounting = false
                        next()
                    }
                }
            }
        }
    }

    // What loadInterSplash does as its load starts, and the empty lambdas of showInterSplash's
    // dismiss and show failure and of showSplash's default progress; Java adapters call these.
    @JvmStatic fun markLoading() {
        mInterSplashLoading = true
    }

    @JvmStatic fun noOpShowInterDismiss() {}

    @JvmStatic fun noOpShowInter() {}

    @JvmStatic fun onSplashProgress(progress: Float) {}
}
