package com.tech.libAds.config.data

/** One interstitial placement. With stepCount > 0 only every stepCount-th attempt may show. */
data class InterPosition(
    val nameSpace: String = "",
    val isEnable: Boolean = false,
    val isShowLoading: Boolean = false,
    val stepCount: Int = 0,
    var currentStep: Int = 0
)
