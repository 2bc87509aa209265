/*
 * Keeps one cached interstitial and decides, for each named placement, whether to show it or just
 * run the caller's next action. loadInter fills the cache through the top-level loader, and
 * mInterLoading stops a second request while one is in flight. showInter resolves the placement
 * config and passes it to showInterCommon, which checks the full-screen flag, enable flags, time
 * gaps and step counter before handing the ad to invokeShowInter. Dismissal or show failure clears
 * the cache and can start a reload, and only dismissal stamps mLastTimeInterShown.
 * preventShowNextInter makes the next showInter call skip straight to nextAction, once.
 */
package com.tech.libAds.ad.inter

import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tech.libAds.AdsSDK
import com.tech.libAds.ad.openAd.OpenResume
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig
import com.tech.libAds.config.data.InterPosition
import com.tech.libAds.dialog.PrepareLoadingAdsDialog
import com.tech.libAds.utils.delay
import com.tech.libAds.utils.waitActivityResumed
import com.tech.libAds.utils.waitActivityStop

object InterAds {
    /**
     * The single loaded ad; non-null is what canShowCommonInter treats as loaded, and onDismiss
     * and onShowFailure reset it to null.
     */
    private var mInterAd: InterstitialAd? = null
    /**
     * Set by onStartLoad and cleared on load success or failure, so loadInter and the show paths
     * never start overlapping requests.
     */
    private var mInterLoading: Boolean = false
    /**
     * One-shot flag, consumed by the next showInter call whatever its placement.
     */
    private var isPreventShowNextInter: Boolean = false
    /**
     * Epoch millis of the last dismissal; validTimeInterval measures the INTER-vs-INTER gap from
     * it.
     */
    internal var mLastTimeInterShown: Long = 0

    @JvmStatic
    @JvmOverloads
    fun loadInter(callback: TAdCallback? = null) {
        // Without an inter config there is no unit id, so nothing is loaded and the callback is
        // not told.
        val unitId = AdsConfig.interAdsConfig?.unitId ?: return
        if (mInterAd != null || mInterLoading) return
        loadInter(
            adUnitId = unitId,
            onStartLoad = {
                startInterLoading()
            },
            onLoaded = {
                onInterLoaded(it)
            },
            onLoadFailure = {
                stopInterLoading()
            },
            callback = callback
        )
    }

    @JvmStatic
    @JvmOverloads
    fun showInter(
        nameSpace: String,
        reloadAfterDismiss: Boolean = true,
        nextActionBeforeDismiss: Boolean = true,
        delayMillis: Long = 0,
        callback: TAdCallback? = null,
        nextAction: () -> Unit,
    ) {
        // The flag is cleared before nextAction runs, so only this one call is skipped even if
        // nextAction calls showInter again.
        if (isPreventShowNextInter) {
            isPreventShowNextInter = false
            nextAction()
            return
        }
        val interPosition = AdsConfig.getInter(nameSpace)
        // Unknown placement: no ad is shown, but a load starts when nothing is cached or loading
        // so the next placement may find one ready.
        if (interPosition == null) {
            if (mInterAd == null && !mInterLoading) {
                loadInter(callback)
            }
            nextAction()
            return
        }
        showInterCommon(
            interPosition,
            reloadAfterDismiss,
            nextActionBeforeDismiss,
            delayMillis,
            callback,
            nextAction
        )
    }

    @JvmStatic fun startInterLoading() {
        mInterLoading = true
    }

    @JvmStatic fun stopInterLoading() {
        mInterLoading = false
    }

    @JvmStatic fun onInterLoaded(interstitialAd: InterstitialAd) {
        mInterAd = interstitialAd
        mInterLoading = false
    }

    /**
     * Combines the global and per-placement enable flags, a cached ad, both time gaps, the step
     * counter and the SDK's own gate.
     */
    private fun canShowCommonInter(interPosition: InterPosition): Boolean {
        val isEnable = AdsConfig.interAdsConfig?.isEnable == true && interPosition.isEnable
        val isLoaded = mInterAd != null
        // All checks run every time so the step counter advances on each attempt
        val validTimeInterval = validTimeInterval()
        val validStepCount = validStepCount(interPosition)
        val validShowAds = AdsSDK.isValidShowAds()
        return isEnable
                && isLoaded
                && validTimeInterval
                && validStepCount
                && validShowAds
    }

    @JvmStatic
    @JvmOverloads
    fun preventShowNextInter() {
        isPreventShowNextInter = true
    }

