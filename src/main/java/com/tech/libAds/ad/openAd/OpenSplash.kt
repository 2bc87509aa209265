/*
 * Shows an app-open ad while a splash screen waits, then runs the caller's next action at most
 * once. showSplash checks the splash config and AdsSDK.isValidShowAds, starts loadOpenSplash, and
 * at the same time runs a coroutine that counts resumed seconds against a timeout. Whichever ends
 * first moves the flow on through showSplashNext: a load failure, the timeout, or a loaded ad
 * shown on the next resume. The cached ad and the loading flag live in this object, so they are
 * shared by every call.
 */
package com.tech.libAds.ad.openAd

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tech.libAds.AdsSDK
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object OpenSplash {

    /**
     * Set when a load succeeds and cleared by showSplashNext or a late load; while it is non-null,
     * loadOpenSplash starts no new load.
     */
    private var mOpenSplashAd: AppOpenAd? = null
    /**
     * True from the start of loadOpen until either of its callbacks runs, which keeps loads from
     * overlapping.
     */
    private var mOpenSplashLoading = false

    /**
     * Starts a load only when the config has a unit id, is enabled and uses open ads, and no ad is
     * cached or loading; otherwise neither callback ever runs, so the caller's timeout is the only
     * way forward.
     */
    private fun loadOpenSplash(callback: TAdCallback? = null, onLoaded: ((ad: AppOpenAd) -> Unit), onLoadFailure: (() -> Unit)) {
        val isEnable = AdsConfig.splashAds?.isEnable ?: false
        val useFullAdOpenAd = AdsConfig.splashAds?.isUseOpen ?: false
        val idSplashAds = AdsConfig.splashAds?.unitId
        if (idSplashAds != null && isEnable) {
            if (useFullAdOpenAd) {
                if (mOpenSplashAd == null && !mOpenSplashLoading) {
                    mOpenSplashLoading = true
                    loadOpen(
                        adUnitId = idSplashAds,
                        callback = callback,
                        onAdLoadFailure = {
                            mOpenSplashLoading = false
                            onLoadFailure.invoke()
                        },
                        onAdLoaded = { ad ->
                            mOpenSplashLoading = false
                            mOpenSplashAd = ad
                            onLoaded.invoke(ad)
                        }
                    )
                }
            }
        }
    }

    /**
     * nextAction is passed as both the dismiss and the failure handler, so the flow continues
     * whether or not the ad shows.
     */
    fun showOpenSplash(ad: AppOpenAd, callback: TAdCallback? = null, nextAction: () -> Unit) {
        if (!AdsSDK.isValidShowAds()) {
            nextAction.invoke()
        } else {
            showOpen(
                appOpenAd = ad,
                onDismiss = nextAction,
                onFailure = nextAction,
                callback = callback
            )
        }
    }

    /**
     * onProgressUpdate is only ever called with 1f, right before nextAction.
     */
    fun showSplash(
        lifecycleOwner: LifecycleOwner,
        callback: TAdCallback? = null,
        onProgressUpdate: (progress: Float) -> Unit = {},
        nextAction: () -> Unit
    ) {
        // Load failure, the end of the ad and the timeout can all reach showSplashNext, and this
        // flag lets only the first of them run nextAction.
        var isInvoked = false
        val isEnable = AdsConfig.splashAds?.isEnable ?: false
        val useFullAdOpenAd = AdsConfig.splashAds?.isUseOpen ?: false
        val idSplashAds = AdsConfig.splashAds?.unitId

        fun showSplashNext() {
            if (!isInvoked) {
                isInvoked = true
                onProgressUpdate.invoke(1f)
                nextAction.invoke()

                //reset splash AD to prevent showing later
                mOpenSplashAd = null
            }
        }

        // A blank unit id is rejected here, while loadOpenSplash only checks for null.
        if (!idSplashAds.isNullOrBlank() && useFullAdOpenAd && isEnable && AdsSDK.isValidShowAds()) {
            var isCounting = true
            var isResumed = true
            var timeCounter = 0
            // Falls back to 15000 ms when no timeout is configured.
            val timeOut = AdsConfig.splashAds?.timeout ?: 15000
            // If a load is already running, no callbacks are attached to it, and only the timer
            // can end the wait.
            if (!mOpenSplashLoading) {
                loadOpenSplash(
                    callback = callback,
                    onLoaded = { ad ->
                        isCounting = false
                        if (isInvoked) {
                            // The splash already moved on; drop the late ad so it is neither shown nor kept.
                            mOpenSplashAd = null
                            return@loadOpenSplash
                        }
                        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onResume(owner: LifecycleOwner) {
                                super.onResume(owner)
                                lifecycleOwner.lifecycle.removeObserver(this)
                                showOpenSplash(ad, callback) {
                                    showSplashNext()
                                }
                            }
                        })
                    },
                    onLoadFailure = {
                        isCounting = false
                        showSplashNext()
                    }
                )
            }

            // Pausing stops the counting without ending it, and destroying the owner ends the
            // loop.
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    isCounting = false
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    isResumed = false
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    isResumed = true
                }
            })

            // Count elapsed time only while resumed; give up on the ad after the timeout
            lifecycleOwner.lifecycleScope.launch {
                while (true) {
                    // The flag is checked before each one-second delay, so the loop ends at most a
                    // second after another path clears it.
                    if (!isCounting) return@launch
                    delay(1000L)
                    if (isResumed) {
                        timeCounter += 1000
                        // The check is strictly greater, so with 15000 the timeout fires after the
                        // 16th resumed second, at 16000.
                        if (timeCounter > timeOut) {
                            isCounting = false
                            showSplashNext()
                        }
                    }
                }
            }
        } else {
            // Runs when the config is missing or disabled or ads may not be shown, so the flow
            // continues at once.
            showSplashNext()
        }
    }


    // showSplash's default progress lambda, as a member that a Java adapter calls.
    @JvmStatic fun ignoreProgress(progress: Float) {}
}
