// Stand-in for Firebase's ktx `Firebase` object: the receiver of the remoteConfig, analytics and
// crashlytics extension properties (no Firebase service here).
package com.google.firebase.ktx

object Firebase