    private fun showInterCommon(
        interPosition: InterPosition,
        reloadAfterDismiss: Boolean = true,
        nextActionBeforeDismiss: Boolean = true,
        delayMillis: Long = 0,
        callback: TAdCallback? = null,
        nextAction: () -> Unit,
    ) {
        if (!AdsSDK.isValidShowAds()) {
            nextAction()
            return
        }
        // Dismissal starts the INTER-vs-INTER time gap and frees the cache for the next load.
        val onDismiss: () -> Unit = {
            mInterAd = null
            mLastTimeInterShown = System.currentTimeMillis()
            if (reloadAfterDismiss) {
                loadInter(callback)
            }
        }
        // Unlike onDismiss this leaves mLastTimeInterShown alone, so a failed show does not delay
        // the next attempt.
        val onShowFailure: () -> Unit = {
            mInterAd = null
            if (reloadAfterDismiss) {
                loadInter(callback)
            }
        }
        // Returns before canShowCommonInter, so while another full-screen ad is up the step
        // counter does not advance.
        if (AdsSDK.isFullAdsShowing) {
            nextAction()
            return
        }
        if (canShowCommonInter(interPosition)) {
            if (interPosition.isShowLoading) {
                // The dialog gets an empty action; the show is driven by the 400 ms delay below,
                // not by the dialog's own 1500 ms timer.
                showLoadingInter(nextAction = {})
                delay(400) {
                    val activity = AdsSDK.getAppCompatActivityOnTop()
                    if (activity != null) {
                        activity.waitActivityResumed {
                            // mInterAd is read again after the delay and resume wait; if it became
                            // null meanwhile, nextAction runs instead of a show.
                            mInterAd?.let {
                                invokeShowInter(
                                    it,
                                    callback,
                                    nextActionBeforeDismiss,
                                    delayMillis,
                                    onDismiss,
                                    onShowFailure,
                                    nextAction
                                )
                            } ?: nextAction()
                        }
                    } else {
                        mInterAd?.let {
                            invokeShowInter(
                                it,
                                callback,
                                nextActionBeforeDismiss,
                                delayMillis,
                                onDismiss,
                                onShowFailure,
                                nextAction
                            )
                        } ?: nextAction()
                    }
                }
            } else {
                // The !! relies on canShowCommonInter having just seen a non-null mInterAd in this
                // same call.
                invokeShowInter(
                    mInterAd!!,
                    callback,
                    nextActionBeforeDismiss,
                    delayMillis,
                    onDismiss,
                    onShowFailure,
                    nextAction
                )
            }
        } else {
            // Not allowed now: the caller still moves on, and a load starts only if nothing is
            // cached or already loading.
            if (mInterAd == null && !mInterLoading) {
                loadInter(callback)
            }
            nextAction()
        }
    }

    private fun showLoadingInter(nextAction: () -> Unit) {
        val context = AdsSDK.getAppCompatActivityOnTop()
        if (context == null) {
            nextAction()
            return
        }
        val dialog = PrepareLoadingAdsDialog(context)
        // The dialog is shown only over a resumed activity; otherwise nextAction runs at once.
        if (context.lifecycle.currentState == Lifecycle.State.RESUMED) {
            if (dialog.isShowing.not()) {
                dialog.show()
                // Hides the dialog if the activity stops before the timer runs out.
                context.waitActivityStop {
                    if (dialog.isShowing) dialog.dismiss()
                }
                // After 1500 ms the dialog is closed and nextAction runs, waiting for the activity
                // to resume first if it is not resumed.
                delay(1500) {
                    if (context.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        if (dialog.isShowing) dialog.dismiss()
                        nextAction()
                    } else {
                        context.waitActivityResumed {
                            if (dialog.isShowing) dialog.dismiss()
                            nextAction()
                        }
                    }
                }
            }
        } else {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            nextAction()
        }
    }

    private fun validStepCount(interPosition: InterPosition): Boolean {
        // With stepCount 3 and currentStep starting at 0, attempts see 0, 1, 2, 3 and return true,
        // false, false, true; stepCount 0 or below passes every attempt and leaves the counter
        // alone.
        return if (interPosition.stepCount <= 0) true else {
            (interPosition.currentStep % interPosition.stepCount == 0).also {
                interPosition.currentStep++
            }
        }
    }

    private fun validTimeInterval(): Boolean {
        // Both gaps must be strictly exceeded; with timeIntervalINTERvsINTER at 30000 and the last
        // inter dismissed 20000 ms ago, the result is false.
        return (System.currentTimeMillis() - mLastTimeInterShown) > AdsConfig.timeIntervalINTERvsINTER
                && (System.currentTimeMillis() - OpenResume.lastTimeShowOpenResume) > AdsConfig.timeIntervalINTERvsOPEN
    }

    // The empty nextAction that showInterCommon gives the loading dialog, as a member that a Java
    // adapter calls.
    @JvmStatic fun noOpInterAction() {}
}
