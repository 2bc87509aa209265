package com.tech.libAds.config.data

/** App-open ad on return to the foreground; timeInterval in milliseconds. */
data class ResumeAdsEntity(
    var unitId: String = "",
    val isEnable: Boolean = false,
    val timeInterval: Long = 0L
)
