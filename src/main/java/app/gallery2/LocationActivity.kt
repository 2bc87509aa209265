/*
 * Handles location permission, gets the last known location and turns it into addresses.
 * requestLocationPermission either asks for the fine and coarse permissions or opens the app
 * settings. Both result callbacks call onLocationPermissionChanged and, when a grant is found,
 * call fetchLocation. fetchLocation builds the fused client lazily, checks the providers, reads
 * lastLocation and reverse-geocodes it in handleLocationResult. Results reach the
 * CameraActionListener only if setListener was called first, because every listener call uses a
 * null-safe call.
 */
package app.gallery2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import app.binding.adapters.PermissionHelper
import com.torvaren.photosquare.R
import app.listener.CameraActionListener
import java.util.Locale

abstract class LocationActivity : InitFragment() {

    private var locationClient: FusedLocationProviderClient? = null
    private var listener: CameraActionListener? = null
    val mode = 2
    /**
     * Both launchers are registered in property initializers, because registerForActivityResult
     * must be called before the host is started.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)
    val requestPermissionSettingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onSettingsResult)

    /**
     * A granted fine or coarse permission leads to the same path. A missing key counts as false,
     * so for example {FINE=false, COARSE=true} still fetches the location.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        val fineLocationGranted =
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        if (fineLocationGranted) {
            onLocationPermissionChanged(true)
            fetchLocation()
        } else if (permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
            onLocationPermissionChanged(true)
            fetchLocation()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.location_permission_denied),
                Toast.LENGTH_SHORT
            ).show()
            onLocationPermissionChanged(false)
        }
    }

    /**
     * The result code from the settings screen is ignored and the real permission state is checked
     * again. Here coarse alone is enough, while hasLocationPermission needs both.
     */
    private fun onSettingsResult(result: ActivityResult) {
        val hasPermission = hasLocationPermission() || ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            onLocationPermissionChanged(true)
            fetchLocation()
        } else {
            onLocationPermissionChanged(false)
        }
    }

    /**
     * Returns true only when both the coarse and the fine permission are granted.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission", "SetTextI18n")
    fun fetchLocation() {
        ensureLocationClient()
        if (isLocationEnabled()) {
            // lastLocation can complete with a null location, and handleLocationResult then
            // reports nothing.
            locationClient?.lastLocation
                ?.addOnCompleteListener { handleLocationResult(it) }
        } else {
            // If neither the GPS nor the network provider is on, the listener is told and no
            // location is read.
            listener?.onLocationDisabled()
        }
    }

    private fun handleLocationResult(task: Task<Location>) {
        try {
            // task.result throws if the task failed, and the catch below swallows that.
            val location = task.result
            if (location != null) {
                val geocoder = Geocoder(requireContext(), Locale.getDefault())
                // Asks for at most one address, and this geocoding call is synchronous.
                val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                val cityName = if (addresses?.isNotEmpty() == true) {
                    addresses[0].getAddressLine(0)
                } else null
                if (cityName != null && addresses != null) {
                    listener?.onLocationFound(
                        location.latitude.toString(),
                        location.longitude.toString(),
                        addresses
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a failed task or a geocoder error, is printed and nothing
            // reaches the listener.
            e.printStackTrace()
        }
    }

    fun ensureLocationClient() {
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        }
    }
    fun isLocationEnabled(): Boolean {
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either enabled provider is enough for the result to be true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * This hook does nothing by default. Subclasses can override it, and it is called with true
     * before fetchLocation starts.
     */
    open fun onLocationPermissionChanged(isGranted: Boolean) {

    }

    fun requestLocationPermission() {
        // When a permission rationale is due, open the app settings instead of asking again
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            &&
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // The result of the settings screen comes back to onSettingsResult.
            requestPermissionSettingLauncher.launch(PermissionHelper.getAppSettingsIntent(requireContext()))
        } else {
            // The grant map comes back to onPermissionsResult.
            requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    fun setListener(listener: CameraActionListener) {
        // Each call replaces the listener held before.
        this.listener = listener
    }
}
