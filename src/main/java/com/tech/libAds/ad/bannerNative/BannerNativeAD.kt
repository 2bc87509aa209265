/*
 * Base for an ad unit that serves several named spaces from one shared ad instance: subclasses
 * supply preload, loadAd and showAd, while the helpers here resolve a space name to its layouts,
 * reload flag and enable flag.
 */
package com.tech.libAds.ad.bannerNative

import android.app.Activity
import android.widget.FrameLayout
import com.tech.libAds.AdsSDK
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.data.BannerNativeType

abstract class BannerNativeAD<AD>(
    val mUnitId: String,
    val mListAdSpace: List<AdSpace>
) {
    class AdSpace(val mName: String = "", val mType: BannerNativeType?, val mForceReload: Boolean = false, val mIsEnable: Boolean = true)

    /**
     * Re-read from AdsSDK on every access, so it can be null when no activity is on top.
     */
    val activity: Activity? get() = AdsSDK.getActivityOnTop()

    /**
     * Starts true, so isAdImpressed reports true for any set instance until something sets this
     * false.
     */
    var mIsImpressed: Boolean = true
    var mIsLoading: Boolean = false
    var mAdInstance: AD? = null

    abstract fun preload(nameSpace: String, callback: TAdCallback? = null)
    abstract fun loadAd(nameSpace: String, callback: TAdCallback? = null)
    abstract fun showAd(frameLayout: FrameLayout, nameSpace: String, callback: TAdCallback? = null)

    fun getLayoutIdOfSpace(nameSpace: String): Int? {
        // Linear search where the first space with a matching name wins; an unknown name or a null
        // type gives null.
        return mListAdSpace.find { it.mName == nameSpace }?.mType?.layoutId
    }

    fun getLayoutLoadingIdOfSpace(nameSpace: String): Int? {
        return mListAdSpace.find { it.mName == nameSpace }?.mType?.layoutLoadingId
    }

    fun getSpaceByName(nameSpace: String): AdSpace? {
        return mListAdSpace.find { it.mName == nameSpace }
    }

    /**
     * The name is not consulted, because one instance is shared by every space of this unit.
     */
    fun isAdLoaded(nameSpace: String): Boolean {
        return mAdInstance != null
    }

    fun isAdImpressed(): Boolean {
        return mAdInstance != null && mIsImpressed
    }

    fun isCanShowAds(): Boolean {
        return AdsSDK.isValidShowAds()
    }

    fun isForceReloadSpace(nameSpace: String): Boolean? {
        return mListAdSpace.find { it.mName == nameSpace }?.mForceReload
    }

    fun isPositionEnable(nameSpace: String): Boolean {
        return mListAdSpace.find { it.mName == nameSpace }?.mIsEnable ?: false
    }

    fun isPositionValid(nameSpace: String): Boolean {
        return mListAdSpace.find { it.mName == nameSpace } != null
    }

    fun showAdReload(frameLayout: FrameLayout, nameSpace: String, callback: TAdCallback? = null) {
        // A new load starts first only when an instance exists and counts as impressed; showAd
        // runs either way.
        if (isAdLoaded(nameSpace) && isAdImpressed()) {
            loadAd(nameSpace, callback)
        }
        showAd(frameLayout, nameSpace, callback)
    }

}
