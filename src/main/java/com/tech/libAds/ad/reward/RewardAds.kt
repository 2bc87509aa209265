/*
 * Loads and shows one rewarded ad at a time through the Google Mobile Ads SDK, keeping the cached
 * ad and a loading flag in this shared singleton. loadAndShow reads the unit id from AdsConfig and
 * starts a timeout coroutine tied to the activity's lifecycle. It then calls loadReward, whose
 * success path hands over to showReward unless the timeout has already fired. Each load and show
 * event is reported both to AdsSDK's global callback and to the optional per-call TAdCallback. The
 * cached ad is cleared after a load failure, a dismiss or a show failure, so the next call loads
 * again.
 */
package com.tech.libAds.ad.reward

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.tech.libAds.AdsSDK
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig
import com.tech.libAds.config.data.enums.AdType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RewardAds {
    /**
     * Holds the ad between load and show; showReward does nothing while this is null.
     */
    private var mRewardedAd: RewardedAd? = null
    /**
     * True while a load request is in flight; together with mRewardedAd it gates loadAndShow and
     * isRewardReady.
     */
    private var isLoading  = false

    fun loadAndShow(
        activity: AppCompatActivity,
        callback: TAdCallback? = null,
        onStartLoad: () -> Unit = {},
        onShowFailure: () -> Unit = {},
        onEarnedReward: (RewardItem) -> Unit = {},
        onDismiss: () -> Unit = {}
    ) {
        // When an ad is already cached or loading, the whole call does nothing, and none of the
        // passed lambdas run.
        if (mRewardedAd == null && !isLoading) { // Only start when no ad is loaded or loading
            // A missing config or blank unit id ends the call through onDismiss, so the caller
            // still gets a closing signal.
            val adId = AdsConfig.rewardAdsConfig?.unitId ?: return onDismiss()
            if (adId.isBlank()) return onDismiss()

            // Shared by the timeout coroutine and the load callbacks. With a rewardTimeout of 5000
            // ms and a load finishing at 6000 ms, onDismiss has already run at 5000 ms, so the
            // late ad is discarded rather than shown.
            var timeoutHandled = false
            // Runs in the activity's lifecycle scope, so destroying the activity cancels the
            // timeout and its onDismiss never runs.
            val timeoutJob = activity.lifecycle.coroutineScope.launch {
                delay(AdsConfig.rewardTimeout)
                timeoutHandled = true
                onDismiss()
            }

            // Both load outcomes cancel the timeout. A failure that arrives after the timeout does
            // not call onDismiss a second time.
            loadReward(adId, onStartLoad, {
                timeoutJob.cancel()
                if (!timeoutHandled) {
                    showReward(activity, callback, onShowFailure, onEarnedReward, onDismiss)
                } else mRewardedAd = null
            } , { timeoutJob.cancel(); if (!timeoutHandled) onDismiss() }, callback)
        }
    }

    fun isRewardReady(): Boolean = !isLoading && mRewardedAd != null

    internal fun loadReward(
        adUnitId: String,
        onStartLoad: () -> Unit = {},
        onLoaded: (RewardedAd) -> Unit,
        onLoadFailure: () -> Unit,
        callback: TAdCallback? = null,
    ) {
        val adRequest = AdRequest.Builder()
        // Lets the host app adjust the builder before build(); this is skipped when no provider is
        // set.
        AdsSDK.iProvideRequestBuilder?.provideRewardedRequestAd(adRequest)

        onStartLoad()
        isLoading = true
        // Loads with the application context from AdsSDK, not the calling activity.
        RewardedAd.load(
            AdsSDK.mApp,
            adUnitId,
            adRequest.build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    AdsSDK.mAdCallback.onAdLoaded(adUnitId, AdType.Reward)
                    callback?.onAdLoaded(adUnitId, AdType.Reward)

                    // The ad is cached before onLoaded runs, because showReward, called from
                    // onLoaded, reads mRewardedAd.
                    isLoading = false
                    mRewardedAd = ad
                    onLoaded(ad)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    AdsSDK.mAdCallback.onAdFailedToLoad(adUnitId, AdType.Reward, loadAdError)
                    callback?.onAdFailedToLoad(adUnitId, AdType.Reward, loadAdError)

                    isLoading = false
                    mRewardedAd = null
                    onLoadFailure.invoke()
                }
            }
        )
    }

    internal fun showReward(activity: Activity,
                           callback: TAdCallback? = null,
                           onShowFailure: () -> Unit = {},
                           onEarnedReward: (RewardItem) -> Unit = {},
                           onDismiss: () -> Unit = {}) {
        mRewardedAd?.let { ads ->
            ads.fullScreenContentCallback = object: FullScreenContentCallback(){
                override fun onAdClicked() {
                    AdsSDK.mAdCallback.onAdClicked(ads.adUnitId, AdType.Reward)
                    callback?.onAdClicked(ads.adUnitId, AdType.Reward)
                }

                override fun onAdDismissedFullScreenContent() {
                    AdsSDK.mAdCallback.onAdDismissedFullScreenContent(ads.adUnitId,AdType.Reward)
                    callback?.onAdDismissedFullScreenContent(ads.adUnitId,AdType.Reward)

                    // Cleared before onDismiss, so code in onDismiss can start a fresh load.
                    mRewardedAd = null
                    onDismiss.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    AdsSDK.mAdCallback.onAdFailedToShowFullScreenContent(ads.adUnitId, AdType.Reward)
                    callback?.onAdFailedToShowFullScreenContent(ads.adUnitId, AdType.Reward)

                    mRewardedAd = null
                    onShowFailure.invoke()
                }

                override fun onAdImpression() {
                    AdsSDK.mAdCallback.onAdImpression(ads.adUnitId,AdType.Reward)
                    callback?.onAdImpression(ads.adUnitId,AdType.Reward)
                }

                override fun onAdShowedFullScreenContent() {
                    AdsSDK.mAdCallback.onAdShowedFullScreenContent(ads.adUnitId,AdType.Reward)
                    callback?.onAdShowedFullScreenContent(ads.adUnitId,AdType.Reward)
                }

            }
            // onEarnedReward runs only when the SDK reports a reward, separately from onDismiss.
            ads.show(activity) { rewardItem ->
                onEarnedReward.invoke(rewardItem)
            }
        }
    }

    // The default lambdas of loadAndShow and showReward, as members that Java adapters call.
    @JvmStatic fun emptyLoadStart() {}

    @JvmStatic fun emptyLoadShowAction() {}

    @JvmStatic fun emptyLoadShowFailure() {}

    @JvmStatic fun emptyLoadShowDismiss() {}

    @JvmStatic fun emptyShowAction() {}

    @JvmStatic fun emptyShowDismiss() {}

    @JvmStatic fun ignoreLoadedReward(reward: RewardItem) {}

    @JvmStatic fun ignoreShownReward(reward: RewardItem) {}
}
