/*
 * Every message goes through log, so it reaches Log.d under a single tag. logBundle prints keys as
 * {key=value, …}, and logAdCallback prefixes the ad type and unit.
 */
package com.tech.libAds.utils

import android.os.Bundle
import android.util.Log
import com.tech.libAds.config.data.enums.AdType

/** Debug log of the ad library, under the tag "AdsSDK". */
object AdsLogger {
    private const val TAG = "AdsSDK"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logBundle(bundle: Bundle) {
        log(bundle.keySet().joinToString(prefix = "{", postfix = "}") { "$it=${bundle.get(it)}" })
    }

    fun logAdCallback(adType: AdType, adUnit: String, message: String) {
        log("[$adType] $adUnit: $message")
    }
}
