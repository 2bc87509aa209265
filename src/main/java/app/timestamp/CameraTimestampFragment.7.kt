package app.timestamp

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
import app.address.TitleNoteView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.lifecycle.i_2
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import camera.CameraUnavailableException
import camera.LensSelectors
import com.bumptech.glide.Glide
import com.torvaren.photosquare.AppResources
import com.torvaren.photosquare.R
import com.torvaren.photosquare.model.AddNotesModel
import com.torvaren.photosquare.model.ThumbTemplate
import com.torvaren.photosquare.ui.activity.EditActivity
import databinding.CameraTimestampBinding
import app.gallery.GalleryFragment
import java.io.File
import listener.CameraActionListener
import app.gallery2.LocationActivity
import app.binding.adapters.PermissionHelper

class CameraTimestampFragment : LocationActivity(), CameraActionListener {
    private var _binding: CameraTimestampBinding? = null
    private val binding: CameraTimestampBinding
        get() = _binding!!
    private lateinit var cameraProvider: i_2
    private var camera: androidx.camera.core.f_2? = null

    private var isFirstScreen = false
    private var lastCaptureTime = 0L

    private var isRatingShown = false
    private var thumbTemplatesList: List<ThumbTemplate> = AppResources.Template.TEMPLATES
    private var notesList = ArrayList<AddNotesModel>()
    private var optionStateCam = 0
    lateinit var overLayView: View

    /**
     * Each call steps back one level, handling only the first visible panel in this order. With
     * none visible, the activity finishes.
     */
    private fun cycleBottomPanel() {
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
        // The type code must match the concrete class of overLayView, or the cast throws
        // ClassCastException. Codes outside 0..11 do nothing.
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
        is AddNotesView             -> view.setLabel(value = value, visible = visible)
        is ServiceNoteView          -> view.setLabel(value = value, visible = visible)
        is TitleNoteView            -> view.setLabel(value = value, visible = visible)
        is AddressNoteView2         -> view.setLabel(value = value, visible = visible)
        is AddressNoteSimpleView    -> view.setLabel(value = value, visible = visible)
        is AddressNoteLiteView      -> view.setLabel(value = value, visible = visible)
        is AddressCardView          -> view.setLabel(value = value, visible = visible)
        is AddressDetailView        -> view.setLabel(value = value, visible = visible)
        is AddressCompactView       -> view.setLabel(value = value, visible = visible)
        is CompactAddressView       -> view.setLabel(value = value, visible = visible)
        is FrameAddNoteView         -> view.setLabel(value = value, visible = visible)
        is AddressNoteView          -> view.setLabel(value = value, visible = visible)
        else -> {}
    }

