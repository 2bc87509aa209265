/*
 * Optional hooks around app initialization steps; each default does nothing.
 */
package com.tech.libAds

interface IMobileAds {
    fun onBeforeInitialize() {}
    fun onAfterInitialize() {}
    fun onAfterFirebaseInit() {}
}
