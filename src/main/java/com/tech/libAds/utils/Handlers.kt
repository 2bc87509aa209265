package com.tech.libAds.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs action on the main thread after delayMillis (not a suspend function). */
fun delay(delayMillis: Int, action: () -> Unit) {
    mainHandler.postDelayed({ action() }, delayMillis.coerceAtLeast(0).toLong())
}

/** Runs action now if the owner is resumed, else once on its next ON_RESUME. */
fun LifecycleOwner.waitActivityResumed(action: () -> Unit) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        action()
        return
    }
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            action()
        }
    })
}

/** Runs action once on the owner's next ON_STOP. */
fun LifecycleOwner.waitActivityStop(action: () -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            action()
        }
    })
}
