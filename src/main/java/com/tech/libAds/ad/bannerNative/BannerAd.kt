/*
 * Loads and shows AdMob banner ads, holding one AdView that gets moved into whichever FrameLayout
 * asks to show it. showAd first puts a placeholder in the container. It then either places the
 * loaded ad, or records the container in mViewGroupWaitingFill and starts loadAd. The load
 * listener's success or failure callback later fills that waiting container. mIsLoading and
 * mIsImpressed gate requests so only one load runs at a time, and a fresh ad must record an
 * impression before it can be replaced.
 */
package com.tech.libAds.ad.bannerNative

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.tech.libAds.AdsSDK
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.data.BannerNativeType
import com.tech.libAds.config.data.enums.AdType
import com.tech.libAds.databinding.BannerLoadingBinding
import com.tech.libAds.utils.displayMetrics
import com.tech.libAds.utils.screenWidth
import java.util.UUID

/**
 * Each named space in listAdSpace picks a banner layout type, which decides the ad size, the
 * collapsible request extras and how the placeholder is laid out.
 */
class BannerAd(adUnit: String, listAdSpace: List<BannerNativeAD.AdSpace>) :
    BannerNativeAD<AdView>(adUnit, listAdSpace) {
    /**
     * Holds only one waiting container, so a later showAd during a load replaces the earlier one,
     * which then keeps its placeholder.
     */
    private var mViewGroupWaitingFill: FrameLayout? = null

    /**
     * Moves the current AdView into the container; it is detached from its old parent first
     * because Android will not add a view that already has a parent.
     */
    private fun fillExistAdToViewGroup(frameLayout: FrameLayout) {
        frameLayout.visibility = View.VISIBLE
        synchronized(this@BannerAd) {
            // While a load is in flight, the placeholder is left in place; the listener fills the
            // container when the load ends.
            if (mIsLoading) return
            mAdInstance?.run {
                if (parent is ViewGroup) (parent as ViewGroup).removeAllViews()
                frameLayout.removeAllViews()
                frameLayout.addView(this)
            }
        }
    }

    /**
     * Sizes the container for the coming ad and shows a loading layout in it, so the screen does
     * not jump when the ad arrives.
     */
    private fun fillLoadingToViewGroup(nameSpace: String, frameLayout: FrameLayout) {
        frameLayout.visibility = View.VISIBLE
        val adSize = genAdSize(nameSpace)

        // Config layout so loading view can center
        frameLayout.layoutParams?.run {
            if (this is FrameLayout.LayoutParams) gravity = Gravity.CENTER
        }

        // Inline banners keep a flexible size and get no placeholder; every other type is fixed to
        // the exact pixel size of its AdSize.
        if (getTypePosition(nameSpace) == BannerNativeType.BannerInline.name) {
            // trick to keep real ads size
            frameLayout.updateLayoutParams {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else {
            frameLayout.updateLayoutParams {
                width = adSize.getWidthInPixels(frameLayout.context)
                height = adSize.getHeightInPixels(frameLayout.context)
            }

            val dataBinding = BannerLoadingBinding.inflate(
                LayoutInflater.from(frameLayout.context),
                null,
                false
            )
            frameLayout.removeAllViews()
            frameLayout.addView(dataBinding.root)
        }

        frameLayout.requestLayout()
    }

    /**
     * Skips the request if ads are off, the space is unknown or disabled, a load is running, or
     * the current ad has not yet recorded an impression.
     */
    override fun loadAd(nameSpace: String, adCallback: TAdCallback?) {
        if (!isCanShowAds()) return
        if (!isPositionValid(nameSpace)) return
        if (!isPositionEnable(nameSpace)) return
        if (mIsLoading) return
        if (!mIsImpressed) return

        // The previous ad stays on screen until the new one loads, and is destroyed then.
        val previousAd = mAdInstance as? AdView

        activity?.let { activity ->
            // start new request
            val newAdInstant = AdView(activity)
            mIsLoading = true
            newAdInstant.adUnitId = mUnitId
            newAdInstant.adListener = object : AdListener() {
                override fun onAdClicked() {
                    AdsSDK.mAdCallback.onAdClicked(mUnitId, AdType.Banner)
                    adCallback?.onAdClicked(mUnitId, AdType.Banner)
                }

                override fun onAdClosed() {
                    AdsSDK.mAdCallback.onAdClosed(mUnitId, AdType.Banner)
                    adCallback?.onAdClosed(mUnitId, AdType.Banner)
                }

                // Marks the slot as impressed so the impression check in loadAd does not block the
                // next attempt; the waiting container falls back to the old ad, or is hidden if
                // there is none.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    AdsSDK.mAdCallback.onAdFailedToLoad(mUnitId, AdType.Banner, adError)
                    adCallback?.onAdFailedToLoad(mUnitId, AdType.Banner, adError)
                    runCatching {
                        Throwable(adError.message)
                    }
                    mIsImpressed = true
                    mIsLoading = false
                    mViewGroupWaitingFill?.run {
                        if (mAdInstance != null) {
                            fillExistAdToViewGroup(this)
                        } else {
                            removeAllViews()
                            visibility = View.GONE
                        }
                        mViewGroupWaitingFill = null
                    }
                }

                override fun onAdImpression() {
                    AdsSDK.mAdCallback.onAdImpression(mUnitId, AdType.Banner)
                    adCallback?.onAdImpression(mUnitId, AdType.Banner)
                    mIsImpressed = true
                }

                override fun onAdLoaded() {
                    AdsSDK.mAdCallback.onAdLoaded(mUnitId, AdType.Banner)
                    adCallback?.onAdLoaded(mUnitId, AdType.Banner)
                    // A new ad starts unimpressed, which blocks further loads until onAdImpression
                    // fires for it.
                    mIsImpressed = false
                    mIsLoading = false
                    // destroy previous ad
                    previousAd?.run { destroy() }
                    previousAd?.run { (parent as? ViewGroup)?.removeAllViews() }
                    mAdInstance = newAdInstant
                    System.gc()
                    mViewGroupWaitingFill?.run {
                        fillExistAdToViewGroup(this)
                        mViewGroupWaitingFill = null
                    }
                }
            }
            // The size must be set before loadAd is called, and it follows the space's type.
            newAdInstant.adSize = genAdSize(nameSpace)
            AdsSDK.mAdCallback.onLoadAd(mUnitId, AdType.Banner)
            adCallback?.onLoadAd(mUnitId, AdType.Banner)
            newAdInstant.loadAd(genAdRequest(nameSpace))
        }
    }

    /**
     * Unlike showAd, this places nothing on screen; loadAd still applies the enabled check.
     */
    override fun preload(nameSpace: String, callback: TAdCallback?) {
        if (!isCanShowAds()) return
        if (!isPositionValid(nameSpace)) return
        loadAd(nameSpace, callback)
    }

    /**
     * Hides the container for any failed precondition, shows the loading layout otherwise, then
     * picks from three cases: a load is running, an ad exists, or there is no ad.
     */
    override fun showAd(
        frameLayout: FrameLayout,
        nameSpace: String,
        callback: TAdCallback?
    ) {
        if (!isCanShowAds()) {
            frameLayout.visibility = View.GONE
            return
        }
        if (!isPositionValid(nameSpace)) {
            frameLayout.visibility = View.GONE
            return
        }
        if (!isPositionEnable(nameSpace)) {
            frameLayout.visibility = View.GONE
            return
        }

        // Ad Logic
        fillLoadingToViewGroup(nameSpace, frameLayout)
        if (mIsLoading) {
            // Wait for ad load finish
            mViewGroupWaitingFill = frameLayout
        } else {
            if (mAdInstance != null) {
                // fill exist ad
                fillExistAdToViewGroup(frameLayout)
                // The existing ad is shown right away and stays there; once the new one loads, it
                // is swapped into this same container.
                if (isForceReloadSpace(nameSpace) == true) {
                    // keep latest ad and queue new request
                    mViewGroupWaitingFill = frameLayout
                    loadAd(nameSpace, callback)
                }
            } else {
                // re-request
                mViewGroupWaitingFill = frameLayout
                loadAd(nameSpace, callback)
            }
        }
    }

    /**
     * Lets the host app customise the builder first, then adds the collapsible setting for
     * collapsible space types; other types get a plain request.
     */
    private fun genAdRequest(nameSpace: String): AdRequest {
        val builder = AdRequest.Builder()
        AdsSDK.iProvideRequestBuilder?.provideBannerRequestAd(builder)

        //config additional GG params for collapsible banner
        val extras = Bundle()
        when(getTypePosition(nameSpace)) {
            BannerNativeType.BannerCollapsibleTop.name -> {
                extras.putString("collapsible", "top")
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                // Each collapsible request gets a new random id.
                extras.putString("collapsible_request_id", UUID.randomUUID().toString())
            }
            BannerNativeType.BannerCollapsibleBottom.name -> {
                extras.putString("collapsible", "bottom")
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                extras.putString("collapsible_request_id", UUID.randomUUID().toString())
            }
        }

        return builder.build()
    }

    /**
     * Adaptive sizes need the width in dp; for example, a 1080 px screen at density 2.75 gives 392
     * dp after truncation.
     */
    private fun genAdSize(nameSpace: String): AdSize {
        //get screen width in dp
        val adWidth = (screenWidth / displayMetrics.density).toInt()

        val adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(AdsSDK.mApp, adWidth)
        val inlineSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(AdsSDK.mApp, adWidth)

        return when (getTypePosition(nameSpace)) {
            BannerNativeType.BannerAdaptive.name -> {
                adaptiveSize
            }
            BannerNativeType.BannerBig.name -> {
                AdSize.MEDIUM_RECTANGLE
            }
            BannerNativeType.BannerLarge.name -> {
                AdSize.LARGE_BANNER
            }
            BannerNativeType.BannerCollapsibleTop.name -> {
                adaptiveSize
            }
            BannerNativeType.BannerCollapsibleBottom.name -> {
                adaptiveSize
            }
            BannerNativeType.BannerInline.name -> {
                inlineSize
            }
            else -> {
                AdSize.BANNER
            }
        }
    }

    private fun getTypeObjPosition(nameSpace: String): BannerNativeType? {
        val space = mListAdSpace.firstOrNull { it.mName == nameSpace }
        return space?.mType
    }

    /**
     * Space names are matched exactly, and the first match wins if names repeat.
     */
    private fun getTypePosition(nameSpace: String): String? {
        val space = mListAdSpace.firstOrNull { it.mName == nameSpace }
        return space?.mType?.name
    }
}
