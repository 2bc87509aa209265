package com.tech.libAds.config.data

/** One banner or native placement; positions sharing a unitId share one ad. */
data class NativeBannerPosition(
    val nameSpace: String = "",
    val type: BannerNativeType? = null,
    var unitId: String = "",
    val forceReload: Boolean = false,
    val isEnable: Boolean = false
)
