package com.tech.libAds.utils

import android.app.Application
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.tech.libAds.R
import com.tech.libAds.config.AdsConfig

/**
 * Sets the bundled defaults (res/xml/remote_config_defaults), then fetches and activates the
 * remote values; onDone runs once the fetch completes, whether it succeeded or not.
 */
fun fetchRemoteConfig(onDone: () -> Unit) {
    val remoteConfig = Firebase.remoteConfig
    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    remoteConfig.fetchAndActivate().addOnCompleteListener { onDone() }
}

/**
 * Puts the AdMob application id of the ads config into the process's own application meta-data
 * (best effort: the manifest value is what the SDK reads at start). Without an id nothing changes.
 */
fun setAdmobAppId(application: Application) {
    val appId = AdsConfig.getAdmobAppId()
    if (appId.isBlank()) return
    try {
        application.applicationInfo.metaData?.putString("com.google.android.gms.ads.APPLICATION_ID", appId)
        AdsLogger.log("AdMob application id: $appId")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
