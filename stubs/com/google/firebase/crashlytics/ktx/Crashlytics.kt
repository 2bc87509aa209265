// Stand-in for Firebase Crashlytics' ktx extension: `Firebase.crashlytics` is
// FirebaseCrashlytics.getInstance() (reports only go to android.util.Log).
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
