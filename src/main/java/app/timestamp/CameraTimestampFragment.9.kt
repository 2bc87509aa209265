package app.timestamp

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.core.f_2
import androidx.camera.lifecycle.ProcessCameraProvider
import app.address.AddressCardView
import app.address.AddressCompactView
import app.address.AddressDetailView
import app.address.AddressNoteLiteView
import app.address.AddressNoteSimpleView
import app.address.AddressNoteView
import app.address.AddressNoteView2
import app.address.CompactAddressView
import app.address.FrameAddNoteView
import app.address.TitleNoteView
import app.binding.CameraScreenBinding
import app.concurrent.CameraProviderHolder
import app.gallery2.LocationActivity
import app.listener.CameraActionListener
import app.util.ContextUtils
import com.torvaren.photosquare.model.AddNotesModel
import com.torvaren.photosquare.model.OptionState

class CameraTimestampFragment : LocationActivity(), CameraActionListener {

    var binding: CameraScreenBinding? = null
    lateinit var cameraProviderFuture: CameraProviderHolder<ProcessCameraProvider>
    lateinit var cameraProvider: ProcessCameraProvider
    var flashOn = false
    var imageCapture: f_2? = null
    var handler: Handler? = null
    /**
     * Each bindOverlayTemplateN casts this to one fixed view type, so it must hold the matching
     * view before that method runs. A wrong type throws ClassCastException, and reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var overlayView: View
    var isFirstScreen = false
    var notes = ArrayList<AddNotesModel>()

    /**
     * Same pattern as the other templates: set the five toggles from state, then copy title and
     * address text from the overlay. Here the overlay must be a FrameAddNoteView.
     */
    fun bindOverlayTemplate11(state: OptionState) {
        // Throws NullPointerException if called before onCreateView or after onDestroy.
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overlayView as FrameAddNoteView).getTitleText()
        overlayBinding.addressTextView.text = (overlayView as FrameAddNoteView).getAddressText()
    }

    fun bindOverlayTemplate12(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overlayView as AddressNoteView).getTitleText()
        overlayBinding.addressTextView.text = (overlayView as AddressNoteView).getAddressText()
    }

    fun bindOverlayTemplate3(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overlayView as TitleNoteView).getTitleText()
        overlayBinding.addressTextView.text = (overlayView as TitleNoteView).getAddressText()
    }

    /**
     * This is the only template that also sets mapSwitch. The other templates leave that switch as
     * it was.
     */
    fun bindOverlayTemplate4(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.mapSwitch, state.isSelectedMap)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overlayView as AddressNoteView2).getTitleText()
        overlayBinding.addressTextView.text = (overlayView as AddressNoteView2).getAddressText()
    }

    fun bindOverlayTemplate5(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overlayView as AddressNoteSimpleView).getTitleText()
        overlayBinding.addressTextView.text = (overlayView as AddressNoteSimpleView).getAddressText()
    }

    fun bindOverlayTemplate6(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overlayView as AddressNoteLiteView).getTitleText()
        overlayBinding.addressTextView.text = (overlayView as AddressNoteLiteView).getAddressText()
    }

    fun bindOverlayTemplate7(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overlayView as AddressCardView).getTitleText()
        overlayBinding.addressTextView.text = (overlayView as AddressCardView).getAddressText()
    }

    fun bindOverlayTemplate8(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overlayView as AddressDetailView).getTitleText()
        overlayBinding.addressTextView.text = (overlayView as AddressDetailView).getAddressText()
    }

    fun bindOverlayTemplate9(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overlayView as AddressCompactView).getTitleText()
        overlayBinding.addressTextView.text = (overlayView as AddressCompactView).getAddressText()
    }

    fun bindOverlayTemplate10(state: OptionState) {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        setToggleIcon(overlayBinding.titleSwitch, state.isSelectedTitle)
        setToggleIcon(overlayBinding.timeSwitch, state.isSelectedTime)
        setToggleIcon(overlayBinding.addressSwitch, state.isSelectedAddress)
        setToggleIcon(overlayBinding.latLongSwitch, state.isSelectedLatLog)
        setToggleIcon(overlayBinding.textBoxSwitch, state.isSelectedTextBox)
        overlayBinding.titleTextView.text = (overlayView as CompactAddressView).getTitleText()
        overlayBinding.addressTextView.text = (overlayView as CompactAddressView).getAddressText()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is inflated without attaching it to container. The caller of onCreateView adds
        // the returned view.
        val inflate = CameraScreenBinding.inflateWithParent(inflater, container, false)
        binding = inflate
        return inflate.root
    }

    /**
     * Passing null removes every pending callback and message on the handler, not just one token.
     * After binding is cleared, any method that uses binding!! throws NullPointerException.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
        binding = null
    }

    /**
     * A new provider future is requested on every resume. initCameraProvider runs only after it
     * completes, on the main executor, so it runs on the main thread.
     */
    override fun onResume() {
        super.onResume()
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener may fire after the view is gone. Any binding!! reached from
        // initCameraProvider would then throw.
        cameraProviderFuture.addListener(Runnable { initCameraProvider(this) }, ContextUtils.getMainExecutor(requireContext()))
        isFirstScreen = false
        loadThumbnailIfPermitted()
        applyCameraBottomSpacing()
    }

    /**
     * isFirstScreen is set true here and back to false in onResume. This lets code tell a fresh
     * start apart from a return after the screen was stopped.
     */
    override fun onStop() {
        super.onStop()
        isFirstScreen = true
        // Pending handler work is dropped on stop as well, so nothing queued runs while stopped.
        handler?.removeCallbacksAndMessages(null)
        // The provider is lateinit and is not assigned in this class's shown flow. The guard
        // avoids UninitializedPropertyAccessException when stop comes before a provider was ever
        // set.
        if (::cameraProvider.isInitialized) {
            cameraProvider.b()
        }
    }

    /**
     * Runs after onCreateView, so binding is already set for whatever the permission check
     * triggers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkCameraPermission()
    }

    /**
     * Call only while binding is set, between onCreateView and onDestroy. The lambdas capture
     * overlayBinding, so they keep the views of that one inflation.
     */
    fun setClickListeners() {
        val binding = binding!!
        val overlayBinding = binding.overlayBinding
        overlayBinding.titleButton.setOnClickListener { view -> triggerTitleClick(overlayBinding, view) }
        overlayBinding.addressButton.setOnClickListener { view -> triggerAddressClick(overlayBinding, view) }
        overlayBinding.photoButton.setOnClickListener { view -> triggerPhotoClick(overlayBinding, view) }
        overlayBinding.rightButton.setOnClickListener { view -> triggerRightClick(overlayBinding, view) }
        overlayBinding.secondaryButton.setOnClickListener { view -> triggerSecondaryClick(overlayBinding, view) }
        overlayBinding.tertiaryButton.setOnClickListener { view -> triggerTertiaryClick(overlayBinding, view) }
        overlayBinding.titleTextView.setOnClickListener { view -> onEditTitleClick(this, overlayBinding, view) }
        overlayBinding.addressTextView.setOnClickListener { view -> onEditAddressClick(this, overlayBinding, view) }
        overlayBinding.serviceOneButton.setOnClickListener { view -> onServiceOneClick(this, overlayBinding, view) }
        overlayBinding.serviceTwoButton.setOnClickListener { view -> onServiceTwoClick(this, overlayBinding, view) }
        overlayBinding.serviceThreeButton.setOnClickListener { view -> onServiceThreeClick(this, overlayBinding, view) }
        overlayBinding.phoneButton.setOnClickListener { view -> onPhoneClick(this, overlayBinding, view) }
    }

    /**
     * Both margins are zeroed so gravity alone places the frame. Any earlier drag or offset is
     * discarded.
     */
    fun setLayoutGravity(gravity: Int) {
        val binding = binding!!
        // The cast requires overlayFrame's parent to be a FrameLayout. Other parents give other
        // LayoutParams types and the cast throws.
        val layoutParams = binding.overlayFrame.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = 0
        layoutParams.topMargin = 0
        layoutParams.gravity = gravity
        // Reassigning the params, rather than only mutating them, makes the view request a new
        // layout.
        binding.overlayFrame.layoutParams = layoutParams
    }
}
