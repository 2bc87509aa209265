package app.timestamp

import android.location.Address
import android.view.View
import androidx.camera.core.f_2
import com.torvaren.photosquare.model.OptionState
import app.binding.CameraScreenBinding
import listener.CameraActionListener
import app.gallery2.LocationActivity

class CameraTimestampFragment : LocationActivity(), CameraActionListener {

    var binding: CameraScreenBinding? = null

    var isFlashEnabled = false

    var isCapturing = false

    var camera: f_2? = null

    var lastCaptureTime: Long = 0L

    var captureMode = 0

    var addresses: List<Address>? = null

    var addressText: String? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var overlayView: View

    var autoCaptureEnabled = false

    /**
     * Must be assigned before any init*SwitchGroup call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optionState: OptionState

    var captureDelay: Long = 5000L

    val logTag: String

    /**
     * Binds the switches of the basic overlay layout (group 0).
     */
    fun initFirstSwitchGroup() {
        // Called before the switches are bound, so each switch is seeded from optionState as it
        // reads after this call.
        updateBasicOptions(optionState)
        binding!!.overlayBinding.apply {
            // The last two arguments are the switch's position and the layout group; group 0 uses
            // positions 0 to 4, with the text box last.
            setSwitchWithDefaults(ivTitleSw, optionState.isSelectedTitle, 0, 0) {
                optionState.isSelectedTitle = it
            }
            setSwitchWithDefaults(ivTimeSw, optionState.isSelectedTime, 1, 0) {
                optionState.isSelectedTime = it
            }
            setSwitchWithDefaults(ivAddressSw, optionState.isSelectedAddress, 2, 0) {
                optionState.isSelectedAddress = it
            }
            setSwitchWithDefaults(ivLatLongSw, optionState.isSelectedLatLog, 3, 0) {
                optionState.isSelectedLatLog = it
            }
            setSwitchWithDefaults(ivTextboxSw, optionState.isSelectedTextBox, 4, 0) {
                optionState.isSelectedTextBox = it
            }
        }
    }

    /**
     * Hides the additional overlay views.
     */
    fun hideExtraViews() {
        binding!!.overlayBinding.run {
            // GONE also drops these views from layout measurement, so they take no space until
            // shown again.
            overlay0.visibility = View.GONE
            overlay1.visibility = View.GONE
            overlay2.visibility = View.GONE
            background32.visibility = View.GONE
            designContainer.visibility = View.GONE
        }
    }

    /**
     * Binds the switches of the extended overlay layout (group 1), including
     * the service and phone number switches.
     */
    fun initSecondSwitchGroup() {
        updateExtendedOptions(optionState)
        binding!!.overlayBinding.apply {
            setSwitchWithDefaults(ivTitleSw, optionState.isSelectedTitle, 0, 1) {
                optionState.isSelectedTitle = it
            }
            setSwitchWithDefaults(ivTimeSw, optionState.isSelectedTime, 1, 1) {
                optionState.isSelectedTime = it
            }
            setSwitchWithDefaults(ivAddressSw, optionState.isSelectedAddress, 2, 1) {
                optionState.isSelectedAddress = it
            }
            setSwitchWithDefaults(ivLatLongSw, optionState.isSelectedLatLog, 3, 1) {
                optionState.isSelectedLatLog = it
            }
            // In group 1 the service and phone number switches sit between lat/long and the text
            // box, so the text box moves to position 8.
            setSwitchWithDefaults(ivService1Sw, optionState.isSelectedSv1, 4, 1) {
                optionState.isSelectedLatLog = it
            }
            setSwitchWithDefaults(ivService2Sw, optionState.isSelectedSv2, 5, 1) {
                optionState.isSelectedLatLog = it
            }
            setSwitchWithDefaults(ivService3Sw, optionState.isSelectedSv3, 6, 1) {
                optionState.isSelectedLatLog = it
            }
            setSwitchWithDefaults(ivPhoneNumberSw, optionState.isSelectedPhoneNumber, 7, 1) {
                optionState.isSelectedLatLog = it
            }
            setSwitchWithDefaults(ivTextboxSw, optionState.isSelectedTextBox, 8, 1) {
                optionState.isSelectedTextBox = it
            }
        }
    }

    /**
     * Show or hide camera controls. When [enabled] is true the overlay buttons
     * and panels are visible and the timer button is enabled; otherwise they are
     * hidden and the timer button becomes disabled and invisible.
     */
    fun setServiceVisibility(enabled: Boolean) {
        binding!!.apply {
            val visibility = if (enabled) View.VISIBLE else View.GONE
            switchCameraButton.visibility = visibility
            shutterButton.visibility = visibility
            closeButton.visibility = visibility
            // Only one of the gallery and flash buttons is toggled, chosen by autoCaptureEnabled;
            // the other keeps whatever visibility it already had.
            if (autoCaptureEnabled) {
                galleryButton.visibility = visibility
            } else {
                flashButton.visibility = visibility
            }
            leftPanel.visibility = visibility
            rightPanel.visibility = visibility
            // INVISIBLE rather than GONE keeps the timer button's space in the layout, so the
            // neighbouring controls do not shift when it hides.
            timerButton.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
            timerButton.isEnabled = enabled
        }
    }

    /**
     * Binds the switches of the map overlay layout (group 10).
     */
    fun initThirdSwitchGroup() {
        bindOverlayTemplate11(optionState)
        binding!!.overlayBinding.apply {
            setSwitchWithDefaults(ivTitleSw, optionState.isSelectedTitle, 0, 10) {
                optionState.isSelectedTitle = it
            }
            setSwitchWithDefaults(ivTimeSw, optionState.isSelectedTime, 1, 10) {
                optionState.isSelectedTime = it
            }
            setSwitchWithDefaults(ivAddressSw, optionState.isSelectedAddress, 2, 10) {
                optionState.isSelectedAddress = it
            }
            setSwitchWithDefaults(ivMapSw, optionState.isSelectedMap, 2, 10) {
                optionState.isSelectedAddress = it
            }
            setSwitchWithDefaults(ivLatLongSw, optionState.isSelectedLatLog, 3, 10) {
                optionState.isSelectedLatLog = it
            }
            setSwitchWithDefaults(ivTextboxSw, optionState.isSelectedTextBox, 4, 10) {
                optionState.isSelectedTextBox = it
            }
        }
    }

    /**
     * Hides the notice when location access is available and shows it otherwise.
     * Returns whether location access is available.
     */
    fun updateNoticeVisibility(): Boolean {
        if (hasLocationPermission()) {
            // binding must already be set; the !! throws NullPointerException when it is null.
            binding!!.noticeView.visibility = View.GONE
            return true
        }
        binding!!.noticeView.visibility = View.VISIBLE
        return false
    }

    fun initClickListeners() {
        // Each handler receives this screen and the clicked view, so the action can act on both.
        binding!!.shutterBinding.ivBack.setOnClickListener { view ->
            onBackClick(this, view)
        }
        binding!!.shutterBinding.ivClear.setOnClickListener { view ->
            onClearAddressClick(this, view)
        }
        binding!!.shutterBinding.ivBackHide.setOnClickListener { view ->
            onBackAndHideClick(this, view)
        }
    }
}
