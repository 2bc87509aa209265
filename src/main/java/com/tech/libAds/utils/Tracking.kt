package com.tech.libAds.utils

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Analytics events, sent to Firebase Analytics. */
object Tracking {

    /** Parameters of one event. */
    class Params {
        internal val bundle = Bundle()

        fun param(key: String, value: String) {
            bundle.putString(key, value)
        }
    }

    /** Logs the event; a failure of the analytics service is only printed. */
    fun logEvent(name: String, block: Params.() -> Unit = {}) {
        try {
            val params = Params().apply(block)
            Firebase.analytics.logEvent(name, params.bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
