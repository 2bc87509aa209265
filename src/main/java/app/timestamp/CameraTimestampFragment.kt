package app.timestamp

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Address
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.f_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.binding.CameraScreenBinding
import app.binding.OverlayBinding
import app.binding.adapters.BitmapUtils
import app.binding.adapters.EventTracker
import app.binding.adapters.PermissionHelper
import base.BaseFragment
import camera.CameraSession
import com.google.common.util.concurrent.ListenableFuture
import com.torvaren.photosquare.AppResources
import com.torvaren.photosquare.epoxy.controller.TemplateController
import com.torvaren.photosquare.model.AddNotesModel
import com.torvaren.photosquare.model.OptionState
import com.torvaren.photosquare.model.ThumbTemplate
import com.torvaren.photosquare.ui.activity.EditActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.TemplateListener

class CameraTimestampFragment : BaseFragment(), TemplateListener {

    var _binding: CameraScreenBinding? = null
    /**
     * Throws a NullPointerException whenever _binding is null, so it may only be read while
     * _binding is set.
     */
    val binding: CameraScreenBinding get() = _binding!!
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    lateinit var cameraProvider: ProcessCameraProvider
    lateinit var camera: CameraSession
    var imageCapture: f_2? = null

    var flashOn = false
    var isFlashEnabled = false

    var remainingMillis: Long = 0
    var captureMode = 0
    var addresses: List<Address>? = null
    var addressText: String? = null
    var cityText: String? = null
    var handler: Handler? = null
    lateinit var selectedView: View
    var isFirstScreen: Boolean = false
    var autoCaptureEnabled: Boolean = false

    lateinit var templateController: TemplateController
    lateinit var optionState: OptionState
    lateinit var mBitmap: Bitmap
    var intervalMillis: Long = 5 * 1000
    var isFirstLaunch = true
    var thumbTemplates: List<ThumbTemplate> = emptyList()

    /**
     * Launchers are created as property initializers because registerForActivityResult must be
     * called before the fragment reaches STARTED.
     */
    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(this, it) }

    /**
     * The settings screen returns no usable result, so the camera permission is checked again on
     * return. If it is still denied, the host activity finishes.
     */
    val settingsLauncher2 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (PermissionHelper.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
            setupViews()
        } else {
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
     * Set once when the instance is constructed, not when the view is created.
     */
    var createdTime: Long = System.currentTimeMillis()
    /**
     * Fixed-width and ordered from largest to smallest unit, so formatted strings sort lexically
     * in time order to the millisecond.
     */
    val dateFormat = "yyyy-MM-dd-HH-mm-ss-SSS"
    var isPanelExpanded = false
    /**
     * -1 means no field is being edited. The service and phone handlers set 2 to 5.
     */
    var currentEditField = -1
    var notesList = ArrayList<AddNotesModel>()

    /**
     * Requests the read-images permission. A grant opens the edit fragment, and a denial does
     * nothing.
     */
    val addressState = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionGranted(this, it)
    }

    private fun checkGalleryPermission() {
        if (PermissionHelper.hasReadImagesPermission(requireActivity())) {
            openEditFragment()
        } else {
            (requireActivity() as EditActivity).showPermissionDialog(true) { requestPermissionFlow(this) }
        }
    }

    private fun checkCameraPermission() {
        if (PermissionHelper.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
            // With permission granted but no camera available, nothing is set up and no message is
            // shown.
            if (PermissionHelper.isCameraAvailable(requireContext())) {
                setupViews()
            }
        } else {
            (requireActivity() as EditActivity).showPermissionDialog(false) { launchCameraPermissionRequest(this) }
        }
    }

    // Draws the template view over the captured photo at the matching scaled position
    private fun savePhoto() {
        // Runs in the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val templateView = binding.templateCustomView1
            val templateRect = Rect()
            val imageRect = Rect()
            templateView.getGlobalVisibleRect(templateRect)
            binding.imgCaptured.getGlobalVisibleRect(imageRect)
            // Offsets are in screen pixels, measured from the captured image's top-left corner to
            // the template's top-left corner.
            val offsetX = templateRect.left - imageRect.left
            val offsetY = templateRect.top - imageRect.top
            // Ratio between the full-size photo and its on-screen view
            val scale = mBitmap.width.toFloat() / binding.imgCaptured.width
            templateRect.toString()
            imageRect.toString()
            val templateBitmap = ViewUtils.getBitmapFromView(templateView)
            // If the template view cannot be rendered, a blank transparent 100×100 bitmap is drawn
            // instead, so the copy still gets produced.
            val overlayBitmap: Bitmap = if (templateBitmap == null) {
                Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            } else {
                // The width-derived scale is used for both axes. For example, a 3000 px photo
                // shown 1000 px wide gives a scale of 3.0, so a 200×80 template becomes 600×240
                // and a 40 px offset becomes 120 px.
                Bitmap.createScaledBitmap(
                    templateBitmap,
                    (templateRect.width() * scale).toInt(),
                    (templateRect.height() * scale).toInt(),
                    false
                )
            }
            // A mutable copy is required because Canvas rejects immutable bitmaps, and mBitmap
            // itself is left untouched.
            val result = mBitmap.copy(Bitmap.Config.ARGB_8888, true)
            try {
                Canvas(result).drawBitmap(overlayBitmap, offsetX * scale, offsetY * scale - 100, null)
                // Recycling happens only after a successful draw. If drawing throws, both bitmaps
                // are skipped and the copy is still shown.
                BitmapUtils.recycle(overlayBitmap)
                BitmapUtils.recycle(templateBitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // View updates must return to the main thread.
            withContext(Dispatchers.Main) {
                binding.imgCaptured.setImageBitmap(result)
            }
        }
    }
}

