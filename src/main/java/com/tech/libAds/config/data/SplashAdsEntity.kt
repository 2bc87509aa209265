package com.tech.libAds.config.data

/** Splash ad: an app-open ad when isUseOpen, else an interstitial; timeout in milliseconds. */
data class SplashAdsEntity(
    var unitId: String = "",
    val isEnable: Boolean = false,
    val isUseOpen: Boolean = false,
    val timeout: Int = 15000
)
