package app.timestamp

import android.content.ContentValues
import android.content.Context
import android.location.Address
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.binding.CameraScreenBinding
import app.binding.adapters.AppPreferences
import app.gallery2.LocationActivity
import app.listener.CameraActionListener
import com.torvaren.photosquare.AppResources
import com.torvaren.photosquare.model.AddNotesModel
import com.torvaren.photosquare.model.OptionState
import com.torvaren.photosquare.ui.activity.EditActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

class CameraTimestampFragment : LocationActivity(), CameraActionListener {
    private var binding: CameraScreenBinding? = null
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var camera: Camera
    private var imageCapture: ImageCapture? = null
    private lateinit var optionState: OptionState
    private var notes = arrayListOf<AddNotesModel>()
    private var captureMode = 0
    private var addressList: List<Address>? = null
    private var currentText: String? = null
    private lateinit var contentView: View
    private val dateFormat: String

    private var isFlashEnabled = false
    private var isCaptureInProgress = false
    private var isFirstScreen = false

    /**
     * Shows the loading view, then saves a JPEG into MediaStore named by the formatted capture
     * time. Returns without capturing when imageCapture is null.
     */
    fun takePicture() {
        showLoadingView()
        val imageCapture = imageCapture ?: return
        // Locale.US keeps the digits and separators in the file name ASCII whatever the device
        // language is.
        val timeStamp = SimpleDateFormat(dateFormat, Locale.US).format(System.currentTimeMillis())
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // The RELATIVE_PATH column exists only from API 29 (Q), so older versions leave the
            // save location to MediaStore.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures")
            }
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(
            requireActivity().contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            values
        ).build()

        // Callbacks run on the main thread so they can touch views. The fragment may have detached
        // by the time the save finishes, so each callback goes through runIfAttached.
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                runIfAttached { ShowMessageAction(it) }
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                runIfAttached { OnPhotoSavedAction(it, output) }
            }
        })
    }

    /**
     * Binding is skipped while the activity is finishing or destroyed, while the template fragment
     * is not shown, or on the first screen.
     */
    fun bindCamera() {
        if (requireActivity().isDestroyed || requireActivity().isFinishing || !(requireActivity() as EditActivity).isTemplateFragmentShown() || isFirstScreen) {
            return
        }
        try {
            // Bound use cases are released first so rebinding with another selector does not
            // conflict. If the provider is not initialized yet, only a preview is built and
            // nothing is bound.
            if (::cameraProvider.isInitialized) {
                cameraProvider.unbindAll()
            }
            val preview = Preview.Builder().p(1).build()

            preview.setSurfaceProvider(binding!!.cameraPreview.surfaceProvider)
            if (::cameraProvider.isInitialized) {
                cameraProvider.unbindAll()
                val cameraSelector = if (isFlashEnabled && isBackCameraAvailable()) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
                binding!!.shutterButton.visibility = if (isBackCameraAvailable()) View.VISIBLE else View.GONE
                if (camera.cameraInfo.hasFlashUnit()) {
                    binding!!.switchCameraButton.visibility = View.VISIBLE
                    // In CameraX a torch state of 1 is TorchState.ON. Any other value shows the
                    // flash-off icon.
                    camera.cameraInfo.torchState.observe(requireActivity()) { state ->
                            state?.let {
                                if (it == 1) {
                                    setFlashOn(true)
                                    binding!!.switchCameraButton.setImageResource(AppResources.Drawables.FLASH_ON)
                                } else {
                                    setFlashOn(false)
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

    /**
     * Binds the overlay, then wires each switch so that toggling it writes the new value back into
     * optionState. The extra arguments passed are 8 here and 9 in bindHiddenOptionSwitches.
     */
    fun bindOptionSwitches() {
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
            optionState.isSelectedAddress = it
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
        // Only 0, 2, 5 and 10 are handled. Any other captureMode leaves the icons and the stored
        // timer value unchanged.
        when (captureMode) {
            0 -> {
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
        // requireContext throws when the fragment is detached, so the operation is dropped
        // instead.
        if (isAdded && context != null) {
            operation(requireContext())
        }
    }

    fun bindHiddenOptionSwitches() {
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
            optionState.isSelectedAddress = it
        }
        setSwitchWithDefaults(state.ivLatLongSw, optionState.isSelectedLatLog, 3, 9) {
            optionState.isSelectedLatLog = it
        }
        setSwitchWithDefaults(state.ivTextboxSw, optionState.isSelectedTextBox, 4, 9) {
            optionState.isSelectedTextBox = it
        }
    }

    /**
     * Both inputs are trimmed and joined even when empty. For example, a title of "Site" and an
     * empty description give "Site: ".
     */
    fun addNote() {
        val heading = binding!!.bottomBarBinding.titleInput.text.toString().trim()
        val detail = binding!!.bottomBarBinding.descriptionInput.text.toString().trim()
        // A random id keeps notes distinct even when two notes have identical text.
        val id = UUID.randomUUID().toString()
        val mergedNote = "$heading: $detail"
        val note = AddNotesModel(id, mergedNote)

        // The note is kept in memory and also shown as a row, so the list and the displayed rows
        // stay in step.
        notes.add(note)
        addNoteRow(note)
    }

}
