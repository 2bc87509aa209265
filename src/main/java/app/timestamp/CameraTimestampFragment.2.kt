package app.timestamp

import android.content.Intent
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.f_2
import androidx.camera.lifecycle.i_2
import app.binding.CameraScreenBinding
import app.binding.OverlayBinding
import app.binding.adapters.AdManager
import app.binding.adapters.EventTracker
import app.camera.CameraController
import app.gallery2.LocationActivity
import app.launcher.ActivityLauncher
import app.listener.CameraActionListener
import app.overlay.TemplateOverlayView
import app.provider.CameraProviderHolder
import com.torvaren.photosquare.epoxy.controller.TemplateController
import com.torvaren.photosquare.model.AddNotesModel
import com.torvaren.photosquare.model.OptionState
import com.torvaren.photosquare.model.ThumbTemplate
import com.torvaren.photosquare.ui.activity.MainActivity
import kotlin.jvm.internal.Ref

class CameraTimestampFragment : LocationActivity(), CameraActionListener {
    private lateinit var camera: CameraController
    private var flashOn = false
    var isFirstLaunch = false
    private var isFlashEnabled = false
    private val permissionRequest: ActivityLauncher<String>
    private var isPreviewClickable = true
    private lateinit var optionState: OptionState
    private var restoredBottomText: String? = null
    private var notes = ArrayList<AddNotesModel>()
    private var isAnimating = false
    private var binding: CameraScreenBinding? = null
    private var thumbTemplates: List<ThumbTemplate> = emptyList()
    private var isOptionPanelVisible = false
    private lateinit var cameraProviderFuture: CameraProviderHolder<i_2>
    private var cameraUseCase: f_2? = null
    private lateinit var overLayView: View
    private lateinit var templateController: TemplateController
    private var lastActionTime = 0L
    private var currentEditField = 0

    /**
     * Holds the mode set by the timer buttons: 2, 5 or 10. It starts at 10, the same value
     * onTimer10Click sets.
     */
    private var currentTimerMode: Int = 10

    lateinit var templateBitmap: Bitmap

