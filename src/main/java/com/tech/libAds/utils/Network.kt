package com.tech.libAds.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.tech.libAds.AdsSDK

/**
 * True when the system reports a network with internet capability. It asks only the
 * connectivity service (no host is contacted), so it is safe on any thread.
 */
fun isAccessInternet(): Boolean = isNetworkAvailable(AdsSDK.mApp)

/** True when the active network has internet capability (or, without capabilities, is connected). */
@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val network = cm.activeNetwork
    val capabilities = network?.let { cm.getNetworkCapabilities(it) }
    if (capabilities != null) return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    return cm.activeNetworkInfo?.isConnected == true
}
