/*
 * Shows a screen with camera, photo and location rows and lets the user grant each permission
 * before moving on to MainActivity. onCreate inflates the binding, marks rows already held through
 * updatePermissionIcons, then calls setupClickListeners, which jumps straight to MainActivity when
 * all three are held. Camera and photo taps post a main-thread poller and open either the system
 * dialog or, once a rationale is due, the app settings page. The launcher callbacks and the
 * pollers re-read the grant and set the row icon. The continue text opens MainActivity only from
 * the interstitial callback.
 */
package com.torvaren.photosquare.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.gallery2.ConfirmActivity
import com.torvaren.photosquare.AppResources
import app.binding.ConstraintViewBinding
import app.binding.adapters.AdManager
import app.binding.adapters.AppPreferences
import app.binding.adapters.EventTracker
import app.binding.adapters.PermissionHelper

// The permission rows of constraint_view: camera (icon5), photos (icon7), location (icon6), each
// row tapped through its panel.
private val ConstraintViewBinding.photoIcon get() = icon7
private val ConstraintViewBinding.cameraButton get() = mainLayout
private val ConstraintViewBinding.photoButton get() = leftPanel
private val ConstraintViewBinding.locationButton get() = rightPanel

class AskPermissionActivity : ConfirmActivity() {

    /**
     * Assigned in onCreate; the pollers and every launcher callback read it, so none of them may
     * run before the layout is inflated.
     */
    private lateinit var binding: ConstraintViewBinding

