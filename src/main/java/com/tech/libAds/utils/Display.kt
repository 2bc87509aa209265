package com.tech.libAds.utils

import android.util.DisplayMetrics
import com.tech.libAds.AdsSDK

/** Display metrics of the application's resources. */
val displayMetrics: DisplayMetrics
    get() = AdsSDK.mApp.resources.displayMetrics

/** Screen width in pixels. */
val screenWidth: Int
    get() = displayMetrics.widthPixels
