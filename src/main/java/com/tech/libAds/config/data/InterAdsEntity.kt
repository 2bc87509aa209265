package com.tech.libAds.config.data

/** Interstitial unit and placements; intervals in milliseconds. */
data class InterAdsEntity(
    var unitId: String = "",
    val isEnable: Boolean = false,
    val positions: List<InterPosition> = emptyList(),
    val interval: Long = 0L,
    val intervalWithOpenAds: Long = 0L
)
