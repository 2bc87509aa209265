/*
 * Static entry point that routes each call by space name to the banner or native unit declaring
 * it, so callers never hold a unit themselves. Every lookup parses the ad config first, and a name
 * no unit declares makes calls do nothing or return false. setConfigNative stores five int values
 * and a flag in internal fields.
 */
package com.tech.libAds.ad.bannerNative

import android.widget.FrameLayout
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig

object BannerNativeAds {
    internal var cButton = 0
    internal var cTextTitle = 0
    internal var cTextDesc = 0
    internal var cTextCTA = 0
    internal var cBackground = 0
    internal var isOverrideCustomLayout: Boolean = true

    // First banner or native ad that declares the given space
    private fun findAdByNameSpace(nameSpace: String): BannerNativeAD<*>? {
        // ensureAdsParsed runs before either list is read; banners are searched before natives, so
        // a name declared in both goes to the banner unit.
        return (AdsConfig.also { it.ensureAdsParsed() }.getListBannerAds() + AdsConfig.getListNativeAds()).find { it.isPositionValid(nameSpace) }
    }

    @JvmStatic
    fun isAdEnable(nameSpace: String): Boolean {
        return findAdByNameSpace(nameSpace)?.isPositionEnable(nameSpace) ?: false
    }

    @JvmStatic
    fun isAdReady(nameSpace: String): Boolean {
        // Checks only that the unit holds an instance, not that this space is enabled.
        return findAdByNameSpace(nameSpace)?.mAdInstance != null
    }

    @JvmStatic
    fun load(nameSpace: String, callback: TAdCallback? = null) {
        findAdByNameSpace(nameSpace)?.loadAd(nameSpace, callback)
    }

    @JvmStatic
    fun setConfigNative(
        cButton: Int,
        cTextCTA: Int,
        cTextTitle: Int,
        cTextDesc: Int,
        cBackground: Int,
        isOverrideCustomLayout: Boolean = true
    ) {
        this.cButton = cButton
        this.cTextTitle = cTextTitle
        this.cTextDesc = cTextDesc
        this.cTextCTA = cTextCTA
        this.cBackground = cBackground
        this.isOverrideCustomLayout = isOverrideCustomLayout
    }

    @JvmStatic
    fun show(frameLayout: FrameLayout, nameSpace: String, callback: TAdCallback? = null) {
        findAdByNameSpace(nameSpace)?.showAd(frameLayout, nameSpace, callback)
    }

    @JvmStatic
    fun showAdReload(frameLayout: FrameLayout, nameSpace: String, callback: TAdCallback? = null) {
        findAdByNameSpace(nameSpace)?.showAdReload(frameLayout, nameSpace, callback)
    }
}
