package com.tech.libAds.config.data

/**
 * The remote-config key "ads", parsed by Gson. Every property has a default, so a key missing from
 * the JSON keeps it (Gson then builds through the no-argument constructor).
 */
data class AdsEntity(
    val admobAppId: String? = null,
    val interAds: InterAdsEntity? = null,
    val resumeAds: ResumeAdsEntity? = null,
    val splashAds: SplashAdsEntity? = null,
    val nativeBannerAds: NativeBannerAdsEntity? = null,
    val rewardedAds: RewardedAdsEntity? = null
)

/** Banner and native placements; a name space is looked up in positions. */
data class NativeBannerAdsEntity(
    val isEnable: Boolean = false,
    val positions: List<NativeBannerPosition> = emptyList()
)
