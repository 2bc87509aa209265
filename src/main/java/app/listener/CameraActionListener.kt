package app.listener

import android.location.Address

/**
 * What a LocationActivity reports back: the place found (coordinates as text and the geocoder's
 * addresses), or that location is turned off. The camera and the photo editor implement it.
 */
interface CameraActionListener {
    fun onLocationFound(latitude: String, longitude: String, addresses: List<@JvmSuppressWildcards Address>)

    fun onLocationDisabled() {}

    /** A screen's hook to look for the place again. */
    fun onLocationRetry() {}
}
