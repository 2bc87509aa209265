package com.tech.libAds.config.data

/** Rewarded unit; timeout in milliseconds for loading on demand. */
data class RewardedAdsEntity(
    var unitId: String = "",
    val timeout: Long = 30000L
)
