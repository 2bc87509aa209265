package com.tech.libAds.utils

import android.os.Bundle
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

/**
 * Paid event as a Bundle: value (micros), currency, precision, ad unit, format and the
 * mediation adapter that served the ad.
 */
fun AdValue.getAdPaid(adUnitId: String, format: String, info: ResponseInfo?): Bundle =
    Bundle().apply {
        putLong("value", valueMicros)
        putString("currency", currencyCode)
        putInt("precision", precisionType)
        putString("unit", adUnitId)
        putString("format", format)
        putString("adapter", info?.mediationAdapterClassName ?: "")
    }