/**
 * The isGranted flag is ignored, and the permission is queried again instead.
 */
private fun onPermissionResult(t: CameraTimestampFragment, isGranted: Boolean) {
    if (PermissionHelper.isPermissionGranted(t.requireContext(), Manifest.permission.CAMERA)) {
        t.setupViews()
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
 * Only an actual read-images grant opens the edit fragment. Otherwise this is a no-op.
 */
private fun onPermissionGranted(t: CameraTimestampFragment, isGranted: Boolean) {
    if (PermissionHelper.hasReadImagesPermission(t.requireActivity())) {
        t.openEditFragment()
    }
}

private fun requestPermissionFlow(t: CameraTimestampFragment) {
    // A true rationale result means the user has denied before, so the app settings screen is
    // opened instead of the system prompt.
    if (ActivityCompat.shouldShowRequestPermissionRationale(t.requireActivity(), PermissionHelper.getReadImagesPermission())) {
        t.settingsLauncher.launch(PermissionHelper.getAppSettingsIntent(t.requireActivity()))
    } else {
        t.addressState.launch(PermissionHelper.getReadImagesPermission())
    }
}

private fun launchCameraPermissionRequest(t: CameraTimestampFragment) {
    if (ActivityCompat.shouldShowRequestPermissionRationale(t.requireActivity(), Manifest.permission.CAMERA)) {
        t.settingsLauncher2.launch(PermissionHelper.getAppSettingsIntent(t.requireContext()))
    } else {
        t.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }
}

private fun onCameraProviderReady(t: CameraTimestampFragment) {
    // get() blocks until the provider future completes.
    t.cameraProvider = t.cameraProviderFuture.get()
    t.imageCapture = f_2.b_2().G(0).b()
    t.bindCamera()
}

private fun onCaptureClick(t: CameraTimestampFragment, it: View?) {
    // The first launch logs under a separate event name.
    if (t.isFirstLaunch) EventTracker.logEvent("screen_camera_first_click_time") else EventTracker.logEvent("camera_click_time")
    t.isPanelExpanded = !t.isPanelExpanded
    // The mode icon is updated only when the panel collapses. Modes other than 0, 2, 5 and 10
    // leave the icon unchanged.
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
    t.captureMode = 0
    t.updatePreviewVisibility()
}

private fun onServiceOneClick(fragment: CameraTimestampFragment, overlay: OverlayBinding, it: View?) {
    fragment.currentEditField = 2
    fragment.loadTextInto(text = "inter_screen_edit_from_camera_btn_service1")
    fragment.setTitleText(overlay.service1Text.text.toString())
}

private fun onServiceTwoClick(fragment: CameraTimestampFragment, overlay: OverlayBinding, it: View?) {
    fragment.currentEditField = 3
    fragment.loadTextInto(text = "inter_screen_edit_from_camera_btn_service2")
    fragment.setTitleText(overlay.service2Text.text.toString())
}

private fun onServiceThreeClick(fragment: CameraTimestampFragment, overlay: OverlayBinding, it: View?) {
    fragment.currentEditField = 4
    fragment.loadTextInto(text = "inter_screen_edit_from_camera_btn_service3")
    fragment.setTitleText(overlay.service3Text.text.toString())
}

private fun onPhoneClick(fragment: CameraTimestampFragment, overlay: OverlayBinding, it: View?) {
    fragment.currentEditField = 5
    fragment.loadTextInto(text = "inter_screen_edit_from_camera_btn_phone")
    fragment.setTitleText(overlay.phoneText.text.toString())
}

private fun showSecondPanel(t: CameraTimestampFragment, it: View?) {
    t.binding.overlayBinding.root.visibility = View.GONE
    t.binding.controlsBinding.root.visibility = View.VISIBLE
}

private fun onAddNoteClick(fragment: CameraTimestampFragment, view: View) {
    fragment.loadTextInto(fragment.binding.bottomBarBinding.root, "inter_screen_edit_from_camera_btn_add_note")
    fragment.binding.bottomBarBinding.etAddress.setText("")
    fragment.binding.bottomBarBinding.etName.setText("")
}

private fun onDoneClick(fragment: CameraTimestampFragment, view: View) {
    fragment.animateSlideDown(fragment.binding.bottomBarBinding.root)
}

private fun onClearNameClick(fragment: CameraTimestampFragment, view: View) {
    fragment.binding.bottomBarBinding.etName.setText("")
}

private fun onSaveNoteClick(fragment: CameraTimestampFragment, view: View) {
    val address = fragment.binding.bottomBarBinding.etAddress.text.toString().trim()
    val name = fragment.binding.bottomBarBinding.etName.text.toString().trim()
    // Both fields must be non-empty after trimming, so whitespace-only input is rejected with a
    // toast.
    if (address.isNotEmpty() && name.isNotEmpty()) {
        fragment.animateSlideDown(fragment.binding.bottomBarBinding.root)
        fragment.addNote()
    } else {
        Toast.makeText(fragment.requireContext(), fragment.getString(AppResources.Strings.fillAllFieldsMessage), Toast.LENGTH_SHORT).show()
    }
}

private fun onBackClick(fragment: CameraTimestampFragment, view: View) {
    fragment.animateSlideDown()
}

private fun onClearAddressClick(fragment: CameraTimestampFragment, view: View) {
    fragment.binding.shutterBinding.etInput.setText("")
}

private fun onBackAndHideClick(fragment: CameraTimestampFragment, view: View) {
    // The panel slides down before the edited text is applied.
    fragment.animateSlideDown()
    fragment.applyEditedText()
}

/**
 * A Ref.BooleanRef is used so the toggled state outlives each click. The row's tag string
 * identifies which overlay label is shown or hidden.
 */
private fun onCheckToggle(llTextBox: LinearLayout, isCheck: Ref.BooleanRef, context: CameraTimestampFragment, imageView: ImageView) {
    isCheck.element = !isCheck.element

    context.setOverlayLabel(llTextBox.tag.toString(), isCheck.element)
    imageView.setImageResource(if (isCheck.element) AppResources.Drawables.checkedIcon else AppResources.Drawables.uncheckedIcon)
}

private fun onTextViewClick(textView: TextView, view: View?) {
    Toast.makeText(textView.context, "TextView clicked", Toast.LENGTH_SHORT).show()
}