    // Drags the template overlay inside the camera container
    private fun onOverlayTouch(
        isTouchingView: Ref.BooleanRef,
        initialX: Ref.IntRef,
        initialY: Ref.IntRef,
        view: View,
        event: MotionEvent
    ): Boolean {
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        val location = getScreenLocation()
        val left = location[0]
        val top = location[1]
        val right = binding!!.templateCustomView1.width + left
        val bottom = binding!!.templateCustomView1.height + top
        val containerHeight = binding!!.cameraContainer.height
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // The hit box uses raw, screen-relative coordinates, so left and top must be in
                // the same space. The box spans the overlay's current width and height from that
                // corner, edges included.
                isTouchingView.element = rawX in left..right && rawY in top..bottom
                if (rawX in left..right && rawY in top..bottom) {
                    isTouchingView.element = true
                    initialX.element = rawX
                    initialY.element = rawY
                    // Consuming the press is what keeps the following MOVE and UP events coming to
                    // this listener for the rest of the gesture.
                    return true
                }
                isTouchingView.element = false
                // A press outside the overlay's box is not consumed, so the touch reaches the
                // views underneath.
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                // Ending the drag on up or cancel means a later MOVE only drags again after a
                // fresh press inside the box.
                isTouchingView.element = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isTouchingView.element) {
                    val dx = rawX - initialX.element
                    val dy = rawY - initialY.element
                    var newLeft = binding!!.templateCustomView1.left + dx
                    var newTop = binding!!.templateCustomView1.top + dy
                    // Keep the overlay's bottom edge inside the container
                    if (binding!!.templateCustomView1.height + newTop > containerHeight) {
                        newTop = containerHeight - binding!!.templateCustomView1.height
                    }
                    // Keep at least 300px between the overlay's left edge and the container's right edge
                    if (binding!!.cameraContainer.width - newLeft < 300) {
                        newLeft = binding!!.cameraContainer.width - 300
                    }
                    // Negatives are clamped last, so they win over the two clamps above. For
                    // example, with a 1600px-tall container and a 400px overlay, newTop 1300
                    // becomes 1200. If the overlay is taller than the container, it sits at 0
                    // instead. With a 1080px-wide container, newLeft 900 becomes 780, and a
                    // container narrower than 300px pins it to 0.
                    val topMargin = if (newTop < 0) 0 else newTop
                    val leftMargin = if (newLeft < 0) 0 else newLeft
                    binding!!.cameraContainer.width
                    val params = binding!!.templateCustomView1.layoutParams as FrameLayout.LayoutParams
                    params.leftMargin = leftMargin
                    params.topMargin = topMargin
                    // Gravity is cleared so the left and top margins alone decide where the
                    // overlay sits inside the FrameLayout.
                    params.gravity = 0
                    binding!!.templateCustomView1.layoutParams = params
                    // Resetting the anchor on every move makes dx and dy the change since the
                    // previous event, not since the press. Without it, each step would add the
                    // whole distance again and the overlay would run ahead of the finger.
                    initialX.element = rawX
                    initialY.element = rawY
                    return true
                }
                return false
            }

            else -> return false
        }
    }

    private fun onSwitchClick(
        isSelected: Ref.BooleanRef,
        switchView: ImageView,
        offRes: Int,
        onRes: Int,
        onStateChange: (Boolean) -> Unit,
        primaryRes: Int,
        secondaryRes: Int,
        view: View
    ) {
        // The state is flipped first so the icon, the callback and the overlay all see the same
        // new value.
        isSelected.element = !isSelected.element
        switchView.setImageResource(if (isSelected.element) onRes else offRes)
        onStateChange(isSelected.element)
        setOverlayValue(primaryRes, secondaryRes, isSelected.element)
    }

    private fun onCloseClick(view: View) {
        // First-launch sessions log under a separate event name, so every camera click below picks
        // between two names.
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_close")
        } else {
            EventTracker.logEvent("camera_click_close")
        }

        finishWithRatingRequest()
    }

    private fun onHomeClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_home")
        } else {
            EventTracker.logEvent("camera_click_home")
        }

        // Finishing the host after starting MainActivity keeps Back from returning to this camera
        // screen.
        startActivity(Intent(requireContext(), MainActivity::class.java))
        requireActivity().finish()
    }

    private fun onFlashlightClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_flashlight")
        } else {
            EventTracker.logEvent("camera_click_flashlight")
        }

        camera.getCameraControl().enableTorch(!flashOn)
    }

    private fun onRotateClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_rotate")
        } else {
            EventTracker.logEvent("camera_click_rotate")
        }

        // The flag is flipped before bindCamera runs, so the rebind happens with the new value.
        isFlashEnabled = !isFlashEnabled
        bindCamera()
    }

    private fun onHideAdClick(view: View) {
        binding!!.topBar.visibility = View.GONE
    }

    private fun applyCameraBottomSpacing() {
        val adView = binding!!.adView
        AdManager.applySpacing("spacing_screen_camera_bottom", adView)
    }

    private fun onBackClick2(view: View) {
        requestLocationPermission()
    }

    private fun onPreviewClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_preview")
        } else {
            EventTracker.logEvent("camera_click_preview")
        }

        requestCameraAccess()
    }

    private fun onCloseTimeClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_close_time")
        } else {
            EventTracker.logEvent("camera_click_close_time")
        }

        // The mode bar is hidden only while the option panel flag is set; otherwise this click
        // changes nothing on screen.
        if(isOptionPanelVisible){
            binding!!.modeBar.visibility = View.GONE
        }
    }

    private fun onTakePhotoClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_take_photo")
        } else {
            EventTracker.logEvent("camera_click_take_photo")
        }

            setTimerFromMode()
    }


    private fun onTimer2Click(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_time_2")
        } else {
            EventTracker.logEvent("camera_click_time_2")
        }

        // The mode is stored before the refresh so updatePreviewVisibility sees the new value.
        currentTimerMode = 2

        updatePreviewVisibility()
    }

    private fun onTimer5Click(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_time_5")
        } else {
            EventTracker.logEvent("camera_click_time_5")
        }

        currentTimerMode = 5

        updatePreviewVisibility()
    }

    private fun onTimer10Click(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_time_10")
        } else {
            EventTracker.logEvent("camera_click_time_10")
        }

        currentTimerMode = 10

        updatePreviewVisibility()
    }

    private fun onOverlayActionClick(view: View) {
        animateOverlayIn()
    }

    private fun onTitleChecked(overlay: OverlayBinding, view: View) {
        overlay.titleOption.performClick()
    }

    private fun onAddressChecked(overlay: OverlayBinding, view: View) {
        overlay.secondaryOption.performClick()
    }

    private fun onPhotoChecked(overlay: OverlayBinding, view: View) {
        overlay.addressOption.performClick()
    }

    private fun onRightChecked(overlay: OverlayBinding, view: View) {
        overlay.latLongOption.performClick()
    }

    private fun onSecondaryChecked(overlay: OverlayBinding, view: View) {
        overlay.timeOption.performClick()
    }

    private fun onTertiaryChecked(overlay: OverlayBinding, view: View) {
        overlay.mapOption.performClick()
    }


    private fun onEditTitleClick(overlay: OverlayBinding, view: View) {
        // 0 marks the title as the field being edited, and 1 the address, as set in
        // onEditAddressClick. It is set before the current text is handed to setTitleText.
        currentEditField = 0
        trackEvent(eventName = "inter_screen_edit_from_camera_btn_title")
        setTitleText(overlay.titleOption.text.toString())
    }

    private fun onEditAddressClick(overlay: OverlayBinding, view: View) {
        currentEditField = 1
        trackEvent(eventName = "inter_screen_edit_from_camera_btn_address")
        setTitleText(overlay.secondaryOption.text.toString())
    }

    fun updatePreviewVisibility() {
        // Mode bar visibility follows isOptionPanelVisible on every call, and the template icons
        // are refreshed afterwards.
        if (isOptionPanelVisible) {
            binding!!.modeBar.visibility = View.VISIBLE
        } else {
            binding!!.modeBar.visibility = View.GONE
        }
        updateTemplateIcons()
    }

    fun initOverlayView() {
        val context = requireContext()
        overLayView = TemplateOverlayView(context)
        optionState = OptionState(false, true, true, true, notes = false)
        // Clearing the container first means repeated calls leave exactly one overlay view
        // attached.
        binding!!.templateCustomView1.removeAllViews()
        binding!!.templateCustomView1.addView(overLayView)
    }

    fun showOverlayEditor() {
        binding!!.overlayBinding.root.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the controls' space in the layout, so the screen does
        // not shift while the editor is open.
        binding!!.controlsBinding.root.visibility = View.INVISIBLE
        binding!!.overlayBinding.nextButton.setOnClickListener { view -> showSecondPanel(view) }
    }

    fun initAddNoteListener() {
        binding!!.overlayBinding.addNoteButton.setOnClickListener { view -> onAddNoteClick(view) }
    }

    fun initBottomBarListeners() {
        binding!!.bottomBarBinding.doneButton.setOnClickListener { view -> onDoneClick(view) }
        binding!!.bottomBarBinding.clearNameButton.setOnClickListener { view -> onClearNameClick(view) }
        binding!!.bottomBarBinding.saveNoteButton.setOnClickListener { view -> onSaveNoteClick(view) }
    }

    fun showEditOptions() {
        val overlay = binding!!.overlayBinding
        overlay.optionsLayout.visibility = View.VISIBLE
        overlay.optionsTitle.visibility = View.VISIBLE
        overlay.optionsList.visibility = View.VISIBLE
        overlay.optionsDivider.visibility = View.VISIBLE
        overlay.optionsFooter.visibility = View.VISIBLE
        overlay.addNoteButton.visibility = View.VISIBLE
    }

}
