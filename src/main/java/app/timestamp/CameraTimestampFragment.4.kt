package app.timestamp

import android.location.Address
import android.view.View
import app.binding.CameraScreenBinding
import app.gallery2.LocationActivity
import app.listener.CameraActionListener
import com.torvaren.photosquare.model.OptionState

class CameraTimestampFragment : LocationActivity(), CameraActionListener {
    private var binding: CameraScreenBinding? = null
    private var isFlashEnabled: Boolean = false
    private var isCaptureBusy: Boolean = false

    private var imageCapture: androidx.camera.core.f_2? = null

    private var addresses: List<Address>? = null
    private var addressText: String? = null

    private lateinit var contentView: View

    private lateinit var optionState: OptionState


    /**
     * Bound for page 11. The template is bound before the switches, and the last argument of each
     * switch call repeats the page number used in selectPage.
     */
    fun bindSwitchGroupEleven() {
        bindOverlayTemplate12(optionState)
        // binding must be set while this runs, since the !! throws NullPointerException otherwise.
        val overlay = binding!!.overlayBinding

        setSwitchWithDefaults(overlay.ivTitleSw, optionState.isSelectedTitle, 0, 11) { optionState.isSelectedTitle = it }
        setSwitchWithDefaults(overlay.ivTimeSw, optionState.isSelectedTime, 1, 11) { optionState.isSelectedTime = it }
        setSwitchWithDefaults(overlay.ivAddressSw, optionState.isSelectedAddress, 2, 11) { optionState.isSelectedAddress = it }

        setSwitchWithDefaults(overlay.ivMapSw, optionState.isSelectedMap, 2, 11) { optionState.isSelectedAddress = it }
        setSwitchWithDefaults(overlay.ivLatLongSw, optionState.isSelectedLatLog, 3, 11) { optionState.isSelectedLatLog = it }
        setSwitchWithDefaults(overlay.ivTextboxSw, optionState.isSelectedTextBox, 4, 11) { optionState.isSelectedTextBox = it }
    }
    /**
     * Page index from the template picker. The style is applied first, then the matching switch
     * group is bound. Any index outside 0..11, negatives included, is bound the same way as page
     * 1.
     */
    fun selectPage(page: Int) {
        val pageNow = page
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

    /**
     * Page 2 binds no map switch, so ivMapSw keeps whatever state an earlier page left on it.
     */
    fun bindSwitchGroupTwo() {
        bindOverlayTemplate3(optionState)
        val overlay = binding!!.overlayBinding

        setSwitchWithDefaults(overlay.ivTitleSw, optionState.isSelectedTitle, 0, 2) { optionState.isSelectedTitle = it }
        setSwitchWithDefaults(overlay.ivTimeSw, optionState.isSelectedTime, 1, 2) { optionState.isSelectedTime = it }
        setSwitchWithDefaults(overlay.ivAddressSw, optionState.isSelectedAddress, 2, 2) { optionState.isSelectedAddress = it }

        setSwitchWithDefaults(overlay.ivLatLongSw, optionState.isSelectedLatLog, 3, 2) { optionState.isSelectedLatLog = it }
        setSwitchWithDefaults(overlay.ivTextboxSw, optionState.isSelectedTextBox, 4, 2) { optionState.isSelectedTextBox = it }
    }

    /**
     * Counterpart of hideOptionRows. Between the two, the four option rows and the placeholder row
     * are never visible together.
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
        bindOverlayTemplate4(optionState)
        val overlay = binding!!.overlayBinding

        setSwitchWithDefaults(overlay.ivTitleSw, optionState.isSelectedTitle, 0, 3) { optionState.isSelectedTitle = it }
        setSwitchWithDefaults(overlay.ivTimeSw, optionState.isSelectedTime, 1, 3) { optionState.isSelectedTime = it }
        setSwitchWithDefaults(overlay.ivAddressSw, optionState.isSelectedAddress, 2, 3) { optionState.isSelectedAddress = it }

        setSwitchWithDefaults(overlay.ivMapSw, optionState.isSelectedMap, 4, 3) { optionState.isSelectedAddress = it }
        setSwitchWithDefaults(overlay.ivLatLongSw, optionState.isSelectedLatLog, 3, 3) { optionState.isSelectedLatLog = it }
        setSwitchWithDefaults(overlay.ivTextboxSw, optionState.isSelectedTextBox, 5, 3) { optionState.isSelectedTextBox = it }
    }

    /**
     * Hides all four option rows and shows the placeholder row in their place.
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
        bindOverlayTemplate5(optionState)
        val overlay = binding!!.overlayBinding

        setSwitchWithDefaults(overlay.ivTitleSw, optionState.isSelectedTitle, 0, 4) { optionState.isSelectedTitle = it }
        setSwitchWithDefaults(overlay.ivTimeSw, optionState.isSelectedTime, 1, 4) { optionState.isSelectedTime = it }
        setSwitchWithDefaults(overlay.ivAddressSw, optionState.isSelectedAddress, 2, 4) { optionState.isSelectedAddress = it }

        setSwitchWithDefaults(overlay.ivMapSw, optionState.isSelectedMap, 2, 4) { optionState.isSelectedAddress = it }
        setSwitchWithDefaults(overlay.ivLatLongSw, optionState.isSelectedLatLog, 3, 4) { optionState.isSelectedLatLog = it }
        setSwitchWithDefaults(overlay.ivTextboxSw, optionState.isSelectedTextBox, 4, 4) { optionState.isSelectedTextBox = it }
    }
}
