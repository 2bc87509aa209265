// Stand-in for Firebase Analytics' ktx extension: `Firebase.analytics` is the FirebaseAnalytics
// of the initialized FirebaseApp (events only go to android.util.Log).
package com.google.firebase.analytics.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
