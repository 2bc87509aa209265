package app.timestamp

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.view.View
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import app.address.AddressCardView
import app.address.AddressCompactView
import app.address.AddressDetailView
import app.address.AddressNoteLiteView
import app.address.AddressNoteSimpleView
import app.address.AddressNoteView
import app.address.AddressNoteView2
import app.address.CompactAddressView
import app.address.FrameAddNoteView
import app.address.TemplateCustomView1
import app.address.TemplateCustomView2
import app.address.TextViewReader
import app.address.TitleNoteView
import app.binding.CameraScreenBinding
import app.binding.adapters.AppPreferences
import app.binding.adapters.EventTracker
import app.camera.CameraController
import app.concurrent.CameraProviderHolder
import app.gallery2.LocationActivity
import app.location.CameraActionListener
import com.torvaren.photosquare.AppResources
import com.torvaren.photosquare.epoxy.controller.TemplateController
import com.torvaren.photosquare.model.AddNotesModel
import com.torvaren.photosquare.model.OptionState
import com.torvaren.photosquare.model.ThumbTemplate
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraTimestampFragment : LocationActivity(), CameraActionListener {
    private var binding: CameraScreenBinding? = null
    private var cameraProviderFuture: CameraProviderHolder<androidx.camera.lifecycle.i_2>? = null
    private var flashOn = false
    private var camera: CameraController? = null
    private var isFlashEnabled = false

    private var isCaptureRunning = false
    private var imageCapture: androidx.camera.core.f_2? = null

    /**
     * Default interval of 5000 ms, that is 5 seconds.
     */
    private var intervalMillis = 5000L
    private var lastCaptureTime = 0L
    private var captureMode: Int = 0

    /**
     * Day and month use two digits and the year four, separated by hyphens.
     */
    private val dateFormat = "dd-MM-yyyy"

    private var addresses: List<Address>? = null
    private var addressText: String? = null
    private var bottomText: String? = null

    private lateinit var overlayView: View


    private var autoCaptureEnabled = false
    private var isFirstLaunch = false

    private lateinit var templateController: TemplateController

    private var currentEditField = 0

    private lateinit var notes: ArrayList<AddNotesModel>


    /**
     * The view slides down by its own height over 300 ms. If it has not been laid out yet, its
     * height is 0 and it does not move before the end listener fires.
     */
    private fun animateSlideDown(view: View) {
        val slideDown = ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat())
        slideDown.duration = 300
        slideDown.addListener(HideOnAnimationEnd(view))
        slideDown.start()
    }

    override fun updateLocation(
        latitude: String,
        longitude: String,
        address: List<Address>
    ) {
        // An uninitialized overlayView, or an overlay that is not TemplateCustomView1, throws here
        // and is only printed. The three fields are assigned first, so they keep the new values
        // even then.
        try {
            addressText = latitude
            bottomText = longitude
            addresses = address

            (overlayView as TemplateCustomView1).updateAddressViews(latitude, longitude, address)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun hidePanelContainer() {
        // Throws if binding has already been cleared.
        binding!!.panelContainer.visibility = View.GONE
    }

    // Copies the trimmed input into the overlay text selected by currentEditField.
    private fun applyEditedText() {
        // Values outside 0 to 5 change no text, but the overlay is still refreshed below.
        when (currentEditField) {
            0 -> {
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
        // The overlay is refreshed after the edit so it mirrors the text fields it reads from.
        refreshOverlay()
    }

    private fun refreshOverlay() {
        val title = TextViewReader.read(binding!!.overlayBinding.titleText)
        val address = TextViewReader.read(binding!!.overlayBinding.addressText)
        val sv1 = TextViewReader.read(binding!!.overlayBinding.service1Text)
        val sv2 = TextViewReader.read(binding!!.overlayBinding.service2Text)
        val sv3 = TextViewReader.read(binding!!.overlayBinding.service3Text)
        val phone = TextViewReader.read(binding!!.overlayBinding.phoneNumberText)

        // Branches are tested in order and the first matching type wins. An overlay of any other
        // type is left unchanged. Only TemplateCustomView2 receives the service and phone texts.
        when (overlayView) {
            is TemplateCustomView1 -> {
                (overlayView as TemplateCustomView1).setTitleAndText(title, address)
            }

            is TemplateCustomView2 -> {
                (overlayView as TemplateCustomView2).setTitleAndServices(
                    title,
                    address,
                    sv1,
                    sv2,
                    sv3,
                    phone
                )
            }

            is TitleNoteView -> {
                (overlayView as TitleNoteView).setTitleAndAddress(title, address)
            }

            is AddressNoteView2 -> {
                (overlayView as AddressNoteView2).setTitleAndAddress(title, address)
            }

            is AddressNoteSimpleView -> {
                (overlayView as AddressNoteSimpleView).setTitleAndAddress(title, address)
            }

            is AddressNoteLiteView -> {
                (overlayView as AddressNoteLiteView).setTitleAndAddress(title, address)
            }

            is AddressCardView -> {
                (overlayView as AddressCardView).setTitle(title, address)
            }

            is AddressDetailView -> {
                (overlayView as AddressDetailView).setTitle(title, address)
            }

            is AddressCompactView -> {
                (overlayView as AddressCompactView).setTitle(title, address)
            }

            is CompactAddressView -> {
                (overlayView as CompactAddressView).setTitleAndText(title, address)
            }

            is FrameAddNoteView -> {
                (overlayView as FrameAddNoteView).setTitleAndText(title, address)
            }

            is AddressNoteView -> {
                (overlayView as AddressNoteView).setTitleAndAddress(title, address)
            }
        }
    }

    private fun setUpBottomTemplate() {
        // The list is built off the main thread. The step that touches views switches to Main, and
        // lifecycleScope cancels the whole job when the lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            // Template ids run 1 to 12, each paired with its thumbnail.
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

            setThumbTemplates(drawables)

            withContext(Dispatchers.Main) {
                TemplateSetupCoroutine(this@CameraTimestampFragment)

            }
        }
    }

    private fun imageToBitmap(image: ImageProxy): Bitmap? {
        return try {
            // Plane 0 is decoded as compressed image bytes. BitmapFactory returns null when they
            // can't be decoded, and any exception also yields null, so callers must handle a null
            // bitmap.
            val planeBuffer: ByteBuffer = image.planes[0].buffer
            val data = ByteArray(planeBuffer.remaining())
            // get advances the buffer position, so reading the same plane a second time would copy
            // zero bytes.
            planeBuffer.get(data)
            BitmapFactory.decodeByteArray(data, 0, data.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }




    private fun updateBasicOptions(state: OptionState) {
        val layout = binding!!.overlayBinding

        setToggleIcon(layout.ivTitleSw, state.isSelectedTitle)
        setToggleIcon(layout.ivTimeSw, state.isSelectedTime)
        setToggleIcon(layout.ivAddressSw, state.isSelectedAddress)
        setToggleIcon(layout.ivLatLongSw, state.isSelectedLatLog)
        setToggleIcon(layout.ivTextboxSw, state.isSelectedTextBox)

        // These casts require overlayView to be a TemplateCustomView1; any other overlay throws
        // ClassCastException here.
        layout.titleText.text = (overlayView as TemplateCustomView1).getTitleText()
        layout.addressText.text = (overlayView as TemplateCustomView1).getAddressText()
    }

    private fun updateExtendedOptions(state: OptionState) {
        val layout = binding!!.overlayBinding

        setToggleIcon(layout.ivTitleSw, state.isSelectedTitle)
        setToggleIcon(layout.ivTimeSw, state.isSelectedTime)
        setToggleIcon(layout.ivAddressSw, state.isSelectedAddress)
        setToggleIcon(layout.ivLatLongSw, state.isSelectedLatLog)
        setToggleIcon(layout.ivService1Sw, state.isSelectedSv1)
        setToggleIcon(layout.ivService2Sw, state.isSelectedSv2)
        setToggleIcon(layout.ivService3Sw, state.isSelectedSv3)
        setToggleIcon(layout.ivPhoneNumberSw, state.isSelectedPhoneNumber)
        setToggleIcon(layout.ivTextboxSw, state.isSelectedTextBox)

        // These casts require overlayView to be a TemplateCustomView2.
        layout.titleText.text = (overlayView as TemplateCustomView2).getTitleText()
        layout.addressText.text = (overlayView as TemplateCustomView2).getAddressText()
        layout.service1Text.text = (overlayView as TemplateCustomView2).getSv1Text()
        layout.service2Text.text = (overlayView as TemplateCustomView2).getSv2Text()
        layout.service3Text.text = (overlayView as TemplateCustomView2).getSv3Text()
    }


    override fun onResumeCamera() {
        fetchLocation()
    }

    private fun selectTemplateStyle(style: Int) {
        showOptionPanel()

        // The option panel is shown for every style. Style 1 shows the option rows, 3 hides them,
        // and any other value hides the extra views.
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
        // The current template is reset to 0 every time the views are set up.
        AppPreferences.getInstance(requireContext()).setCurrentSetTemplate(0)


        // The flag is read before it is cleared. Only the first entry after install reports the
        // first-launch event; every later entry logs the plain one.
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

        captureMode = AppPreferences.getInstance(requireContext()).timeCamera

        updateTemplateIcons()

        if (autoCaptureEnabled) {
            switchToCameraControls()
        }

        binding!!.flashButton.setOnClickListener { onCloseClick(it) }

        binding!!.galleryButton.setOnClickListener { onHomeClick(it) }

        binding!!.shutterButton.setOnClickListener { onRotateClick(it) }

        binding!!.switchCameraButton.setOnClickListener { onFlashlightClick(it) }

        binding!!.closeButton.setOnClickListener { onCaptureClick(it) }

        binding!!.gridButton.setOnClickListener { onResetModeClick(it) }

        binding!!.zoomButton.setOnClickListener { onTimer2Click(it) }

        binding!!.levelButton.setOnClickListener { onTimer5Click(it) }

        binding!!.settingsButton.setOnClickListener { onTimer10Click(it) }

        binding!!.timerButton.setOnClickListener { onTakePhotoClick(it) }

        binding!!.divider.setOnClickListener { onCloseTimeClick(it) }

        binding!!.previewFrame.setOnClickListener { onPreviewClick(it) }

        // The listener is registered before the fetch so the result can reach updateLocation. A
        // location may arrive before createOverlayView runs, in which case updateLocation's catch
        // absorbs the failed overlay access.
        if (hasLocationPermission()) {
            setListener(this)
            fetchLocation()
        }

        binding!!.histogramButton.setOnClickListener { onOverlayActionClick(it) }

        binding!!.subtitleText.setOnClickListener { onHideAdClick(it) }

        binding!!.titleText.setOnClickListener { onBackClick2(it) }

        // The Main-thread part of setUpBottomTemplate runs only after this method returns.
        // createOverlayView must run before anything that reads overlayView, since it is lateinit.
        setUpBottomTemplate()
        createOverlayView()
        setClickListeners()
        initClickListeners()
        setupEditClicks()
        setupShutterClick()
        setupTouchDrag()

        getViewLocationWithDefault()

    }

}
