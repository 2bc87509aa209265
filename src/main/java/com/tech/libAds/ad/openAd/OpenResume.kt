/*
 * Keeps at most one cached app-open ad for showing when the app resumes, plus a flag that marks a
 * load in progress. load fetches an ad only when the remote config enables it, the unit id is not
 * blank, AdsSDK.isValidShowAds allows it, and no ad is cached or loading. show checks the premium
 * state, any full-screen ad on screen and the two time intervals. It then shows a loading dialog,
 * shows the cached ad and drops the ad on dismiss or failure. show never calls load, so a new ad
 * is cached only by a later load call.
 */
package com.tech.libAds.ad.openAd

import android.app.Dialog
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.tech.libAds.AdsSDK
import com.tech.libAds.ad.inter.InterAds
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig
import com.tech.libAds.dialog.PrepareLoadingAdsDialog
import com.tech.libAds.utils.delay

object OpenResume {

    private var mOpenResume: AppOpenAd? = null
    /**
     * This is true from the load request until one of the two load callbacks runs; it blocks
     * duplicate requests and makes show wait.
     */
    private var mOpenResumeLoading = false
    /**
     * Timestamp in milliseconds of the last dismissed resume ad; at 0 the open-vs-open check
     * passes as soon as the clock exceeds the interval.
     */
    internal var lastTimeShowOpenResume: Long = 0

    /**
     * Both checks use a strict >, so with timeIntervalOPENvsOPEN 30000 and the last show at
     * 100000, a check at 130000 gives 30000 > 30000, which is false.
     */
    private fun validToShowOpen(): Boolean {
        val isValidOpenTime =
            System.currentTimeMillis() - lastTimeShowOpenResume > AdsConfig.timeIntervalOPENvsOPEN
        val isValidInterTime =
            System.currentTimeMillis() - InterAds.mLastTimeInterShown > AdsConfig.timeIntervalINTERvsOPEN
        return isValidOpenTime && isValidInterTime
    }

    fun load(callback: TAdCallback? = null) {
        val isOpenEnabled: Boolean = AdsConfig.resumeAds?.isEnable == true
        val isOpenUnitIDValid: Boolean = !AdsConfig.resumeAds?.unitId.isNullOrBlank()
        val isHasNetWork: Boolean = AdsSDK.isValidShowAds()
        if (isOpenEnabled && isOpenUnitIDValid && isHasNetWork && !mOpenResumeLoading && mOpenResume == null) {
            mOpenResumeLoading = true
            loadOpen(
                AdsConfig.resumeAds?.unitId!!,
                callback,
                { onResumeAdLoadFailed() },
                { onResumeAdLoaded(it) },
            )
        }
    }

    fun show(callback: TAdCallback? = null) {
        val isLoadedOpen = mOpenResume != null
        val isShowingAds: Boolean = AdsSDK.isFullAdsShowing
        val isPurchased: Boolean = AdsSDK.isPremium
        // Each early return happens before any state changes, so a blocked show leaves the cached
        // ad for the next try.
        if (isPurchased) return
        if (isShowingAds) return
        if (!validToShowOpen()) return

        // If a load is still running or nothing is cached, show does nothing and does not start a
        // load.
        if (!mOpenResumeLoading && isLoadedOpen) {
            var loadingDialog: Dialog? = null
            val activity = AdsSDK.getActivityOnTop()
            var delay = 0
            try {
                if (activity != null && !activity.isFinishing) {
                    loadingDialog = PrepareLoadingAdsDialog(activity)
                    loadingDialog.show()
                    // The ad waits 500 ms only when the dialog is actually visible; if creating or
                    // showing the dialog throws, delay stays 0 and the ad still shows.
                    delay = if (loadingDialog.isShowing) 500 else 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Firebase.crashlytics.recordException(e)
            }

            mOpenResume?.let { openAd ->
                delay(delay) {
                    showOpen(openAd, {
                        // The time stamp is set only on dismiss. On show failure the cached ad
                        // is dropped as well, but the interval is not restarted.
                        lastTimeShowOpenResume = System.currentTimeMillis()
                        mOpenResume = null
                        try {
                            // The dialog is dismissed only while its activity is still alive,
                            // since dismissing it on a finishing activity can throw.
                            if (loadingDialog != null && activity != null && !activity.isFinishing) {
                                loadingDialog.dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Firebase.crashlytics.recordException(e)
                        }
                    }, {
                        // Dropping the failed ad lets the next load call fetch a new one.
                        mOpenResume = null
                        try {
                            if (loadingDialog != null && activity != null && !activity.isFinishing) {
                                loadingDialog.dismiss()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Firebase.crashlytics.recordException(e)
                        }
                    }, callback)
                }
            }
        }
    }

    // What load does when the ad fails to load or loads; Java adapters call these too.
    @JvmStatic fun onResumeAdLoadFailed() {
        // Both callbacks clear the loading flag, so a later load can run after either outcome.
        mOpenResumeLoading = false
        mOpenResume = null
    }

    @JvmStatic fun onResumeAdLoaded(ad: AppOpenAd) {
        mOpenResumeLoading = false
        mOpenResume = ad
    }
}
