package com.tech.libAds.utils

import android.os.Bundle
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

/** getAdPaid in the plain call form; same Bundle as AdValue.getAdPaid. */
fun getAdPaid(adValue: AdValue, adUnitId: String, format: String, info: ResponseInfo?): Bundle =
    adValue.getAdPaid(adUnitId, format, info)
