/*
 * Runs a camera screen that stamps a chosen template view onto photos. The camera permission check
 * leads to setupViews. Each resume fetches a ProcessCameraProvider, builds an ImageCapture and
 * calls bindCamera to attach preview and capture to the lifecycle. A shutter press turns
 * captureMode into a delay, and startCountdown ticks on a main-thread Handler until takePicture
 * writes a JPEG to MediaStore. The stamp lives in overLayView: setOverlayGravity swaps it,
 * onLocationFound fills it, and the numbered switch groups toggle its rows through setOverlayValue
 * while recording choices in optionState. onStop sets isFirstScreen, which blocks rebinding and
 * the countdown's capture until the next resume.
 */
package app.timestamp

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.location.Address
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.address.AddNotesView
import app.address.AddressCardView
import app.address.AddressCompactView
import app.address.AddressDetailView
import app.address.AddressNoteLiteView
import app.address.AddressNoteSimpleView
import app.address.AddressNoteView
import app.address.AddressNoteView2
import app.address.CompactAddressView
import app.address.FrameAddNoteView
import app.address.ServiceNoteView
import app.address.TextViewReader
import app.address.TitleNoteView
import app.address.AddNotesView as TemplateCustomView1
import app.address.ServiceNoteView as TemplateCustomView2
import app.address.TitleNoteView as TemplateCustomView3
import app.address.AddressNoteView2 as TemplateCustomView4
import app.address.AddressNoteSimpleView as TemplateCustomView5
import app.address.AddressNoteLiteView as TemplateCustomView6
import app.address.AddressCardView as TemplateCustomView7
import app.address.AddressDetailView as TemplateCustomView8
import app.address.AddressCompactView as TemplateCustomView9
import app.address.CompactAddressView as TemplateCustomView10
import app.address.FrameAddNoteView as TemplateCustomView11
import app.address.AddressNoteView as TemplateCustomView12
import app.binding.CameraScreenBinding
import app.binding.OverlayBinding
import app.binding.adapters.AdManager
import app.binding.adapters.AppItems
import app.binding.adapters.AppPreferences
import app.binding.adapters.EventTracker
import app.binding.adapters.PermissionHelper
import app.gallery.GalleryFragment
import app.gallery2.LocationActivity
import app.listener.CameraActionListener
import app.util.ContextUtils
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.torvaren.photosquare.AppResources
import com.torvaren.photosquare.R
import com.torvaren.photosquare.epoxy.controller.TemplateController
import com.torvaren.photosquare.model.AddNotesModel
import com.torvaren.photosquare.model.OptionState
import com.torvaren.photosquare.model.ThumbTemplate
import com.torvaren.photosquare.ui.activity.EditActivity
import com.torvaren.photosquare.ui.activity.MainActivity
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraTimestampFragment : LocationActivity(), CameraActionListener {

    /**
     * Set in onCreateView and cleared in onDestroy. Every access through binding uses the !!
     * getter, so touching views after onDestroy throws a NullPointerException instead of returning
     * null.
     */
    var _binding: CameraScreenBinding? = null
    val binding: CameraScreenBinding get() = _binding!!
    /**
     * Replaced on every onResume. Its listener runs onCameraProviderReady, which is the only place
     * cameraProvider is assigned.
     */
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Assigned by each successful bindCamera. onFlashlightClick reads it directly, so the torch
     * button needs at least one completed bind before it is tapped.
     */
    lateinit var camera: Camera
    /**
     * Stays null until the provider is ready, and takePicture returns early while it is null. A
     * new instance replaces it on every resume.
     */
    var imageCapture: ImageCapture? = null

    /**
     * Mirrors the torch state reported by the observer in bindCamera. onFlashlightClick asks for
     * the opposite of this value, so the toggle depends on that observer having run.
     */
    var flashOn = false
    /**
     * Chooses the lens rather than the flash: bindCamera uses the front camera when this is true
     * and a front camera exists, and the back camera otherwise. onRotateClick flips it.
     */
    var isFlashEnabled = false

    /**
     * Countdown delay in seconds; the code handles 0, 2, 5 and 10. setupViews loads it from
     * preferences, and updateTemplateIcons writes it back when it is one of those four values.
     */
    var captureMode = 0
    /**
     * Start time of the current countdown. The countdown runnable subtracts it from the clock on
     * every tick.
     */
    var lastCaptureTime: Long = 0L
    /**
     * Filled by onLocationFound together with addressText and bottomText. setOverlayGravity
     * replays the three into a newly created template only when all of them are non-null.
     */
    var addresses: List<Address>? = null
    /**
     * Holds the latitude string passed to onLocationFound, not an address line.
     */
    var addressText: String? = null
    /**
     * Holds the longitude string passed to onLocationFound.
     */
    var bottomText: String? = null
    /**
     * Replaced by a new main-looper Handler on each startCountdown. onStop and onDestroy clear
     * every pending callback on the current one.
     */
    var handler: Handler? = null
    /**
     * The template currently used as the stamp. It must be assigned (initOverlayView or
     * setOverlayGravity) before any switch binder, refreshOverlay or savePhoto reads it, because
     * it is lateinit.
     */
    lateinit var overLayView: View
    /**
     * True between onStop and the next onResume. While it is set, bindCamera returns at once and a
     * finished countdown skips takePicture.
     */
    var isFirstScreen: Boolean = false
    /**
     * When true, setupViews shows the gallery button instead of the flash button, and
     * setServiceVisibility toggles the gallery button in place of the flash button.
     */
    @JvmField var autoCaptureEnabled: Boolean = false

    lateinit var templateController: TemplateController
    /**
     * The switch states for the current template. setOverlayGravity resets it to per-template
     * defaults only when the template class changes, and setSwitchWithDefaults writes each toggle
     * back into it.
     */
    lateinit var optionState: OptionState
    /**
     * The full-resolution photo set by setPreviewBitmap. savePhoto reads its width for scaling, so
     * calling savePhoto before setPreviewBitmap throws because the property is lateinit.
     */
    lateinit var mBitmap: Bitmap
    /**
     * Countdown length in milliseconds. setTimerFromMode overwrites it before every countdown, so
     * the 5000 default is only seen if startCountdown runs some other way.
     */
    var intervalMillis: Long = 5 * 1000
    /**
     * Read and then cleared in preferences by setupViews. While it is true, click handlers log
     * their "screen_camera_first" event names instead of the regular ones.
     */
    var isFirstLaunch = true
    /**
     * Filled on a background dispatcher by setUpBottomTemplate before bindTemplateList runs on the
     * main thread.
     */
    var thumbTemplates: List<ThumbTemplate> = emptyList()

    /**
     * The callback ignores the boolean result and re-checks the real permission in
     * onPermissionResult, so the outcome reflects the system state at return.
     */
    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(this, it) }

    /**
     * Result of the app-settings screen opened after the camera permission was refused for good.
     * On return, the permission is checked again rather than trusting the result code.
     */
    val settingsLauncher2 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Granted while in settings: the screen is set up as if permission had been given at first
        // request.
        if (PermissionHelper.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
            setupViews()
        } else {
            // Still denied: the denial is logged, explained in a toast, and the host activity is
            // finished, so the camera screen never runs without permission.
            EventTracker.logEvent("return home for camera permission denial")
            Toast.makeText(
                requireContext(),
                getString(AppResources.Strings.permissionDeniedMessage),
                Toast.LENGTH_SHORT
            ).show()
            requireActivity().finish()
        }

    }

    /**
     * The settings screen opened for the read-images permission: the gallery opens on return only
     * when the permission is now granted.
     */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (PermissionHelper.hasReadImagesPermission(requireActivity())) {
            openEditFragment()
        }
    }

    /**
     * Fixed when the fragment object is created, not when its view is created.
     */
    var createdTime: Long = System.currentTimeMillis()
    /**
     * Millisecond pattern used for the MediaStore display name. The trailing SSS field keeps two
     * captures in the same second from sharing a name.
     */
    val dateFormat = "yyyy-MM-dd-HH-mm-ss-SSS"
    /**
     * Flipped by onCaptureClick; updatePreviewVisibility shows modeBar while it is true.
     * onCloseTimeClick hides the bar without clearing it.
     */
    var isPanelExpanded = false
    /**
     * Which overlay text applyEditedText writes: 0 title, 1 address, 2 to 4 the three service
     * texts, 5 phone. Any other value, such as the initial -1, writes nothing.
     */
    var currentEditField = -1
    /**
     * Notes added in this session, each with a UUID id. The same id tags the note's row and the
     * overlay text, which is how onCheckToggle finds the overlay text for a row.
     */
    var notes = ArrayList<AddNotesModel>()

    /**
     * Requests the read-images permission. A grant opens the edit fragment, and a denial that can
     * no longer be prompted opens the app settings.
     */
    val addressState = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionGranted(this, it)
    }

    /**
     * Granted: the gallery fragment opens at once. Otherwise the host is cast to EditActivity to
     * show its dialog, so this screen must be hosted by EditActivity or the cast throws.
     */
    private fun checkGalleryPermission() {
        if (PermissionHelper.hasReadImagesPermission(requireActivity())) {
            openEditFragment()
        } else {
            (requireActivity() as EditActivity).showPermissionDialog(true) { requestPermissionFlow(this) }
        }
    }

    /**
     * With permission granted but no camera reported, nothing is set up and no message is shown.
     * Without permission, the EditActivity dialog leads to launchCameraPermissionRequest.
     */
    private fun checkCameraPermission() {
        if (PermissionHelper.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
            if (PermissionHelper.isCameraAvailable(requireContext())) {
                setupViews()
            }
        } else {
            (requireActivity() as EditActivity).showPermissionDialog(false) { launchCameraPermissionRequest(this) }
        }
    }

    // Draws the template view over the captured photo at the matching scaled position
    private fun savePhoto() {
        // Runs on the main thread because it reads view geometry and replaces the shown image. The
        // bitmap copy and draw therefore also run on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val templateView = binding.templateCustomView1
            val templateRect = Rect()
            val imageRect = Rect()
            // Both rectangles are in window coordinates, so their difference is the template's
            // offset inside the image view, independent of where the image view sits on screen.
            templateView.getGlobalVisibleRect(templateRect)
            binding.imgCaptured.getGlobalVisibleRect(imageRect)
            val offsetX = templateRect.left - imageRect.left
            val offsetY = templateRect.top - imageRect.top
            // Ratio between the full-size photo and its on-screen view
            val scale = mBitmap.width.toFloat() / binding.imgCaptured.width
            templateRect.toString()
            imageRect.toString()
            // May return null, which is handled by the branch below.
            val templateBitmap = EditTimestampFragment.captureViewBitmap(templateView)
            val overlayBitmap: Bitmap = if (templateBitmap == null) {
                // Without a template bitmap, a blank 100 by 100 bitmap is drawn instead. A new
                // ARGB_8888 bitmap is fully transparent, so the photo comes out without a stamp.
                Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            } else {
                // The template is resized by the same scale as its position. The filter flag is
                // false, so the resize uses nearest-neighbour sampling.
                Bitmap.createScaledBitmap(
                    templateBitmap,
                    (templateRect.width() * scale).toInt(),
                    (templateRect.height() * scale).toInt(),
                    false
                )
            }
            // Canvas needs a mutable bitmap, so the draw targets a mutable copy and mBitmap itself
            // is left unchanged.
            val result = mBitmap.copy(Bitmap.Config.ARGB_8888, true)
            try {
                Canvas(result).drawBitmap(overlayBitmap, offsetX * scale, offsetY * scale, null)
                AppItems.recycleBitmap(overlayBitmap)
                AppItems.recycleBitmap(templateBitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                binding.imgCaptured.setImageBitmap(result)
                // Passes the composed bitmap to the savePhoto overload that takes a Bitmap. Only
                // that overload writes the stamped result.
                savePhoto(result)
            }
        }
    }

    // Drags the template overlay inside the camera container
    private fun onOverlayTouch(
        isTouchingView: Ref.BooleanRef,
        initialX: Ref.IntRef,
        initialY: Ref.IntRef,
        view: View,
        event: MotionEvent
    ): Boolean {
        // Raw coordinates are screen-absolute, which matches getScreenLocation, so finger and
        // frame are compared in one space.
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        // The hit box starts at overlayFrame's screen corner but takes its size from
        // templateCustomView1. Both views need to line up for touches on the template to count.
        val location = getScreenLocation()
        val left = location[0]
        val top = location[1]
        val right = binding!!.templateCustomView1.width + left
        val bottom = binding!!.templateCustomView1.height + top
        val containerHeight = binding!!.cameraContainer.height
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // The ranges are inclusive, so a touch exactly on the right or bottom edge still
                // starts a drag.
                isTouchingView.element = rawX in left..right && rawY in top..bottom
                if (rawX in left..right && rawY in top..bottom) {
                    isTouchingView.element = true
                    initialX.element = rawX
                    initialY.element = rawY
                    // Returning true keeps the gesture, so the following MOVE and UP events reach
                    // this listener.
                    return true
                }
                isTouchingView.element = false
                // A touch outside the template is declined, so the gesture is left to the hint
                // frame's own handling.
                return false
            }

            // Lifting or cancelling ends the drag. A later MOVE without a new DOWN inside the box
            // is ignored.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                isTouchingView.element = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isTouchingView.element) {
                    // Deltas are measured from the previous event, not from the first touch,
                    // because initialX and initialY are reset after each move. Example: left 100
                    // and a finger move from 500 to 520 gives newLeft 120.
                    val dx = rawX - initialX.element
                    val dy = rawY - initialY.element
                    var newLeft = binding!!.templateCustomView1.left + dx
                    var newTop = binding!!.templateCustomView1.top + dy
                    // Keep the overlay's bottom edge inside the container
                    if (binding!!.templateCustomView1.height + newTop > containerHeight) {
                        // Example: container 1200 high, template 300 high, proposed top 1000
                        // becomes 900.
                        newTop = containerHeight - binding!!.templateCustomView1.height
                    }
                    // Keep at least 300px between the overlay's left edge and the container's right edge
                    if (binding!!.cameraContainer.width - newLeft < 300) {
                        // Example: container 1080 wide, proposed left 900 leaves 180 px, so left
                        // becomes 780.
                        newLeft = binding!!.cameraContainer.width - 300
                    }
                    // The negative clamp runs after the far-edge clamps, so a template taller than
                    // the container ends with top 0 and overflows at the bottom.
                    val topMargin = if (newTop < 0) 0 else newTop
                    val leftMargin = if (newLeft < 0) 0 else newLeft
                    binding!!.cameraContainer.width
                    val params = binding!!.templateCustomView1.layoutParams as FrameLayout.LayoutParams
                    params.leftMargin = leftMargin
                    params.topMargin = topMargin
                    // Gravity is cleared so the margins alone set the position, measured from the
                    // top-left of the parent frame.
                    params.gravity = 0
                    binding!!.templateCustomView1.layoutParams = params
                    // The new reference makes the next MOVE apply only the additional finger
                    // motion.
                    initialX.element = rawX
                    initialY.element = rawY
                    return true
                }
                return false
            }

            else -> return false
        }
    }

    /**
     * Generic toggle: flips the shared flag, swaps the icon, reports the new state, then passes
     * primaryRes and secondaryRes to setOverlayValue as the template type and row index.
     */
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
        // The flag lives in a Ref, so the caller sees the flipped value after the click.
        isSelected.element = !isSelected.element
        switchView.setImageResource(if (isSelected.element) onRes else offRes)
        onStateChange(isSelected.element)
        setOverlayValue(primaryRes, secondaryRes, isSelected.element)
    }

    /**
     * Wired to flashButton in setupViews. Finishes with a result that asks the caller to show the
     * rating dialog.
     */
    private fun onCloseClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_close")
        } else {
            EventTracker.logEvent("camera_click_close")
        }

        finishWithRatingRequest()
    }

    /**
     * Wired to galleryButton. Starts MainActivity, then finishes the host so back does not return
     * here.
     */
    private fun onHomeClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_home")
        } else {
            EventTracker.logEvent("camera_click_home")
        }

        startActivity(Intent(requireContext(), MainActivity::class.java))
        requireActivity().finish()
    }

    /**
     * Wired to switchCameraButton. Only requests the torch change; the icon and flashOn update
     * later from the torch-state observer set in bindCamera.
     */
    private fun onFlashlightClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_flashlight")
        } else {
            EventTracker.logEvent("camera_click_flashlight")
        }

        camera.getCameraControl().enableTorch(!flashOn)
    }

    /**
     * Wired to shutterButton. Flipping isFlashEnabled and rebinding switches between the back and
     * the front lens.
     */
    private fun onRotateClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_rotate")
        } else {
            EventTracker.logEvent("camera_click_rotate")
        }

        isFlashEnabled = !isFlashEnabled
        bindCamera()
    }

    /**
     * Wired to subtitleText. Hides the whole top bar; nothing here shows it again.
     */
    private fun onHideAdClick(view: View) {
        binding!!.topBar.visibility = View.GONE
    }

    /**
     * Called on every resume so the ad view spacing follows the current configuration key.
     */
    private fun applyCameraBottomSpacing() {
        val adView = binding!!.adView
        AdManager.applySpacing("spacing_screen_camera_bottom", adView)
    }

    /**
     * Wired to titleText. The permission outcome arrives in onLocationPermissionChanged.
     */
    private fun onBackClick2(view: View) {
        requestLocationPermission()
    }

    /**
     * Wired to previewFrame. Opens the gallery or first walks through the read-images permission.
     */
    private fun onPreviewClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_preview")
        } else {
            EventTracker.logEvent("camera_click_preview")
        }

        checkGalleryPermission()
    }

    /**
     * Wired to divider. Hides the mode bar but leaves isPanelExpanded true, so the next
     * onCaptureClick flips it to false and the bar stays hidden.
     */
    private fun onCloseTimeClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_close_time")
        } else {
            EventTracker.logEvent("camera_click_close_time")
        }

        if(isPanelExpanded){
            binding!!.modeBar.visibility = View.GONE
        }
    }

    /**
     * Wired to timerButton. setTimerFromMode converts the stored mode into a delay and starts the
     * countdown; the photo is taken when that reaches zero.
     */
    private fun onTakePhotoClick(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_take_photo")
        } else {
            EventTracker.logEvent("camera_click_take_photo")
        }

            // This is the only path from this screen's controls to takePicture.
            setTimerFromMode()
    }


    /**
     * Wired to zoomButton. Sets a 2 second delay; updatePreviewVisibility then refreshes the icons
     * and stores the mode.
     */
    private fun onTimer2Click(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_time_2")
        } else {
            EventTracker.logEvent("camera_click_time_2")
        }

        captureMode = 2

        updatePreviewVisibility()
    }

    /**
     * Wired to levelButton. Sets a 5 second delay, persisted by updateTemplateIcons.
     */
    private fun onTimer5Click(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_time_5")
        } else {
            EventTracker.logEvent("camera_click_time_5")
        }

        captureMode = 5

        updatePreviewVisibility()
    }

    /**
     * Wired to settingsButton. Sets a 10 second delay, persisted by updateTemplateIcons.
     */
    private fun onTimer10Click(view: View) {
        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first_click_time_10")
        } else {
            EventTracker.logEvent("camera_click_time_10")
        }

        captureMode = 10

        updatePreviewVisibility()
    }

    /**
     * Wired to histogramButton. Brings the controls sheet up and pins the overlay above it.
     */
    private fun onOverlayActionClick(view: View) {
        animateOverlayIn()
    }

    /**
     * The row buttons forward their taps: each runs whatever click listener the matching option
     * view has, so a row responds the same whether the button or the option is tapped.
     */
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


    /**
     * Field 0 marks the title for applyEditedText. The sheet input is pre-filled with the option's
     * current text, and the sheet slides up after the interstitial callback.
     */
    private fun onEditTitleClick(overlay: OverlayBinding, view: View) {
        currentEditField = 0
        loadTextInto(text = "inter_screen_edit_from_camera_btn_title")
        setTitleText(overlay.titleOption.text.toString())
    }

    /**
     * Field 1 routes the edited text to the address text when the sheet is closed with the
     * back-and-hide button.
     */
    private fun onEditAddressClick(overlay: OverlayBinding, view: View) {
        currentEditField = 1
        loadTextInto(text = "inter_screen_edit_from_camera_btn_address")
        setTitleText(overlay.secondaryOption.text.toString())
    }

    fun updatePreviewVisibility() {
        // Mode bar visibility follows isPanelExpanded on every call, and the template icons
        // are refreshed afterwards.
        if (isPanelExpanded) {
            binding!!.modeBar.visibility = View.VISIBLE
        } else {
            binding!!.modeBar.visibility = View.GONE
        }
        updateTemplateIcons()
    }

    /**
     * Starts with the AddNotesView template and the same option defaults as position 0 in
     * setOverlayGravity. It is placed in templateCustomView1, the view that savePhoto captures and
     * the drag moves.
     */
    fun initOverlayView() {
        val context = requireContext()
        overLayView = AddNotesView(context)
        optionState = OptionState(false, true, true, false, false, false, false, false, false, false)
        // Only one child is kept, so repeated calls replace the template instead of stacking
        // copies.
        binding!!.templateCustomView1.removeAllViews()
        binding!!.templateCustomView1.addView(overLayView)
    }

    /**
     * Controls are made INVISIBLE rather than GONE, so they keep their space while the overlay
     * editor is shown. The next button swaps the two back.
     */
    fun showOverlayEditor() {
        binding!!.overlayBinding.root.visibility = View.VISIBLE
        binding!!.controlsBinding.root.visibility = View.INVISIBLE
        binding!!.overlayBinding.nextButton.setOnClickListener { view -> showSecondPanel(this, view) }
    }

    fun initAddNoteListener() {
        binding!!.overlayBinding.addNoteButton.setOnClickListener { view -> onAddNoteClick(this, view) }
    }

    fun initBottomBarListeners() {
        binding!!.bottomBarBinding.doneButton.setOnClickListener { view -> onDoneClick(this, view) }
        binding!!.bottomBarBinding.clearNameButton.setOnClickListener { view -> onClearNameClick(this, view) }
        binding!!.bottomBarBinding.saveNoteButton.setOnClickListener { view -> onSaveNoteClick(this, view) }
    }

    /**
     * Called first by selectTemplateStyle, so every template page starts with the options section
     * shown before rows are hidden or shown.
     */
    fun showEditOptions() {
        val overlay = binding!!.overlayBinding
        overlay.optionsLayout.visibility = View.VISIBLE
        overlay.optionsTitle.visibility = View.VISIBLE
        overlay.optionsList.visibility = View.VISIBLE
        overlay.optionsDivider.visibility = View.VISIBLE
        overlay.optionsFooter.visibility = View.VISIBLE
        overlay.addNoteButton.visibility = View.VISIBLE
    }

    /**
     * Binds the switches of the basic overlay layout (group 0).
     */
    fun initFirstSwitchGroup() {
        // Copies icons and texts from optionState and the template. It casts overLayView to
        // AddNotesView, so this group is valid only for template position 0.
        updateBasicOptions(optionState)
        binding!!.overlayBinding.apply {
            // Arguments after the state are the row index within the template and the template
            // type that setOverlayValue uses to pick the view's class. Group 0 uses rows 0 to 4.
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
        // Casts to ServiceNoteView, so this group, which is also selectPage's fallback, works only
        // while that template is shown.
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
            // Rows 4 to 7 are the three service rows and the phone row. The text box is row 8
            // here, while it is row 4 in most other groups.
            setSwitchWithDefaults(ivService1Sw, optionState.isSelectedSv1, 4, 1) {
                optionState.isSelectedSv1 = it
            }
            setSwitchWithDefaults(ivService2Sw, optionState.isSelectedSv2, 5, 1) {
                optionState.isSelectedSv2 = it
            }
            setSwitchWithDefaults(ivService3Sw, optionState.isSelectedSv3, 6, 1) {
                optionState.isSelectedSv3 = it
            }
            setSwitchWithDefaults(ivPhoneNumberSw, optionState.isSelectedPhoneNumber, 7, 1) {
                optionState.isSelectedPhoneNumber = it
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
            // GONE for the main controls removes them from layout while the countdown runs. Only
            // the timer button below uses INVISIBLE, which keeps its space.
            val visibility = if (enabled) View.VISIBLE else View.GONE
            switchCameraButton.visibility = visibility
            shutterButton.visibility = visibility
            closeButton.visibility = visibility
            // Only the one of the two buttons that switchToCameraControls left in use is toggled,
            // so the other keeps whatever visibility it had.
            if (autoCaptureEnabled) {
                galleryButton.visibility = visibility
            } else {
                flashButton.visibility = visibility
            }
            leftPanel.visibility = visibility
            rightPanel.visibility = visibility
            timerButton.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
            // Disabling the timer button keeps a second countdown from starting while one is
            // running.
            timerButton.isEnabled = enabled
        }
    }

    /**
     * Binds the switches of the map overlay layout (group 10).
     */
    fun initThirdSwitchGroup() {
        // Casts overLayView to FrameAddNoteView, which matches template position 10.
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
            // The map switch shares row index 2 with the address switch, so both hide or show the
            // same row of the template.
            setSwitchWithDefaults(ivMapSw, optionState.isSelectedMap, 2, 10) {
                optionState.isSelectedMap = it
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
            binding!!.noticeView.visibility = View.GONE
            return true
        }
        binding!!.noticeView.visibility = View.VISIBLE
        return false
    }

    /**
     * The shutter sheet's back button slides it down without saving, clear empties the input, and
     * back-and-hide slides down and then copies the input into the overlay.
     */
    fun initClickListeners() {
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

    fun bindSwitchGroupEleven() {
        // Casts overLayView to AddressNoteView, the class for template position 11.
        bindOverlayTemplate12(optionState)
        val overlay = binding!!.overlayBinding

        setSwitchWithDefaults(overlay.ivTitleSw, optionState.isSelectedTitle, 0, 11) { optionState.isSelectedTitle = it }
        setSwitchWithDefaults(overlay.ivTimeSw, optionState.isSelectedTime, 1, 11) { optionState.isSelectedTime = it }
        setSwitchWithDefaults(overlay.ivAddressSw, optionState.isSelectedAddress, 2, 11) { optionState.isSelectedAddress = it }

        // Map and address again share row 2 in this group.
        setSwitchWithDefaults(overlay.ivMapSw, optionState.isSelectedMap, 2, 11) { optionState.isSelectedMap = it }
        setSwitchWithDefaults(overlay.ivLatLongSw, optionState.isSelectedLatLog, 3, 11) { optionState.isSelectedLatLog = it }
        setSwitchWithDefaults(overlay.ivTextboxSw, optionState.isSelectedTextBox, 4, 11) { optionState.isSelectedTextBox = it }
    }
    /**
     * Page numbers match the positions of setOverlayGravity. Each binder casts overLayView to that
     * page's template class, so the template must already be swapped before the page is selected.
     */
    fun selectPage(page: Int) {
        val pageNow = page
        // Runs before the binder so the row and extra-view visibility is settled before the switch
        // icons are set.
        selectTemplateStyle(pageNow)
        when (pageNow) {
            0 -> initFirstSwitchGroup()
            1 -> initSecondSwitchGroup()
            2 -> bindSwitchGroupTwo()
            3 -> bindSwitchGroupThree()
            4 -> bindSwitchGroupFour()
            5 -> bindPrimarySwitches()
            6 -> bindSecondarySwitches()
            7 -> bindTertiarySwitches()
            8 -> bindOptionSwitches()
            9 -> bindHiddenOptionSwitches()
            10 -> initThirdSwitchGroup()
            11 -> bindSwitchGroupEleven()
            else -> initSecondSwitchGroup()            // fallback
        }
    }

    fun bindSwitchGroupTwo() {
        // Casts to TitleNoteView for template position 2; rows 0 to 4 as in the basic group.
        bindOverlayTemplate3(optionState)
        val overlay = binding!!.overlayBinding

        setSwitchWithDefaults(overlay.ivTitleSw, optionState.isSelectedTitle, 0, 2) { optionState.isSelectedTitle = it }
        setSwitchWithDefaults(overlay.ivTimeSw, optionState.isSelectedTime, 1, 2) { optionState.isSelectedTime = it }
        setSwitchWithDefaults(overlay.ivAddressSw, optionState.isSelectedAddress, 2, 2) { optionState.isSelectedAddress = it }

        setSwitchWithDefaults(overlay.ivLatLongSw, optionState.isSelectedLatLog, 3, 2) { optionState.isSelectedLatLog = it }
        setSwitchWithDefaults(overlay.ivTextboxSw, optionState.isSelectedTextBox, 4, 2) { optionState.isSelectedTextBox = it }
    }

    /**
     * The inverse of hideOptionRows: the four rows are shown and the placeholder row is removed.
     */
    fun showOptionRows() {
        val overlay = binding!!.overlayBinding
        overlay.rowOne.visibility = View.VISIBLE
        overlay.rowTwo.visibility = View.VISIBLE
        overlay.rowThree.visibility = View.VISIBLE
        overlay.rowFour.visibility = View.VISIBLE
        overlay.placeholderRow.visibility = View.GONE
    }

    fun bindSwitchGroupThree() {
        // Casts to AddressNoteView2 for template position 3.
        bindOverlayTemplate4(optionState)
        val overlay = binding!!.overlayBinding

        setSwitchWithDefaults(overlay.ivTitleSw, optionState.isSelectedTitle, 0, 3) { optionState.isSelectedTitle = it }
        setSwitchWithDefaults(overlay.ivTimeSw, optionState.isSelectedTime, 1, 3) { optionState.isSelectedTime = it }
        setSwitchWithDefaults(overlay.ivAddressSw, optionState.isSelectedAddress, 2, 3) { optionState.isSelectedAddress = it }

        // This group gives the map its own row 4, and the text box moves to row 5.
        setSwitchWithDefaults(overlay.ivMapSw, optionState.isSelectedMap, 4, 3) { optionState.isSelectedMap = it }
        setSwitchWithDefaults(overlay.ivLatLongSw, optionState.isSelectedLatLog, 3, 3) { optionState.isSelectedLatLog = it }
        setSwitchWithDefaults(overlay.ivTextboxSw, optionState.isSelectedTextBox, 5, 3) { optionState.isSelectedTextBox = it }
    }

    /**
     * Shows the placeholder in place of the four option rows, used for template style 3.
     */
    fun hideOptionRows() {
        val overlay = binding!!.overlayBinding
        overlay.rowOne.visibility = View.GONE
        overlay.rowTwo.visibility = View.GONE
        overlay.rowThree.visibility = View.GONE
        overlay.rowFour.visibility = View.GONE
        overlay.placeholderRow.visibility = View.VISIBLE
    }

    fun bindSwitchGroupFour() {
        // Casts to AddressNoteSimpleView for template position 4.
        bindOverlayTemplate5(optionState)
        val overlay = binding!!.overlayBinding

        setSwitchWithDefaults(overlay.ivTitleSw, optionState.isSelectedTitle, 0, 4) { optionState.isSelectedTitle = it }
        setSwitchWithDefaults(overlay.ivTimeSw, optionState.isSelectedTime, 1, 4) { optionState.isSelectedTime = it }
        setSwitchWithDefaults(overlay.ivAddressSw, optionState.isSelectedAddress, 2, 4) { optionState.isSelectedAddress = it }

        setSwitchWithDefaults(overlay.ivMapSw, optionState.isSelectedMap, 2, 4) { optionState.isSelectedMap = it }
        setSwitchWithDefaults(overlay.ivLatLongSw, optionState.isSelectedLatLog, 3, 4) { optionState.isSelectedLatLog = it }
        setSwitchWithDefaults(overlay.ivTextboxSw, optionState.isSelectedTextBox, 4, 4) { optionState.isSelectedTextBox = it }
    }

    /**
     * Shows the bottom bar when a capture starts; takePicture calls it before checking whether
     * capture is ready.
     */
    private fun showLoadingView() {
        binding!!.bottomBar.visibility = View.VISIBLE

    }

    /**
     * Builds one note row: a vertical box tagged with the note id, holding a check icon and text
     * side by side, then a divider. The note text is also added to the overlay under the same id.
     */
    private fun addNoteRow(model: AddNotesModel) {
        // Each row has its own flag, starting checked, shared by the click handler across taps.
        val isCheck = Ref.BooleanRef().apply { element = true }
        val llTextBox = LinearLayout(requireContext()).apply {
            id = View.generateViewId()
            // The tag carries the note id; onCheckToggle reads it to find the matching text in the
            // overlay.
            tag = model.id
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = resources.getDimensionPixelSize(R.dimen.note_margin) }
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val row2 = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        val checkView = ImageView(requireContext()).apply {
            id = View.generateViewId()
            setImageResource(if (isCheck.element) R.drawable.ic_note_checked else R.drawable.ic_note_unchecked)
            layoutParams =
                LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.note_check_width),
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    // setPadding and the padding value act on the enclosing ImageView:
                    // LayoutParams has no setPadding, so the call resolves to the outer receiver.
                    val p = resources.getDimensionPixelSize(R.dimen.note_check_padding)
                    setPadding(p, p, p, p)
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.note_check_padding)
                }
        }

        // onCheckToggle flips the flag and updates the overlay first, then both views take the new
        // selected state.
        checkView.setOnClickListener {
            onCheckToggle(llTextBox, isCheck, this, checkView)
            llTextBox.isSelected = isCheck.element
            checkView.isSelected = isCheck.element
        }


        val typeface: Typeface? =
            ResourcesCompat.getFont(requireContext(), R.font.note_font)
        val textView = TextView(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            ).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.note_margin)
                marginEnd = resources.getDimensionPixelSize(R.dimen.note_margin)
            }
            text = model.content
            setTextColor(ContextCompat.getColor(requireContext(), R.color.note_text))
            textSize = 15.6f
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTypeface(typeface)
            includeFontPadding = false

        }
        textView.setOnClickListener {
            // Expands or collapses the note text
            textView.maxLines = if (textView.maxLines == 1) Int.MAX_VALUE else 1
        }
        val view = View(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.divider_height)
            ).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.note_check_width)
                topMargin = resources.getDimensionPixelSize(R.dimen.divider_margin)
                bottomMargin = resources.getDimensionPixelSize(R.dimen.divider_margin)
            }
        }
        val color=Color.parseColor("#EBEBEB")
        view.setBackgroundColor(color)
        row2.addView(checkView)
        row2.addView(textView)
        llTextBox.addView(row2)
        llTextBox.addView(view)
        // The row is added to the list before its text is added to the overlay, so both appear in
        // one step of the same call.
        binding!!.overlayBinding.notesContainer.addView(llTextBox)
        setOverlayTexts(model.content,model.id)
    }


    private fun bindPrimarySwitches() {
        // Casts to AddressNoteLiteView for template position 5.
        bindOverlayTemplate6(optionState)
        binding!!.overlayBinding.apply {
            setSwitchWithDefaults(
                ivTitleSw,
                optionState.isSelectedTitle,
                0,
                5,
                setState = { isOn ->
                    optionState.isSelectedTitle = isOn
                }
            )
            setSwitchWithDefaults(
                ivTimeSw,
                optionState.isSelectedTime,
                1,
                5,
                setState = { isOn ->
                    optionState.isSelectedTime = isOn
                }
            )
            setSwitchWithDefaults(
                ivAddressSw,
                optionState.isSelectedAddress,
                2,
                5,
                setState = { isOn ->
                    optionState.isSelectedAddress = isOn
                }
            )
            // Map shares row 2 with the address switch, as in most map groups.
            setSwitchWithDefaults(
                ivMapSw,
                optionState.isSelectedMap,
                2,
                5,
                setState = { isOn ->
                    optionState.isSelectedMap = isOn
                }
            )
            setSwitchWithDefaults(
                ivLatLongSw,
                optionState.isSelectedLatLog,
                3,
                5,
                setState = { isOn ->
                    optionState.isSelectedLatLog = isOn
                }
            )
            setSwitchWithDefaults(
                ivTextboxSw,
                optionState.isSelectedTextBox,
                4,
                5,
                setState = { isOn ->
                    optionState.isSelectedTextBox = isOn
                }
            )
        }

    }

    /**
     * Shows the placement's interstitial, then slides the sheet up: the text sheet unless another
     * view is given.
     */
    fun loadTextInto(view: View = binding.shutterBinding.root, text: String) {
        AdManager.showInterstitial(text, ShowSlideUpAction(view))
    }

    private fun bindSecondarySwitches() {
        // Casts to AddressCardView for template position 6.
        bindOverlayTemplate7(optionState)
        binding!!.overlayBinding.apply {
            setSwitchWithDefaults(
                ivTitleSw,
                optionState.isSelectedTitle,
                0,
                6,
                setState = { isOn ->
                    optionState.isSelectedTitle = isOn
                }
            )
            setSwitchWithDefaults(
                ivTimeSw,
                optionState.isSelectedTime,
                1,
                6,
                setState = { isOn ->
                    optionState.isSelectedTime = isOn
                }
            )
            setSwitchWithDefaults(
                ivAddressSw,
                optionState.isSelectedAddress,
                2,
                6,
                setState = { isOn ->
                    optionState.isSelectedAddress = isOn
                }
            )
            setSwitchWithDefaults(
                ivMapSw,
                optionState.isSelectedMap,
                2,
                6,
                setState = { isOn ->
                    optionState.isSelectedMap = isOn
                }
            )
            setSwitchWithDefaults(
                ivLatLongSw,
                optionState.isSelectedLatLog,
                3,
                6,
                setState = { isOn ->
                    optionState.isSelectedLatLog = isOn
                }
            )
            setSwitchWithDefaults(
                ivTextboxSw,
                optionState.isSelectedTextBox,
                4,
                6,
                setState = { isOn ->
                    optionState.isSelectedTextBox = isOn
                }
            )
        }

    }

    private fun bindTertiarySwitches() {
        // Casts to AddressDetailView for template position 7.
        bindOverlayTemplate8(optionState)
        binding!!.overlayBinding.apply {
            setSwitchWithDefaults(
                ivTitleSw,
                optionState.isSelectedTitle,
                0,
                7,
                setState = { isOn ->
                    optionState.isSelectedTitle = isOn
                }
            )
            setSwitchWithDefaults(
                ivTimeSw,
                optionState.isSelectedTime,
                1,
                7,
                setState = { isOn ->
                    optionState.isSelectedTime = isOn
                }
            )
            setSwitchWithDefaults(
                ivAddressSw,
                optionState.isSelectedAddress,
                2,
                7,
                setState = { isOn ->
                    optionState.isSelectedAddress = isOn
                }
            )
            setSwitchWithDefaults(
                ivMapSw,
                optionState.isSelectedMap,
                2,
                7,
                setState = { isOn ->
                    optionState.isSelectedMap = isOn
                }
            )
            setSwitchWithDefaults(
                ivLatLongSw,
                optionState.isSelectedLatLog,
                3,
                7,
                setState = { isOn ->
                    optionState.isSelectedLatLog = isOn
                }
            )
            setSwitchWithDefaults(
                ivTextboxSw,
                optionState.isSelectedTextBox,
                4,
                7,
                setState = { isOn ->
                    optionState.isSelectedTextBox = isOn
                }
            )
        }
    }


    fun takePicture() {
        // The bottom bar is shown even when imageCapture is still null and the method returns on
        // the next line.
        showLoadingView()
        val imageCapture = imageCapture ?: return
        val timeStamp = SimpleDateFormat(dateFormat, Locale.US).format(System.currentTimeMillis())
        // The display name is the millisecond timestamp, so each capture gets its own MediaStore
        // entry name.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from API 29, so older versions save without it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures")
            }
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            requireActivity().contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        ).build()

        // The callback runs on the main thread. Both outcomes go through runIfAttached, so nothing
        // reaches a fragment that has been detached meanwhile.
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                runIfAttached(ShowMessageAction(this@CameraTimestampFragment))
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                // OnPhotoSavedAction receives the output results, which carry where the JPEG was
                // written.
                runIfAttached(OnPhotoSavedAction(this@CameraTimestampFragment, output))
            }
        })
    }

    fun bindCamera() {
        // Skips binding when the activity is going away, when EditActivity reports the template
        // fragment is not shown, or after onStop, so no camera is held by a hidden screen. The
        // cast requires an EditActivity host.
        if (requireActivity().isDestroyed || requireActivity().isFinishing || !(requireActivity() as EditActivity).isTemplateFragmentShown() || isFirstScreen) {
            return
        }
        try {
            if (::cameraProvider.isInitialized) {
                // Releases any previous preview and capture, so each call starts from an empty
                // binding.
                cameraProvider.unbindAll()
            }
            // Preview frames target 16:9; the capture use case keeps its own settings from
            // onCameraProviderReady.
            val preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build()

            preview.setSurfaceProvider(binding!!.cameraPreview.surfaceProvider)
            if (::cameraProvider.isInitialized) {
                cameraProvider.unbindAll()
                // Falls back to the back camera when no front camera exists, even if the front one
                // was requested.
                val cameraSelector = if (isFlashEnabled && cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                // The torch observer of an earlier binding goes, so each rebind leaves one.
                if (::camera.isInitialized) camera.cameraInfo.torchState.removeObservers(requireActivity())
                // Binding to this fragment's lifecycle lets CameraX stop the camera when the
                // fragment stops.
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
                // Shutter button here is the lens switch. It shows only when a back camera exists,
                // since switching relies on it; hasCamera can throw if the camera info is
                // unavailable.
                binding!!.shutterButton.visibility = if (isBackCameraAvailable()) View.VISIBLE else View.GONE
                if (camera.cameraInfo.hasFlashUnit()) {
                    binding!!.switchCameraButton.visibility = View.VISIBLE
                    // The observer is tied to the activity's lifecycle, not the fragment's;
                    // removeObservers above clears it on the next bind.
                    camera.cameraInfo.torchState.observe(requireActivity()) { state ->
                            state?.let {
                                // 1 is TorchState.ON. Any other reported state is treated as off,
                                // and the icon and flashOn follow.
                                if (it == 1) {
                                    flashOn = true
                                    binding!!.switchCameraButton.setImageResource(AppResources.Drawables.FLASH_ON)
                                } else {
                                    flashOn = false
                                    binding!!.switchCameraButton.setImageResource(AppResources.Drawables.FLASH_OFF)
                                }
                            }
                        }

                } else {
                    binding!!.switchCameraButton.visibility = View.GONE
                }
            }
        } catch (exc: Exception) {
            Toast.makeText(requireContext(), requireContext().getString(AppResources.StringResources.CAMERA_ERROR), Toast.LENGTH_SHORT).show()
        }
    }

    fun bindOptionSwitches() {
        // Casts to AddressCompactView for template position 8.
        bindOverlayTemplate9(optionState)
        val state = binding!!.overlayBinding

        setSwitchWithDefaults(state.ivTitleSw, optionState.isSelectedTitle, 0, 8) {
            optionState.isSelectedTitle = it
        }
        setSwitchWithDefaults(state.ivTimeSw, optionState.isSelectedTime, 1, 8) {
            optionState.isSelectedTime = it
        }
        setSwitchWithDefaults(state.ivAddressSw, optionState.isSelectedAddress, 2, 8) {
            optionState.isSelectedAddress = it
        }
        setSwitchWithDefaults(state.ivMapSw, optionState.isSelectedMap, 2, 8) {
            optionState.isSelectedMap = it
        }
        setSwitchWithDefaults(state.ivLatLongSw, optionState.isSelectedLatLog, 3, 8) {
            optionState.isSelectedLatLog = it
        }
        setSwitchWithDefaults(state.ivTextboxSw, optionState.isSelectedTextBox, 4, 8) {
            optionState.isSelectedTextBox = it
        }
    }

    // Highlights the option for the selected timer delay (seconds) and stores it.
    fun updateTemplateIcons() {
        // Each known mode gives one delay button its selected icon, mirrors it on closeButton,
        // resets the others and stores the mode. A mode outside 0, 2, 5 and 10 changes no icon and
        // stores nothing.
        when (captureMode) {
            0 -> {
                // Mode 0 is the only case with GRID_OFF; every delay mode shows GRID_ON on the
                // grid button.
                binding!!.gridButton.setImageResource(AppResources.Drawables.GRID_OFF)
                binding!!.closeButton.setImageResource(AppResources.Drawables.TIMER_OFF)
                binding!!.zoomButton.setImageResource(AppResources.Drawables.ZOOM)
                binding!!.levelButton.setImageResource(AppResources.Drawables.LEVEL)
                binding!!.settingsButton.setImageResource(AppResources.Drawables.SETTINGS)
                AppPreferences.getInstance(requireContext()).setTimeCamera(0)
            }

            2 -> {
                binding!!.zoomButton.setImageResource(AppResources.Drawables.TIMER_2_SELECTED)
                binding!!.closeButton.setImageResource(AppResources.Drawables.TIMER_2_SELECTED)
                binding!!.gridButton.setImageResource(AppResources.Drawables.GRID_ON)
                binding!!.levelButton.setImageResource(AppResources.Drawables.LEVEL)
                binding!!.settingsButton.setImageResource(AppResources.Drawables.SETTINGS)
                AppPreferences.getInstance(requireContext()).setTimeCamera(2)
            }

            5 -> {
                binding!!.levelButton.setImageResource(AppResources.Drawables.TIMER_5_SELECTED)
                binding!!.closeButton.setImageResource(AppResources.Drawables.TIMER_5_SELECTED)
                binding!!.zoomButton.setImageResource(AppResources.Drawables.ZOOM)
                binding!!.gridButton.setImageResource(AppResources.Drawables.GRID_ON)
                binding!!.settingsButton.setImageResource(AppResources.Drawables.SETTINGS)
                AppPreferences.getInstance(requireContext()).setTimeCamera(5)
            }

            10 -> {
                binding!!.settingsButton.setImageResource(AppResources.Drawables.TIMER_10_SELECTED)
                binding!!.closeButton.setImageResource(AppResources.Drawables.TIMER_10_SELECTED)
                binding!!.zoomButton.setImageResource(AppResources.Drawables.ZOOM)
                binding!!.gridButton.setImageResource(AppResources.Drawables.GRID_ON)
                binding!!.levelButton.setImageResource(AppResources.Drawables.LEVEL)
                AppPreferences.getInstance(requireContext()).setTimeCamera(10)
            }
        }
    }

    // Runs the operation only while the fragment is attached to a context.
    fun runIfAttached(operation: (Context) -> Unit) {
        // The isAdded check alone can be true before a context exists, so both conditions are
        // checked before requireContext.
        if (isAdded && context != null) {
            operation(requireContext())
        }
    }

    fun bindHiddenOptionSwitches() {
        // Casts to CompactAddressView for template position 9.
        bindOverlayTemplate10(optionState)
        val state = binding!!.overlayBinding

        setSwitchWithDefaults(state.ivTitleSw, optionState.isSelectedTitle, 0, 9) {
            optionState.isSelectedTitle = it
        }
        setSwitchWithDefaults(state.ivTimeSw, optionState.isSelectedTime, 1, 9) {
            optionState.isSelectedTime = it
        }
        setSwitchWithDefaults(state.ivAddressSw, optionState.isSelectedAddress, 2, 9) {
            optionState.isSelectedAddress = it
        }
        setSwitchWithDefaults(state.ivMapSw, optionState.isSelectedMap, 2, 9) {
            optionState.isSelectedMap = it
        }
        setSwitchWithDefaults(state.ivLatLongSw, optionState.isSelectedLatLog, 3, 9) {
            optionState.isSelectedLatLog = it
        }
        setSwitchWithDefaults(state.ivTextboxSw, optionState.isSelectedTextBox, 4, 9) {
            optionState.isSelectedTextBox = it
        }
    }

    fun addNote() {
        // Both inputs are trimmed and joined with ": ". Example: "Site" and "Gate 3" become "Site:
        // Gate 3". Empty inputs still give ": ".
        val heading = binding!!.bottomBarBinding.titleInput.text.toString().trim()
        val detail = binding!!.bottomBarBinding.descriptionInput.text.toString().trim()
        // A random UUID links the note's row tag and the overlay text, so two notes with the same
        // content stay separate.
        val id = UUID.randomUUID().toString()
        val mergedNote = "$heading: $detail"
        val note = AddNotesModel(id, mergedNote)

        notes.add(note)
        addNoteRow(note)
    }


    fun cycleBottomPanel() {
        // Back handling closes the topmost layer first: the note sheet, then the overlay editor,
        // then the controls sheet. Only when none is visible does the screen finish.
        when {
            binding.bottomBarBinding.root.isVisible -> animateSlideDown(binding.bottomBarBinding.root)
            binding.overlayBinding.root.isVisible -> {
                binding.overlayBinding.root.visibility = View.GONE
                binding.controlsBinding.root.visibility = View.VISIBLE
            }
            binding.controlsBinding.root.isVisible -> hideTimerPanel()
            else -> finishWithRatingRequest()
        }
    }

    private fun setOverlayTexts(label: String, value: String) {
        // Dispatches on the runtime class. The label is the note content and the value is the note
        // id, which the template uses as the tag. A template of another class ignores the note.
        when (val view = overLayView) {
            is AddNotesView -> view.addTextView(label, value)
            is ServiceNoteView -> view.addTextRow(label, value)
            is TitleNoteView -> view.addTextRow(label, value)
            is AddressNoteView2 -> view.addRow(label, value)
            is AddressNoteSimpleView -> view.addRow(label, value)
            is AddressNoteLiteView -> view.addRow(label, value)
            is AddressCardView -> view.addTextRow(label, value)
            is AddressDetailView -> view.addTextRow(label, value)
            is AddressCompactView -> view.addTextRow(label, value)
            is CompactAddressView -> view.addTextView(label, value)
            is FrameAddNoteView -> view.addTextView(label, value)
            is AddressNoteView -> view.addTextRow(label, value)
        }
    }

    // call whichever of them matches
    private fun setOverlayValue(type: Int, index: Int, visible: Boolean) = when(type) {
        // The type number must match the class of the current overLayView; a mismatch throws
        // ClassCastException. Numbers outside 0 to 11 do nothing.
        0  -> (overLayView as AddNotesView).setRowVisibility(index, visible)
        1  -> (overLayView as ServiceNoteView).setRowVisible(index, visible)
        2  -> (overLayView as TitleNoteView).setRowVisible(index, visible)
        3  -> (overLayView as AddressNoteView2).setRowVisible(index, visible)
        4  -> (overLayView as AddressNoteSimpleView).setRowVisible(index, visible)
        5  -> (overLayView as AddressNoteLiteView).setRowVisible(index, visible)
        6  -> (overLayView as AddressCardView).setRowVisible(index, visible)
        7  -> (overLayView as AddressDetailView).setRowVisible(index, visible)
        8  -> (overLayView as AddressCompactView).setRowVisible(index, visible)
        9  -> (overLayView as CompactAddressView).setRowVisibility(index, visible)
        10 -> (overLayView as FrameAddNoteView).setRowVisibility(index, visible)
        11 -> (overLayView as AddressNoteView).setRowVisible(index, visible)
        else -> {}
    }

    // call whichever of them matches
    private fun setOverlayLabel(value: String, visible: Boolean) = when (val view = overLayView) {
        is AddNotesView             -> view.setVisibilityByTag(tag = value, visibility = visible)
        is ServiceNoteView          -> view.setViewVisibilityByTag(tag = value, show = visible)
        is TitleNoteView            -> view.setViewVisibilityByTag(tag = value, show = visible)
        is AddressNoteView2         -> view.setViewVisibleByTag(tag = value, isVisible = visible)
        is AddressNoteSimpleView    -> view.setViewVisibleByTag(tag = value, isVisible = visible)
        is AddressNoteLiteView      -> view.setViewVisibleByTag(tag = value, isVisible = visible)
        is AddressCardView          -> view.setVisibilityByTag(tag = value, visible = visible)
        is AddressDetailView        -> view.setVisibilityByTag(tag = value, visible = visible)
        is AddressCompactView       -> view.setVisibilityByTag(tag = value, visible = visible)
        is CompactAddressView       -> view.setVisibilityByTag(tag = value, visibility = visible)
        is FrameAddNoteView         -> view.setVisibilityByTag(tag = value, visibility = visible)
        is AddressNoteView          -> view.setViewVisibilityByTag(tag = value, show = visible)
        else -> {}
    }

    /**
     * Runs for grant and denial alike: the location listener is registered again and the notice
     * follows the current permission. No location fetch starts here.
     */
    override fun onLocationPermissionChanged(granted: Boolean) {
        setListener(this)
        updateNoticeVisibility()
    }

    @SuppressLint("Recycle")
    private fun loadLatestThumbnail() {
        try {
            val cursor = requireContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.MIME_TYPE
                ),
                null,
                null,
                "${MediaStore.Images.Media.DATE_TAKEN} DESC"
            )
            // use closes the cursor. A null cursor throws inside the try and is swallowed, as is
            // any other failure, leaving the old thumbnail.
            cursor!!.use {
            if (cursor.moveToFirst()) {
                // Column 1 is DATA, the file path. The thumbnail loads only when that file still
                // exists on disk.
                val path = cursor.getString(1)
                val file = File(path)
                if (file.exists()) {
                    Glide.with(requireContext()).load(file).into(binding.thumbnailView)
                }
            }
            }
        } catch (_: Exception) { }
    }

    private fun loadThumbnailIfPermitted() {
        // Without media permission the thumbnail is left as is on resume.
        if (PermissionHelper.hasMediaPermission(requireActivity())) {
            loadLatestThumbnail()
        }
    }

    private fun setTimerFromMode() {
        // Example: mode 5 becomes 5000 ms. An unknown mode becomes 0, so the photo is taken on the
        // first tick.
        val pictureInterval = when (captureMode) {
            0 -> 0L
            2 -> 2000L
            5 -> 5000L
            10 -> 10_000L
            else -> 0L
        }
        intervalMillis = pictureInterval
        startCountdown()
    }
    fun hideTimerPanel() {
        val panel = binding.controlsBinding.root
        // Slides the controls sheet down by its own height over 300 ms. The overlay background and
        // the sheet's visibility change only when the animation ends.
        val animator = ObjectAnimator.ofFloat(
            panel,
            "translationY",
            0f,
            binding.controlsBinding.root.height.toFloat()
        )
        animator.duration = 300
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.overlayFrame.background = null
                binding.controlsBinding.root.visibility = View.GONE
            }
        })
        animator.start()
        val set = ConstraintSet()
        set.clone(binding.root)

        // FrameAddNoteView templates are pinned to the bottom bar with no margin and aligned to
        // the top of their frame; the constraint set is applied at once here and again at the end.
        if (overLayView is FrameAddNoteView) {
            set.connect(
                R.id.layout_overlay,
                ConstraintSet.BOTTOM,
                R.id.layout_bottom,
                ConstraintSet.TOP
            )
            set.applyTo(binding.root)

            setLayoutGravity(Gravity.TOP)
        } else {
            set.connect(
                R.id.layout_overlay,
                ConstraintSet.BOTTOM,
                R.id.layout_bottom,
                ConstraintSet.TOP
            )
            // Other templates keep a bottom margin above the bottom bar and return to bottom
            // gravity, which also clears any drag margins.
            val margin = resources.getDimensionPixelSize(R.dimen.overlay_bottom_margin)
            set.setMargin(
                R.id.layout_overlay,
                ConstraintSet.BOTTOM,
                margin
            )
            setLayoutGravity()
        }
        set.applyTo(binding.root)
    }

    /**
     * Swaps the flash button for the gallery button, which setServiceVisibility then toggles
     * during countdowns.
     */
    private fun switchToCameraControls() {
        binding.flashButton.visibility = View.GONE
        binding.galleryButton.visibility = View.VISIBLE
    }


    private fun startCountdown() {
        // A zero delay keeps the controls visible, since the capture starts on the first tick.
        if (intervalMillis > 0) {
            setServiceVisibility(false)
        }
        binding.modeBar.visibility = View.GONE
        lastCaptureTime = System.currentTimeMillis()
        // Each countdown gets a new Handler; onStop and onDestroy clear the callbacks of the most
        // recent one.
        handler = Handler(Looper.getMainLooper())
        val countdownRunnable = object : Runnable {
            override fun run() {
                try {
                    val elapsed = System.currentTimeMillis() - lastCaptureTime

                    val currentIntervalMillis =  intervalMillis

                    // Example with 5000 ms and ticks every 500 ms: the label reads 5, then 4 at
                    // 500 ms, down to 0 at 4500 ms, and at 5000 ms remaining is 0 and the capture
                    // starts.
                    val remaining = currentIntervalMillis - elapsed
                    binding.statusText.visibility = View.VISIBLE

                    // Integer division truncates, so any remaining time under one second shows as
                    // 0.
                    binding.statusText.text = String.format("%d", remaining / 1000)

                    if (remaining <= 0) {
                        binding.statusText.visibility = View.GONE
                        handler?.removeCallbacks(this)
                        // Controls come back before the capture starts, so they are visible while
                        // the image is saved.
                        setServiceVisibility(true)
                        // Set when the fragment has stopped: the countdown ends without a photo.
                        if (isFirstScreen) {
                            return
                        } else {
                            takePicture()
                        }
                    } else {
                        handler?.postDelayed(this, 500)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        handler?.post(countdownRunnable)
    }

    private fun finishWithRatingRequest() {
        // The caller reads this extra from the OK result to decide whether to show the rating
        // dialog.
        val intent = Intent().putExtra("EXTRA_REQUEST_SHOW_DIALOG_RATING", true)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }
    private fun setTitleText(text: String) {
        binding.shutterBinding.etInput.setText(text)
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchDrag() {
        // The overlay frame is disabled, so touches reach the hint frame's listener, which drives
        // the drag.
        binding.overlayFrame.isEnabled = false

        // These Refs live as long as the listener, keeping the drag start and hit state between
        // touch events.
        val initialX = Ref.IntRef()
        val initialY = Ref.IntRef()
        val isTouchingView = Ref.BooleanRef()

        binding.hintFrame.setOnTouchListener { view, event ->
            onOverlayTouch(isTouchingView, initialX, initialY, view, event)
        }
    }

    /** Gets frame's absolute screen coordinates. */
    private fun getScreenLocation(view: FrameLayout = binding.overlayFrame): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }
    private fun setToggleIcon(
        switch: ImageView,
        isOn: Boolean
    ) {
        // Shared by the bindOverlayTemplate methods and the option updaters to draw a switch from
        // a boolean.
        val resId = if (isOn) R.drawable.ic_switch_on else R.drawable.ic_switch_off
        switch.setImageResource(resId)
    }
    private fun openEditFragment() {
        val bundle = Bundle()
        // The gallery fragment gets the type value 7 in its bundle; the cast requires an
        // EditActivity host.
        bundle.putInt("EXTRA_TYPE", 7)

        val cameraActivity = requireActivity() as EditActivity
        cameraActivity.pushFragment(
            GalleryFragment
                .newInstance(bundle)
        )

    }
    private fun setSwitchWithDefaults(
        switch: ImageView,
        currentState: Boolean,
        rowIndex: Int,
        templateType: Int,
        offRes: Int = R.drawable.ic_switch_off,
        onRes: Int = R.drawable.ic_switch_on,
        setState: (Boolean) -> Unit
    ) {
        // The closure keeps its own copy of the state. setState writes each flip back to
        // optionState, and a later call for the same switch replaces the listener, so only the
        // latest template type and row apply.
        var isSelected = currentState
        switch.setImageResource(if (currentState) onRes else offRes)
        switch.setOnClickListener {
            isSelected = !isSelected
            switch.setImageResource(if (isSelected) onRes else offRes)
            setState(isSelected)
            // Each tap also updates the template view, so the stamp and the switch stay in step.
            setOverlayValue(templateType, rowIndex, isSelected)
        }
    }
    @Throws(CameraInfoUnavailableException::class)
    private fun isBackCameraAvailable(): Boolean = cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)



    private fun animateSlideDown(view: View = binding.shutterBinding.root) {
        // Moves the view down by its measured height over 300 ms; HideOnAnimationEnd takes over
        // when it finishes.
        val slideDown = ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat())
        slideDown.duration = 300
        slideDown.addListener(HideOnAnimationEnd(view))
        slideDown.start()
    }

    override fun onLocationFound(
        latitude: String,
        longitude: String,
        address: List<Address>
    ) {
        // An uninitialized overLayView throws here and is only printed. The three fields are
        // assigned first, so they keep the new values even then.
        try {
            // Latitude and longitude go into addressText and bottomText, which setOverlayGravity
            // reads back for a newly chosen template.
            addressText = latitude
            bottomText = longitude
            addresses = address

            // The update method called depends on the template class currently shown; a template
            // of another class keeps its old location.
            when (val view = overLayView) {
                is TemplateCustomView1 -> view.updateAddressViews(latitude, longitude, address)
                is TemplateCustomView2 -> view.fillAddress(latitude, longitude, address)
                is TemplateCustomView3 -> view.fillAddress(latitude, longitude, address)
                is TemplateCustomView4 -> view.updateAddress(latitude, longitude, address)
                is TemplateCustomView5 -> view.updateAddress(latitude, longitude, address)
                is TemplateCustomView6 -> view.updateAddress(latitude, longitude, address)
                is TemplateCustomView7 -> view.setAddress(latitude, longitude, address)
                is TemplateCustomView8 -> view.setAddress(latitude, longitude, address)
                is TemplateCustomView9 -> view.setAddress(latitude, longitude, address)
                is TemplateCustomView10 -> view.updateAddressViews(latitude, longitude, address)
                is TemplateCustomView11 -> view.updateAddressViews(latitude, longitude, address)
                is TemplateCustomView12 -> view.fillAddress(latitude, longitude, address)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun hidePanelContainer() {
        binding!!.panelContainer.visibility = View.GONE
    }

    // Copies the trimmed input into the overlay text selected by currentEditField.
    private fun applyEditedText() {
        when (currentEditField) {
            0 -> {
                // Each case trims the sheet input before writing it, so leading and trailing
                // spaces never reach the overlay.
                val text = binding!!.editBinding.inputText.text.toString().trim()
                binding!!.overlayBinding.titleText.text = text
            }

            1 -> {
                val text = binding!!.editBinding.inputText.text.toString().trim()
                binding!!.overlayBinding.addressText.text = text
            }

            2 -> {
                val text = binding!!.editBinding.inputText.text.toString().trim()
                binding!!.overlayBinding.service1Text.text = text
            }

            3 -> {
                val text = binding!!.editBinding.inputText.text.toString().trim()
                binding!!.overlayBinding.service2Text.text = text
            }

            4 -> {
                val text = binding!!.editBinding.inputText.text.toString().trim()
                binding!!.overlayBinding.service3Text.text = text
            }

            5 -> {
                val text = binding!!.editBinding.inputText.text.toString().trim()
                binding!!.overlayBinding.phoneNumberText.text = text
            }
        }
        // Runs for every field value, including -1, so the template is redrawn from the texts even
        // when nothing was written.
        refreshOverlay()
    }

    fun refreshOverlay() {
        // All six texts are read each time, but only the ServiceNoteView template receives the
        // services and phone; the others take title and address.
        val title = TextViewReader.read(binding!!.overlayBinding.titleText)
        val address = TextViewReader.read(binding!!.overlayBinding.addressText)
        val sv1 = TextViewReader.read(binding!!.overlayBinding.service1Text)
        val sv2 = TextViewReader.read(binding!!.overlayBinding.service2Text)
        val sv3 = TextViewReader.read(binding!!.overlayBinding.service3Text)
        val phone = TextViewReader.read(binding!!.overlayBinding.phoneNumberText)

        // Cases are matched on the runtime class, so this cannot throw a cast error; a template of
        // another class is left as is.
        when (overLayView) {
            is TemplateCustomView1 -> {
                (overLayView as TemplateCustomView1).setTitleAndText(title, address)
            }

            is TemplateCustomView2 -> {
                (overLayView as TemplateCustomView2).setTitleAndServices(
                    title,
                    address,
                    sv1,
                    sv2,
                    sv3,
                    phone
                )
            }

            is TitleNoteView -> {
                (overLayView as TitleNoteView).setTitleAndAddress(title, address)
            }

            is AddressNoteView2 -> {
                (overLayView as AddressNoteView2).setTitleAndAddress(title, address)
            }

            is AddressNoteSimpleView -> {
                (overLayView as AddressNoteSimpleView).setTitleAndAddress(title, address)
            }

            is AddressNoteLiteView -> {
                (overLayView as AddressNoteLiteView).setTitleAndAddress(title, address)
            }

            is AddressCardView -> {
                (overLayView as AddressCardView).setTitle(title, address)
            }

            is AddressDetailView -> {
                (overLayView as AddressDetailView).setTitle(title, address)
            }

            is AddressCompactView -> {
                (overLayView as AddressCompactView).setTitle(title, address)
            }

            is CompactAddressView -> {
                (overLayView as CompactAddressView).setTitleAndText(title, address)
            }

            is FrameAddNoteView -> {
                (overLayView as FrameAddNoteView).setTitleAndText(title, address)
            }

            is AddressNoteView -> {
                (overLayView as AddressNoteView).setTitleAndAddress(title, address)
            }
        }
    }

    private fun setUpBottomTemplate() {
        // The list is built on a background dispatcher and assigned there; bindTemplateList then
        // runs on the main thread, after setupViews has returned.
        lifecycleScope.launch(Dispatchers.Default) {
            // Twelve thumbnails with ids 1 to 12, one for each template position.
            val drawables = listOf(
                ThumbTemplate(1, AppResources.drawable.template_thumb_1),
                ThumbTemplate(2, AppResources.drawable.template_thumb_2),
                ThumbTemplate(3, AppResources.drawable.template_thumb_3),
                ThumbTemplate(4, AppResources.drawable.template_thumb_4),
                ThumbTemplate(5, AppResources.drawable.template_thumb_5),
                ThumbTemplate(6, AppResources.drawable.template_thumb_6),
                ThumbTemplate(7, AppResources.drawable.template_thumb_7),
                ThumbTemplate(8, AppResources.drawable.template_thumb_8),
                ThumbTemplate(9, AppResources.drawable.template_thumb_9),
                ThumbTemplate(10, AppResources.drawable.template_thumb_10),
                ThumbTemplate(11, AppResources.drawable.template_thumb_11),
                ThumbTemplate(12, AppResources.drawable.template_thumb_12)
            )

            thumbTemplates = drawables

            withContext(Dispatchers.Main) {
                bindTemplateList()

            }
        }
    }

    private fun imageToBitmap(image: ImageProxy): Bitmap? {
        return try {
            // Decodes the bytes of the first plane, which holds the whole image only for
            // compressed formats such as JPEG. BitmapFactory returns null when the bytes cannot be
            // decoded.
            val planeBuffer: ByteBuffer = image.planes[0].buffer
            val data = ByteArray(planeBuffer.remaining())
            planeBuffer.get(data)
            BitmapFactory.decodeByteArray(data, 0, data.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }




    private fun updateBasicOptions(state: OptionState) {
        val layout = binding!!.overlayBinding

        // Switch icons come from the saved state, while the texts come from the template itself,
        // so the editor shows what the stamp currently displays.
        setToggleIcon(layout.ivTitleSw, state.isSelectedTitle)
        setToggleIcon(layout.ivTimeSw, state.isSelectedTime)
        setToggleIcon(layout.ivAddressSw, state.isSelectedAddress)
        setToggleIcon(layout.ivLatLongSw, state.isSelectedLatLog)
        setToggleIcon(layout.ivTextboxSw, state.isSelectedTextBox)

        // These casts require overLayView to be a TemplateCustomView1; any other overlay throws
        // ClassCastException here.
        layout.titleText.text = (overLayView as TemplateCustomView1).getTitleText()
        layout.addressText.text = (overLayView as TemplateCustomView1).getAddressText()
    }

    private fun updateExtendedOptions(state: OptionState) {
        val layout = binding!!.overlayBinding

        // Extended layout: nine icons, including the three service switches and the phone switch.
        setToggleIcon(layout.ivTitleSw, state.isSelectedTitle)
        setToggleIcon(layout.ivTimeSw, state.isSelectedTime)
        setToggleIcon(layout.ivAddressSw, state.isSelectedAddress)
        setToggleIcon(layout.ivLatLongSw, state.isSelectedLatLog)
        setToggleIcon(layout.ivService1Sw, state.isSelectedSv1)
        setToggleIcon(layout.ivService2Sw, state.isSelectedSv2)
        setToggleIcon(layout.ivService3Sw, state.isSelectedSv3)
        setToggleIcon(layout.ivPhoneNumberSw, state.isSelectedPhoneNumber)
        setToggleIcon(layout.ivTextboxSw, state.isSelectedTextBox)

        // These casts require overLayView to be a TemplateCustomView2.
        layout.titleText.text = (overLayView as TemplateCustomView2).titleText
        layout.addressText.text = (overLayView as TemplateCustomView2).addressText
        layout.service1Text.text = (overLayView as TemplateCustomView2).sv1Text
        layout.service2Text.text = (overLayView as TemplateCustomView2).sv2Text
        layout.service3Text.text = (overLayView as TemplateCustomView2).sv3Text
    }


    override fun onLocationRetry() {
        // Asks for a new location; the result arrives in onLocationFound.
        fetchLocation()
    }

    private fun selectTemplateStyle(style: Int) {
        showEditOptions()

        // Style 1 shows the four option rows and style 3 shows the placeholder instead. All other
        // styles only hide the extra views, leaving the rows as they were.
        when (style) {
            1 -> {
                showOptionRows()
            }

            3 -> {
                hideOptionRows()
            }

            else -> {
                hideExtraViews()
            }
        }
    }


    private fun setupViews() {
        // Every setup resets the stored template index to 0, the same template that
        // initOverlayView creates.
        AppPreferences.getInstance(requireContext()).setCurrentSetTemplate(0)


        // The first-launch flag is read once and then cleared in preferences, so only the first
        // visit in an install logs the first-time events.
        isFirstLaunch =
            AppPreferences.getInstance(requireContext()).isGoToCameraFirstTime()
        if (isFirstLaunch) {
            AppPreferences.getInstance(requireContext()).setGoToCameraFirstTime(false)
        }

        if (isFirstLaunch) {
            EventTracker.logEvent("screen_camera_first")
        } else {
            EventTracker.logEvent("screen_camera")
        }

        updateNoticeVisibility()

        // The stored delay is loaded before updateTemplateIcons, so the icons show the saved mode
        // right away.
        captureMode = AppPreferences.getInstance(requireContext()).timeCamera

        updateTemplateIcons()

        if (autoCaptureEnabled) {
            switchToCameraControls()
        }

        // Button names do not match their actions here: for example, flashButton closes the screen
        // and switchCameraButton toggles the torch. Check the handler, not the button name, before
        // changing a listener.
        binding!!.flashButton.setOnClickListener { onCloseClick(it) }

        binding!!.galleryButton.setOnClickListener { onHomeClick(it) }

        binding!!.shutterButton.setOnClickListener { onRotateClick(it) }

        binding!!.switchCameraButton.setOnClickListener { onFlashlightClick(it) }

        binding!!.closeButton.setOnClickListener { onCaptureClick(this, it) }

        binding!!.gridButton.setOnClickListener { onResetModeClick(this, it) }

        binding!!.zoomButton.setOnClickListener { onTimer2Click(it) }

        binding!!.levelButton.setOnClickListener { onTimer5Click(it) }

        binding!!.settingsButton.setOnClickListener { onTimer10Click(it) }

        binding!!.timerButton.setOnClickListener { onTakePhotoClick(it) }

        binding!!.divider.setOnClickListener { onCloseTimeClick(it) }

        binding!!.previewFrame.setOnClickListener { onPreviewClick(it) }

        // The listener is registered before the fetch so the result can reach onLocationFound. A
        // location may arrive before initOverlayView runs, in which case onLocationFound's catch
        // absorbs the failed overlay access.
        if (hasLocationPermission()) {
            // Without location permission no fetch starts; onBackClick2 asks for it and
            // onLocationPermissionChanged registers the listener.
            setListener(this)
            fetchLocation()
        }

        binding!!.histogramButton.setOnClickListener { onOverlayActionClick(it) }

        binding!!.subtitleText.setOnClickListener { onHideAdClick(it) }

        binding!!.titleText.setOnClickListener { onBackClick2(it) }

        // The Main-thread part of setUpBottomTemplate runs only after this method returns.
        // initOverlayView must run before anything that reads overLayView, since it is lateinit.
        setUpBottomTemplate()
        initOverlayView()
        setClickListeners()
        initClickListeners()
        initAddNoteListener()
        initBottomBarListeners()
        setupTouchDrag()

        getScreenLocation()

    }


    /**
     * The bindOverlayTemplate methods share one pattern: draw five switch icons from the state,
     * then copy the title and address from the template, which must be of that method's class.
     */
    fun bindOverlayTemplate11(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        // Casts to FrameAddNoteView; any other class throws.
        overlayBinding.titleTextView.text = (overLayView as FrameAddNoteView).getTitleText()
        overlayBinding.addressTextView.text = (overLayView as FrameAddNoteView).getAddressText()
    }

    fun bindOverlayTemplate12(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        // Casts to AddressNoteView and reads its text properties.
        overlayBinding.titleTextView.text = (overLayView as AddressNoteView).titleText
        overlayBinding.addressTextView.text = (overLayView as AddressNoteView).addressText
    }

    fun bindOverlayTemplate3(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        // Casts to TitleNoteView for template position 2.
        overlayBinding.titleTextView.text = (overLayView as TitleNoteView).titleText
        overlayBinding.addressTextView.text = (overLayView as TitleNoteView).addressText
    }

    fun bindOverlayTemplate4(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        // Only this variant also draws the map switch icon.
        setToggleIcon(overlayBinding.mapSwitch, state.isSelectedMap)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overLayView as AddressNoteView2).getTitleText()
        overlayBinding.addressTextView.text = (overLayView as AddressNoteView2).getAddressText()
    }

    fun bindOverlayTemplate5(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        // Casts to AddressNoteSimpleView for position 4.
        overlayBinding.titleTextView.text = (overLayView as AddressNoteSimpleView).getTitleText()
        overlayBinding.addressTextView.text = (overLayView as AddressNoteSimpleView).getAddressText()
    }

    fun bindOverlayTemplate6(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        // Casts to AddressNoteLiteView for position 5.
        overlayBinding.titleTextView.text = (overLayView as AddressNoteLiteView).getTitleText()
        overlayBinding.addressTextView.text = (overLayView as AddressNoteLiteView).getAddressText()
    }

    fun bindOverlayTemplate7(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        // Casts to AddressCardView for position 6.
        overlayBinding.titleTextView.text = (overLayView as AddressCardView).getTitleText()
        overlayBinding.addressTextView.text = (overLayView as AddressCardView).getAddressText()
    }

    fun bindOverlayTemplate8(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        // Casts to AddressDetailView for position 7.
        overlayBinding.titleTextView.text = (overLayView as AddressDetailView).getTitleText()
        overlayBinding.addressTextView.text = (overLayView as AddressDetailView).getAddressText()
    }

    fun bindOverlayTemplate9(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        // Casts to AddressCompactView for position 8.
        overlayBinding.titleTextView.text = (overLayView as AddressCompactView).getTitleText()
        overlayBinding.addressTextView.text = (overLayView as AddressCompactView).getAddressText()
    }

    fun bindOverlayTemplate10(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        // Casts to CompactAddressView for position 9.
        overlayBinding.titleTextView.text = (overLayView as CompactAddressView).getTitleText()
        overlayBinding.addressTextView.text = (overLayView as CompactAddressView).getAddressText()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is not attached to the container here; the fragment framework adds the
        // returned root.
        val inflate = CameraScreenBinding.inflate(inflater, container, false)
        _binding = inflate
        return inflate.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending countdown ticks are dropped before the binding goes, so a queued tick cannot
        // reach a cleared binding.
        handler?.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // A provider future is requested on every resume; onCameraProviderReady then builds a new
        // capture use case and rebinds.
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(Runnable { onCameraProviderReady(this) }, ContextUtils.getMainExecutor(requireContext()))
        // Clearing the flag lets bindCamera pass its guard and lets countdowns capture again.
        isFirstScreen = false
        loadThumbnailIfPermitted()
        applyCameraBottomSpacing()
    }

    override fun onStop() {
        super.onStop()
        // Set first so any callback that still runs sees the screen as stopped; countdowns are
        // cancelled and the camera is released.
        isFirstScreen = true
        handler?.removeCallbacksAndMessages(null)
        if (::cameraProvider.isInitialized) {
            cameraProvider.unbindAll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Permission is checked on every view creation, so setupViews runs only when the camera
        // permission is already granted.
        checkCameraPermission()
    }

    fun setClickListeners() {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        // The overlay editor's controls: option buttons forward to their options, text views open
        // the edit sheet for one field, and service and phone buttons set the field index first.
        overlayBinding.titleButton.setOnClickListener { view -> onTitleChecked(overlayBinding, view) }
        overlayBinding.addressButton.setOnClickListener { view -> onAddressChecked(overlayBinding, view) }
        overlayBinding.photoButton.setOnClickListener { view -> onPhotoChecked(overlayBinding, view) }
        overlayBinding.rightButton.setOnClickListener { view -> onRightChecked(overlayBinding, view) }
        overlayBinding.secondaryButton.setOnClickListener { view -> onSecondaryChecked(overlayBinding, view) }
        overlayBinding.tertiaryButton.setOnClickListener { view -> onTertiaryChecked(overlayBinding, view) }
        overlayBinding.titleTextView.setOnClickListener { view -> onEditTitleClick(overlayBinding, view) }
        overlayBinding.addressTextView.setOnClickListener { view -> onEditAddressClick(overlayBinding, view) }
        overlayBinding.serviceOneButton.setOnClickListener { view -> onServiceOneClick(this, overlayBinding, view) }
        overlayBinding.serviceTwoButton.setOnClickListener { view -> onServiceTwoClick(this, overlayBinding, view) }
        overlayBinding.serviceThreeButton.setOnClickListener { view -> onServiceThreeClick(this, overlayBinding, view) }
        overlayBinding.phoneButton.setOnClickListener { view -> onPhoneClick(this, overlayBinding, view) }
    }

    fun setLayoutGravity(gravity: Int = Gravity.BOTTOM) {
        val binding = binding!!
        // Zeroes any margins and applies the gravity, which defaults to bottom, so the overlay
        // frame returns to a fixed edge.
        val layoutParams = binding.overlayFrame.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = 0
        layoutParams.topMargin = 0
        layoutParams.gravity = gravity
        binding.overlayFrame.layoutParams = layoutParams
    }

    // Replaces the overlay with the chosen template; the option state is only reset when the template type changes.
    fun setOverlayGravity(pos: Int) {
        // The frame gets the overlay background whenever a template is set.
        binding!!.overlayFrame.background = ContextUtils.getDrawable(requireContext(), AppResources.Drawable.overlay_background)

        when (pos) {
            0 -> {
                // The defaults are reset only when the template class changes; picking the same
                // template keeps the user's switches, although a new view instance is still
                // created.
                if (overLayView !is TemplateCustomView1){
                  optionState = OptionState(false, true, true, false, false, false, false, false, false, false)
                }
                          overLayView= TemplateCustomView1(requireContext())
                // The last location is replayed only when latitude, longitude and the address list
                // are all known; otherwise the new template waits for onLocationFound.
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView1).updateAddressViews(address, bottom, list)
                        }
                    }
                }
            }

            1 -> {
                if (overLayView !is TemplateCustomView2){
                   // This template's defaults differ from position 0's; the meaning of each
                   // position is defined by OptionState.
                   optionState = OptionState(true, true, true, false, true, true, true, true, true, false)
                }
                overLayView = TemplateCustomView2(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView2).fillAddress(address, bottom, list)
                        }
                    }
                }

            }

            2 -> {
                if (overLayView !is TemplateCustomView3){
                    optionState = OptionState(false, true, true, false, false, false, false, false, false, false)
                }

                overLayView = TemplateCustomView3(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView3).fillAddress(address, bottom, list)
                        }
                    }
                }
            }

            3 -> {
                if (overLayView !is TemplateCustomView4){
                    optionState = OptionState(false, true, true, true, true, true, true, true, true, true)
                }
                overLayView = TemplateCustomView4(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView4).updateAddress(address, bottom, list)
                        }
                    }
                }
            }

            4 -> {
                if (overLayView !is TemplateCustomView5){
                    optionState = OptionState(true, true, true, true, true, true, true, true, true, true)
                }
                overLayView = TemplateCustomView5(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView5).updateAddress(address, bottom, list)
                        }
                    }
                }
            }


            5 -> {
                if (overLayView !is TemplateCustomView6){
                    optionState = OptionState(false, true, true, false, false, false, false, false, false, false)
                }
                overLayView = TemplateCustomView6(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView6).updateAddress(address, bottom, list)
                        }
                    }
                }
            }

            6 -> {
                if (overLayView !is TemplateCustomView7){
                    optionState = OptionState(false, true, true, false, false, false, false, false, false, true)
                }
                overLayView = TemplateCustomView7(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView7).setAddress(address, bottom, list)
                        }
                    }
                }
            }

            7 -> {
                if (overLayView !is TemplateCustomView8){
                    optionState = OptionState(false, true, true, false, false, false, false, false, false, true)
                }
                overLayView = TemplateCustomView8(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView8).setAddress(address, bottom, list)
                        }
                    }
                }
            }

            8 -> {
                if (overLayView !is TemplateCustomView9){
                    optionState = OptionState(false, true, true, true, true, true, true, true, true, false)
                }
                overLayView = TemplateCustomView9(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView9).setAddress(address, bottom, list)
                        }
                    }
                }
            }

            9 -> {
                if (overLayView !is TemplateCustomView10){
                    optionState = OptionState(false, true, true, true, true, true, true, true, true, true)
                }
                overLayView = TemplateCustomView10(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView10).updateAddressViews(address, bottom, list)
                        }
                    }
                }
            }

            10 -> {
                if (overLayView !is TemplateCustomView11){
                    optionState = OptionState(false, true, true, false, false, false, false, false, false, false)
                }
                overLayView = TemplateCustomView11(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView11).updateAddressViews(address, bottom, list)
                        }
                    }
                }
            }

            11 -> {
                if (overLayView !is TemplateCustomView12){
                    optionState = OptionState(false, true, true, false, false, false, false, false, false, true)
                }
                overLayView = TemplateCustomView12(requireContext())
                addressText?.let { address ->
                    bottomText?.let { bottom ->
                        addresses?.let { list ->
                            (overLayView as TemplateCustomView12).fillAddress(address, bottom, list)
                        }
                    }
                }
            }
        }
        // Runs for every position. A value outside 0 to 11 keeps the current template but still
        // removes and re-adds it.
        binding!!.overlayFrame.removeAllViews()
        binding!!.overlayFrame.addView(overLayView)
    }

    fun animateOverlayIn() {
        // The background is shown only when the frame holds a template, so an empty frame stays
        // transparent.
        binding!!.overlayFrame.background = if (binding!!.overlayFrame.childCount > 0) ContextUtils.getDrawable(
            requireContext(),
            AppResources.Drawable.overlay_background
        ) else null
        binding!!.controlsBinding.rootLayout.visibility = View.VISIBLE

        val constraints = ConstraintSet()
        constraints.clone(binding!!.rootLayout)
        // The overlay panel is pinned above the controls panel with a margin, so the stamp sits
        // clear of the rising sheet.
        constraints.connect(
            AppResources.Id.overlay_panel,
            ConstraintSet.BOTTOM,
            AppResources.Id.controls_panel,
            ConstraintSet.TOP
        )
        val margin = resources.getDimensionPixelSize(AppResources.Dimen.controls_panel_margin)
        constraints.setMargin(AppResources.Id.overlay_panel, ConstraintSet.BOTTOM, margin)
        constraints.applyTo(binding!!.rootLayout)

        setLayoutGravity()

        // The sheet slides up from its own height to 0 over 300 ms. A sheet not yet measured has
        // height 0 and simply appears.
        val translationAnimator = ObjectAnimator.ofFloat(
            binding!!.controlsBinding.rootLayout,
            "translationY",
            binding!!.controlsBinding.rootLayout.height.toFloat(),
            0f
        )
        translationAnimator.duration = 300
        translationAnimator.start()
    }

    /**
     * Shows the captured photo over the preview; it is the photo the stamp is drawn onto.
     */
    fun setPreviewBitmap(bitmap: Bitmap) {
        mBitmap = bitmap
        binding.imgCaptured.setImageBitmap(bitmap)
    }

    /**
     * After a capture: the stamp is drawn onto the shown photo, which then goes to the save
     * screen.
     */
    fun resetOverlayState() {
        savePhoto()
    }

    private fun onPermissionResult(t: CameraTimestampFragment, isGranted: Boolean) {
        // The actual permission is checked instead of the callback value. When the system will no
        // longer prompt, the settings screen opens; when it still would, the denial is logged,
        // shown and the host finishes.
        if (PermissionHelper.isPermissionGranted(t.requireContext(), Manifest.permission.CAMERA)) {
            t.setupViews()
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(t.requireActivity(), Manifest.permission.CAMERA)) {
            t.settingsLauncher2.launch(PermissionHelper.getAppSettingsIntent(t.requireContext()))
        } else {
            EventTracker.logEvent("return home for camera permission denial")
            Toast.makeText(
                t.requireContext(),
                t.getString(AppResources.Strings.permissionDeniedMessage),
                Toast.LENGTH_SHORT
            ).show()
            t.requireActivity().finish()
        }
    }

    /**
     * Only an actual read-images grant opens the edit fragment. A denial that can no longer be
     * prompted opens the app settings.
     */
    private fun onPermissionGranted(t: CameraTimestampFragment, isGranted: Boolean) {
        // A denial that can still be prompted leaves the screen as it is.
        if (PermissionHelper.hasReadImagesPermission(t.requireActivity())) {
            t.openEditFragment()
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(t.requireActivity(), PermissionHelper.getReadImagesPermission())) {
            t.settingsLauncher.launch(PermissionHelper.getAppSettingsIntent(t.requireActivity()))
        }
    }

    private fun requestPermissionFlow(t: CameraTimestampFragment) {
        // The system prompt is always tried first; the result handler opens the app settings
        // when the prompt can no longer be shown.
        t.addressState.launch(PermissionHelper.getReadImagesPermission())
    }

    private fun launchCameraPermissionRequest(t: CameraTimestampFragment) {
        // The result arrives in onPermissionResult through cameraPermissionLauncher.
        t.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun onCameraProviderReady(t: CameraTimestampFragment) {
        // The listener runs after the future completes, so get returns without blocking.
        t.cameraProvider = t.cameraProviderFuture.get()
        // Capture mode 0 is ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY. The use case is built
        // before bindCamera so it can be bound together with the preview.
        t.imageCapture = ImageCapture.Builder().setCaptureMode(0).build()
        t.bindCamera()
    }

    private fun onCaptureClick(t: CameraTimestampFragment, it: View?) {
        if (t.isFirstLaunch) EventTracker.logEvent("screen_camera_first_click_time") else EventTracker.logEvent("camera_click_time")
        // Wired to closeButton. Each tap flips the panel; on collapse the button shows the icon of
        // the current mode before updatePreviewVisibility refreshes the icons.
        t.isPanelExpanded = !t.isPanelExpanded
        if (!t.isPanelExpanded) {
            when (t.captureMode) {
                0 -> t.binding.closeButton.setImageResource(AppResources.Drawables.modeIcon0)
                2 -> t.binding.closeButton.setImageResource(AppResources.Drawables.modeIcon2)
                5 -> t.binding.closeButton.setImageResource(AppResources.Drawables.modeIcon5)
                10 -> t.binding.closeButton.setImageResource(AppResources.Drawables.modeIcon10)
            }
        }
        t.updatePreviewVisibility()
    }

    private fun onResetModeClick(t: CameraTimestampFragment, it: View?) {
        if (t.isFirstLaunch) EventTracker.logEvent("screen_camera_first_click_time_0") else EventTracker.logEvent("camera_click_time_0")
        // Wired to gridButton. Mode 0 means no delay: the next shutter press captures on the first
        // tick.
        t.captureMode = 0
        t.updatePreviewVisibility()
    }

    private fun onServiceOneClick(fragment: CameraTimestampFragment, overlay: OverlayBinding, it: View?) {
        // Field 2 routes the edited text to the first service text; each service and phone handler
        // uses its own interstitial placement.
        fragment.currentEditField = 2
        fragment.loadTextInto(text = "inter_screen_edit_from_camera_btn_service1")
        fragment.setTitleText(overlay.service1Text.text.toString())
    }

    private fun onServiceTwoClick(fragment: CameraTimestampFragment, overlay: OverlayBinding, it: View?) {
        // Field 3 routes the edited text to the second service text.
        fragment.currentEditField = 3
        fragment.loadTextInto(text = "inter_screen_edit_from_camera_btn_service2")
        fragment.setTitleText(overlay.service2Text.text.toString())
    }

    private fun onServiceThreeClick(fragment: CameraTimestampFragment, overlay: OverlayBinding, it: View?) {
        // Field 4 routes the edited text to the third service text.
        fragment.currentEditField = 4
        fragment.loadTextInto(text = "inter_screen_edit_from_camera_btn_service3")
        fragment.setTitleText(overlay.service3Text.text.toString())
    }

    private fun onPhoneClick(fragment: CameraTimestampFragment, overlay: OverlayBinding, it: View?) {
        // Field 5 routes the edited text to the phone text; the sheet is pre-filled from
        // phoneText.
        fragment.currentEditField = 5
        fragment.loadTextInto(text = "inter_screen_edit_from_camera_btn_phone")
        fragment.setTitleText(overlay.phoneText.text.toString())
    }

    private fun showSecondPanel(t: CameraTimestampFragment, it: View?) {
        // Closes the overlay editor and brings back the controls, reversing showOverlayEditor.
        t.binding.overlayBinding.root.visibility = View.GONE
        t.binding.controlsBinding.root.visibility = View.VISIBLE
    }

    private fun onAddNoteClick(fragment: CameraTimestampFragment, view: View) {
        // The note sheet slides up after the interstitial callback; both inputs are emptied first
        // so the sheet opens blank.
        fragment.loadTextInto(fragment.binding.bottomBarBinding.root, "inter_screen_edit_from_camera_btn_add_note")
        fragment.binding.bottomBarBinding.etAddress.setText("")
        fragment.binding.bottomBarBinding.etName.setText("")
    }

    private fun onDoneClick(fragment: CameraTimestampFragment, view: View) {
        // Closes the note sheet without saving any note.
        fragment.animateSlideDown(fragment.binding.bottomBarBinding.root)
    }

    private fun onClearNameClick(fragment: CameraTimestampFragment, view: View) {
        fragment.binding.bottomBarBinding.etName.setText("")
    }

    private fun onSaveNoteClick(fragment: CameraTimestampFragment, view: View) {
        // A note is saved only when both inputs are non-empty after trimming; otherwise a toast
        // asks for all fields and the sheet stays open.
        val address = fragment.binding.bottomBarBinding.etAddress.text.toString().trim()
        val name = fragment.binding.bottomBarBinding.etName.text.toString().trim()
        if (address.isNotEmpty() && name.isNotEmpty()) {
            fragment.animateSlideDown(fragment.binding.bottomBarBinding.root)
            fragment.addNote()
        } else {
            Toast.makeText(fragment.requireContext(), fragment.getString(AppResources.Strings.fillAllFieldsMessage), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onBackClick(fragment: CameraTimestampFragment, view: View) {
        // Slides the text sheet down; the edited text is discarded.
        fragment.animateSlideDown()
    }

    private fun onClearAddressClick(fragment: CameraTimestampFragment, view: View) {
        fragment.binding.shutterBinding.etInput.setText("")
    }

    private fun onBackAndHideClick(fragment: CameraTimestampFragment, view: View) {
        // The slide starts first, then the input is copied into the overlay field chosen by
        // currentEditField.
        fragment.animateSlideDown()
        fragment.applyEditedText()
    }

    private fun onCheckToggle(llTextBox: LinearLayout, isCheck: Ref.BooleanRef, context: CameraTimestampFragment, imageView: ImageView) {
        // The note id stored in the row's tag selects the overlay text to show or hide, and the
        // icon follows the new state.
        isCheck.element = !isCheck.element

        context.setOverlayLabel(llTextBox.tag.toString(), isCheck.element)
        imageView.setImageResource(if (isCheck.element) AppResources.Drawables.checkedIcon else AppResources.Drawables.uncheckedIcon)
    }
}