    /**
     * The listener is re-registered and the notice refreshed whether permission was granted or
     * denied.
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
            // Rows are sorted by DATE_TAKEN descending, so the first row is the newest image. An
            // empty result loads nothing.
            if (cursor!!.moveToFirst()) {
                // Index 1 is DATA by the projection order above, so it must follow any change to
                // that array.
                val path = cursor.getString(1)
                val file = File(path)
                // The recorded path may point to a file that no longer exists.
                if (file.exists()) {
                    Glide.with(requireContext()).load(file).into(binding.thumbnailView)
                }
            }
        } catch (_: Exception) { }
    }

    private fun loadThumbnailIfPermitted() {
        // The gallery query runs only with media permission.
        if (PermissionHelper.hasMediaPermission(requireActivity())) {
            loadLatestThumbnail()
        }
    }

    private fun setTimerFromMode() {
        // The mode values are seconds of delay, e.g. 5 gives 5000 ms. Any other value means no
        // delay.
        val pictureInterval = when (optionStateCam) {
            0 -> 0L
            2 -> 2000L
            5 -> 5000L
            10 -> 10_000L
            else -> 0L
        }
        intervalMillis = pictureInterval
        startCountdown()
    }
    private fun hideTimerPanel() {
        val panel = binding.controlsBinding.root
        // The panel slides down by its own height and is set GONE only when the animation ends.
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
        // The constraint change is applied at once rather than after the slide ends.
        // FrameAddNoteView gets top gravity and no bottom margin, while other overlays get
        // overlay_bottom_margin.
        val set = ConstraintSet()
        set.clone(binding.root)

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

    private fun switchToCameraControls() {
        binding.flashButton.visibility = View.GONE
        binding.galleryButton.visibility = View.VISIBLE
    }

    var captureMode: Int = 0
    private var intervalMillis = 5_000L
    var handler: Handler? = null

    private fun startCountdown() {
        if (intervalMillis > 0) {
            // The service row is hidden only for a real delay. It is shown again when the
            // countdown ends, whatever the interval.
            setServiceVisibility(false)
        }
        binding.modeBar.visibility = View.GONE
        // The start time is reset here, so each countdown measures from its own start.
        lastCaptureTime = System.currentTimeMillis()
        // The main looper is used because the runnable updates views.
        handler = Handler(Looper.getMainLooper())
        val countdownRunnable = object : Runnable {
            override fun run() {
                try {
                    val elapsed = System.currentTimeMillis() - lastCaptureTime

                    val currentIntervalMillis =  intervalMillis

                    val remaining = currentIntervalMillis - elapsed
                    binding.statusText.visibility = View.VISIBLE

                    // Integer division rounds down, so with 5000 ms the text reads 5, then 4 at
                    // 4500 ms remaining, 4 again at 4000, down to 0 at 500, then the picture is
                    // taken.
                    binding.statusText.text = String.format("%d", remaining / 1000)

                    // A zero interval captures on the first run, because elapsed is never
                    // negative. When isFirstScreen is set, the countdown ends without taking a
                    // picture.
                    if (remaining <= 0) {
                        binding.statusText.visibility = View.GONE
                        handler?.removeCallbacks(this)
                        setServiceVisibility(true)
                        if (isFirstScreen) {
                            return
                        } else {
                            takePicture()
                        }
                    } else {
                        // Polling every 500 ms keeps the displayed second within half a second of
                        // the real remaining time.
                        handler?.postDelayed(this, 500)
                    }
                } catch (e: Exception) {
                    // An exception ends the countdown, since the runnable is not posted again.
                    e.printStackTrace()
                }
            }
        }
        handler?.post(countdownRunnable)
    }

    private fun finishWithRatingRequest() {
        // The caller receives this extra with RESULT_OK when the last panel has already been
        // dismissed.
        val intent = Intent().putExtra("EXTRA_REQUEST_SHOW_DIALOG_RATING", true)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }
    private fun setTitleText(text: String) {
        binding.shutterBinding.titleText.text = text
    }

    private fun markRatingShown() {
        isRatingShown = true
    }
    val sourceTag: String = AppConstant.TAG_CAMERA_TIMESTAMP

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchDrag() {
        // The overlay frame takes no touches itself. Dragging is handled through hintFrame's
        // listener.
        binding.overlayFrame.isEnabled = false

        var initialX = 0
        var initialY = 0
        var isTouchingView = false

        binding.hintFrame.setOnTouchListener { _, event ->
            val overlay = _binding?.overlayFrame ?: return@setOnTouchListener false
            val frame = _binding?.hintFrame ?: return@setOnTouchListener false

            // The location is destructured as x then y, matching the order getLocationOnScreen
            // fills the array.
            val (frameX, frameY) = getScreenLocation(frame)

            val isOnTextView = when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP -> {
                    overlay.enableTouchForFrameAddNote(event.rawX, event.rawY)
                }
                else -> false
            }

            // A down outside the text area is not consumed, so Android sends none of the rest of
            // that gesture here and the touch reaches views underneath.
            if (!isOnTextView && event.actionMasked == MotionEvent.ACTION_DOWN) {
                return@setOnTouchListener false
            }

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isTouchingView = true
                    initialX = frameX
                    initialY = frameY
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isTouchingView) {
                        val dx = (event.rawX - event.rawX).toInt() + initialX
                        val dy = (event.rawY - event.rawY).toInt() + initialY
                        frame.x = dx.toFloat()
                        frame.y = dy.toFloat()
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isTouchingView = false
                }
            }

            // Every other event is consumed, including cancel and pointer events.
            true
        }
    }

    /** Gets frame's absolute screen coordinates. */
    private fun getScreenLocation(view: FrameLayout): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }
    private fun setToggleIcon(
        switch: ImageView,
        isOn: Boolean
    ) {
        val resId = if (isOn) R.drawable.ic_switch_on else R.drawable.ic_switch_off
        switch.setImageResource(resId)
    }
    private fun openEditFragment() {
        val bundle = Bundle()
        bundle.putInt("EXTRA_TYPE", 7)

        val cameraActivity = requireActivity() as EditActivity
        cameraActivity.pushFragment(
            GalleryFragment
                .newInstance(bundle)
        )

    }
    private fun setupToggleButton(
        switch: ImageView,
        currentState: Boolean,
        rowIndex: Int,
        templateType: Int,
        offRes: Int,
        onRes: Int,
        onStateChange: (Boolean) -> Unit
    ) {
        // The toggle state lives in this closure, starting from currentState. Each click flips the
        // icon, the callback and the overlay row together.
        var isSelected = currentState
        switch.setImageResource(if (currentState) onRes else offRes)
        switch.setOnClickListener {
            isSelected = !isSelected
            switch.setImageResource(if (isSelected) onRes else offRes)
            onStateChange(isSelected)
            // templateType must use the same codes as setOverlayValue for the current overlay.
            setOverlayValue(templateType, rowIndex, isSelected)
        }
    }
    /**
     * cameraProvider must be initialized before this call, or the lateinit access throws.
     */
    @Throws(CameraUnavailableException::class)
    private fun isBackCameraAvailable(): Boolean = cameraProvider.c(LensSelectors.BACK)



}