    /**
     * Bound to the main looper so the pollers run on the UI thread and can set row images
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Re-checks every 200 ms until the camera permission is granted.
    private val cameraPoller: Runnable = object : Runnable {
        override fun run() {
            if (PermissionHelper.isPermissionGranted(this@AskPermissionActivity, Manifest.permission.CAMERA)) {
                // Once granted, a fresh instance of this screen is started and this one finished;
                // the new instance's onCreate redraws the icons and forwards to MainActivity if
                // all three permissions are now held.
                val intent = Intent(this@AskPermissionActivity, AskPermissionActivity::class.java)
                startActivity(intent)
                finish()
                binding.icon5.setImageResource(AppResources.DrawableResources.ic_granted)
                updatePermissionIcons()
                // removeCallbacks drops every pending post of this runnable, including ones queued
                // by earlier taps.
                handler.removeCallbacks(this)
            } else {
                // Not yet granted, so the next check is scheduled; the loop runs until a grant or
                // until onDestroy removes it.
                handler.postDelayed(this, 200)
            }
        }
    }

    // Re-checks every 200 ms until the photo permission is granted.
    private val locationPoller: Runnable = object : Runnable {
        override fun run() {
            // Same flow as the camera poller, but it tests read access to images and marks the
            // photo row.
            if (PermissionHelper.hasReadImagesPermission(this@AskPermissionActivity)) {
                val intent = Intent(this@AskPermissionActivity, AskPermissionActivity::class.java)
                startActivity(intent)
                finish()
                binding.photoIcon.setImageResource(AppResources.DrawableResources.ic_granted)
                updatePermissionIcons()
                handler.removeCallbacks(this)
            } else {
                handler.postDelayed(this, 200)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdManager.preloadAds()
        EventTracker.logEvent("screen_ask_permission")

        binding = ConstraintViewBinding.inflate(layoutInflater, null, false)
        setContentView(binding.rootLayout)

        updatePermissionIcons()
        setupClickListeners()
    }

    override fun onDestroy() {
        // Both pollers keep rescheduling themselves while denied, so they are removed here before
        // the activity goes away.
        handler.removeCallbacks(cameraPoller)
        handler.removeCallbacks(locationPoller)
        super.onDestroy()
    }

    fun requestCameraPermission() {
        // Posted on every tap, before the branch, so the grant is watched while the dialog or
        // settings page is in front.
        handler.post(cameraPoller)

        // Already held: only the icon changes and no dialog opens; the poller posted above sees
        // the grant on its first run.
        if (PermissionHelper.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            binding.icon5.setImageResource(AppResources.DrawableResources.ic_granted)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            val intent = PermissionHelper.getIntentSettingDetails(this)
            cameraSettingsLauncher.launch(intent)
        } else {
            // A first request, or a permanent denial where the system no longer shows the dialog;
            // the launcher callback handles the latter by opening settings.
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun requestPhotoPermission() {
        handler.post(locationPoller)

        if (PermissionHelper.hasReadImagesPermission(this)) {
            binding.photoIcon.setImageResource(AppResources.DrawableResources.ic_granted)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, PermissionHelper.getPermissionReadExternal())) {
            val intent = PermissionHelper.getIntentSettingDetails(this)
            photoSettingsLauncher.launch(intent)
        } else {
            photoPermissionLauncher.launch(PermissionHelper.getPermissionReadExternal())
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires; the result code is ignored and the grant is read again.
     */
    private val photoSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (PermissionHelper.hasReadImagesPermission(this)) {
            binding.photoIcon.setImageResource(AppResources.DrawableResources.ic_granted)
        }
    }

    /**
     * The granted flag is not used; the permission is checked again. A denial with no rationale
     * due means the system will not ask again, so the settings page opens.
     */
    private val photoPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (PermissionHelper.hasReadImagesPermission(this)) {
            binding.photoIcon.setImageResource(AppResources.DrawableResources.ic_granted)
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, PermissionHelper.getPermissionReadExternal())) {
            photoSettingsLauncher.launch(PermissionHelper.getIntentSettingDetails(this))
        }
    }

    /**
     * Handles the camera like the photo launcher; updatePermissionIcons also refreshes the
     * continue text.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (PermissionHelper.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            updatePermissionIcons()
            binding.icon5.setImageResource(AppResources.DrawableResources.ic_granted)
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            cameraSettingsLauncher.launch(PermissionHelper.getIntentSettingDetails(this))
        }
    }

    /**
     * The settings page returns no grant information, so the camera permission is checked again on
     * return.
     */
    private val cameraSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (PermissionHelper.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            updatePermissionIcons()
            binding.icon5.setImageResource(AppResources.DrawableResources.ic_granted)
        }
    }

    /**
     * Either a fine or a coarse grant marks the location row. hasLocationPermission accepts either
     * as well, so updatePermissionIcons and allPermissionsGranted count location as held.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val fineLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        // getOrDefault treats a permission missing from the result map as denied.
        val coarseLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)

        if (fineLocationGranted) {
            updatePermissionIcons()
            binding.icon6.setImageResource(AppResources.DrawableResources.ic_granted)
        } else if (coarseLocationGranted) {
            updatePermissionIcons()
            binding.icon6.setImageResource(AppResources.DrawableResources.ic_granted)
        } else {
            // Both denied: only a short toast is shown, and the row keeps its current icon.
            Toast.makeText(this, getString(AppResources.StringResources.location_permission_denied), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Used only when both location rationales are due; a grant made in settings is picked up on
     * return.
     */
    private val locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (hasLocationPermission()) {
            updatePermissionIcons()
            binding.icon6.setImageResource(AppResources.DrawableResources.ic_granted)
        }
    }

    private fun requestLocationPermission() {
        // Settings opens only when both rationales are due; if either is not, the system dialog is
        // requested for fine and coarse together.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

            val intent = PermissionHelper.getIntentSettingDetails(this)
            locationSettingsLauncher.launch(intent)
        } else {
            locationPermissionLauncher.launch(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ))
        }
    }

    /**
     * Returns true when coarse or fine location is granted.
     */
    private fun hasLocationPermission(): Boolean {
        // Either grant makes this true, so a coarse-only grant counts as location held.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only when camera, photo and a location permission are all held.
     */
    fun allPermissionsGranted(): Boolean {
        // Starts from the camera grant, and each later check can only clear the flag.
        var allGranted = PermissionHelper.isPermissionGranted(this, Manifest.permission.CAMERA)

        if (!PermissionHelper.hasReadImagesPermission(this)) {
            allGranted = false
        }

        if (!hasLocationPermission()) {
            allGranted = false
        }

        return allGranted
    }

    fun updatePermissionIcons() {
        // Only the granted image is ever set here; a row whose permission is missing keeps
        // whatever image it already shows.
        var allGranted = true

        if (PermissionHelper.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            binding.icon5.setImageResource(AppResources.DrawableResources.ic_granted)
        } else {
            allGranted = false
        }

        if (PermissionHelper.hasReadImagesPermission(this)) {
            binding.photoIcon.setImageResource(AppResources.DrawableResources.ic_granted)
        } else {
            allGranted = false
        }

        if (hasLocationPermission()) {
            binding.icon6.setImageResource(AppResources.DrawableResources.ic_granted)
        } else {
            allGranted = false
        }

        // Example: camera and photos held with location denied leaves allGranted false, so the
        // not-granted continue text is shown.
        if (allGranted) {
            binding.titleText.text = getString(AppResources.StringResources.text_continue_granted)
        } else {
            binding.titleText.text = getString(AppResources.StringResources.text_continue_not_granted)
        }
    }

    fun setupClickListeners() {
        // When everything is held, the preference is cleared and MainActivity opened; the method
        // does not return, so the listeners below are still attached to the finishing activity.
        if (allPermissionsGranted()){
            AppPreferences.getInstance(this).setShowAskPermission(false)
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }

        binding.cameraButton.setOnClickListener { view -> onCameraClick(view) }
        binding.photoButton.setOnClickListener { view -> onPhotoClick(view) }
        binding.locationButton.setOnClickListener { view -> onLocationClick(view) }
        binding.titleText.setOnClickListener { view -> onContinueClick(view) }
    }

    fun onCameraClick(view: View) {
        EventTracker.logEvent("ask_permission_click_camera")
        requestCameraPermission()
    }

    fun onPhotoClick(view: View) {
        EventTracker.logEvent("ask_permission_click_photo")
        requestPhotoPermission()
    }

    fun onLocationClick(view: View) {
        EventTracker.logEvent("ask_permission_click_location")
        // Location has no poller: a held grant only updates the icon, and otherwise the two
        // location launchers handle the result.
        if (hasLocationPermission()) {
            binding.icon6.setImageResource(AppResources.DrawableResources.ic_granted)
        } else {
            requestLocationPermission()
        }
    }

    fun onContinueClick(view: View) {
        // Writes false for the ask-permission flag whether or not the permissions are held.
        AppPreferences.getInstance(this).setShowAskPermission(false)

        if (allPermissionsGranted()) {
            EventTracker.logEvent("ask_permission_click_continue_yes")
        } else {
            EventTracker.logEvent("ask_permission_click_continue_no")
        }

        // MainActivity opens and this screen finishes only inside the callback passed to
        // showInterstitial, so navigation waits until AdManager invokes it.
        AdManager.showInterstitial("inter_screen_ask_permission_btn_continue") {
            MainActivity.openMainActivity(this)
            finish()
        }
    }


}
