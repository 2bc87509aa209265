// Stand-in for Firebase Remote Config's ktx extension: `Firebase.remoteConfig` is
// FirebaseRemoteConfig.getInstance() (no Firebase service here).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
