package com.tech.libAds.config.data

import com.tech.libAds.R

/**
 * Placement type, named in the JSON. A "Banner…" type is served by BannerAd (which sizes the
 * AdView by type and shows banner_loading meanwhile); a "Native…" type by NativeAd, which
 * inflates layoutId for the ad and layoutLoadingId while it loads.
 */
enum class BannerNativeType(val layoutId: Int, val layoutLoadingId: Int) {
    BannerAdaptive(R.layout.banner_loading, R.layout.banner_loading),
    BannerBig(R.layout.banner_loading, R.layout.banner_loading),
    BannerLarge(R.layout.banner_loading, R.layout.banner_loading),
    BannerCollapsibleTop(R.layout.banner_loading, R.layout.banner_loading),
    BannerCollapsibleBottom(R.layout.banner_loading, R.layout.banner_loading),
    BannerInline(R.layout.banner_loading, R.layout.banner_loading),
    NativeSmall1(R.layout.native_ads_small_1, R.layout.native_loading_small),
    NativeMedium1(R.layout.native_ads_medium_1, R.layout.native_loading_medium),
    NativeLarge1(R.layout.native_ads_large_1, R.layout.native_loading_large),
    NativeCustom1(R.layout.native_ads_custom_1, R.layout.native_loading_small),
    NativeCustom2(R.layout.native_ads_custom_2, R.layout.native_loading_medium),
    NativeCustom3(R.layout.native_ads_custom_3, R.layout.native_loading_large)
}
