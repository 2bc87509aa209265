package app.timestamp

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.f_2
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.CameraScreenBinding
import app.binding.adapters.AdManager
import app.gallery2.LocationActivity
import app.listener.CameraActionListener
import com.torvaren.photosquare.R
import com.torvaren.photosquare.model.AddNotesModel
import com.torvaren.photosquare.model.OptionState

class CameraTimestampFragment : LocationActivity(), CameraActionListener {
    /**
     * Every use below goes through !!, so any of these methods called while binding is null throws
     * NullPointerException.
     */
    private var binding: CameraScreenBinding? = null
    private var imageCapture: f_2? = null

    private var isFlashEnabled = false
    private var isRecording = false
    private val dateFormat = ""
    private var addresses: List<Address>? = null
    private var addressText: String? = null


    private lateinit var overlayView: View
    /**
     * Must be assigned before any bind*Switches call, which reads it at once; otherwise
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var optionState: OptionState

    /**
     * Only makes bottomBar visible; it hides nothing.
     */
    private fun showLoadingView() {
        binding!!.bottomBar.visibility = View.VISIBLE

    }

    /**
     * Builds one note row: a vertical container holding a horizontal row (check icon plus text)
     * and a divider, appended to notesContainer. isCheck is a local captured by the click
     * listener, so each row keeps its own checked flag, starting checked, and it is not written
     * back to model.
     */
    private fun addNoteRow(model: AddNotesModel) {
        var isCheck = true
        val llTextBox = LinearLayout(requireContext()).apply {
            id = View.generateViewId()
            // The row carries model.id as its tag, the same id passed to setOverlayTexts at the
            // end.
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
            setImageResource(if (isCheck) R.drawable.ic_note_checked else R.drawable.ic_note_unchecked)
            layoutParams =
                LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.note_check_width),
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    // LayoutParams has no setPadding, so this call resolves to the enclosing
                    // ImageView and pads the icon itself.
                    val p = resources.getDimensionPixelSize(R.dimen.note_check_padding)
                    setPadding(p, p, p, p)
                    bottomMargin = resources.getDimensionPixelSize(R.dimen.note_check_padding)
                }
        }

        checkView.setOnClickListener {
            isCheck = !isCheck
            checkView.setImageResource(if (isCheck) R.drawable.ic_note_checked else R.drawable.ic_note_unchecked)
            llTextBox.isSelected = isCheck
            checkView.isSelected = isCheck
        }


        val typeface: Typeface? =
            ResourcesCompat.getFont(requireContext(), R.font.note_font)
        val textView = TextView(requireContext()).apply {
            id = View.generateViewId()
            // Width 0 with weight 1 lets the text take whatever width is left after the
            // fixed-width check icon.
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
            // setTextSize(float) is in sp, so this scales with the user's font size setting.
            textSize = 15.6f
            // The ellipsis only appears while maxLines is 1; once the tap handler sets
            // Int.MAX_VALUE the full text wraps.
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTypeface(typeface)
            includeFontPadding = false
            fontFeatureSettings = "fontFeatureSettings"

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
                // Indented by the check icon's width so the line starts past the icon column.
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
        // The row is attached to the overlay before setOverlayTexts runs, so the container already
        // holds it when the texts are set.
        binding!!.overlayBinding.notesContainer.addView(llTextBox)
        setOverlayTexts(model.content,model.id)
    }


    /**
     * The three bind*Switches methods wire the same six switches. They differ only in which
     * overlay template is bound first and in the last argument (5, 6 or 7). Each setState lambda
     * writes the toggled value back into optionState.
     */
    private fun bindPrimarySwitches() {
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
            setSwitchWithDefaults(
                ivMapSw,
                optionState.isSelectedMap,
                2,
                5,
                setState = { isOn ->
                    optionState.isSelectedAddress = isOn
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

    private fun loadTextInto(view: View, text: String) {
        // The callback supplies a background and a foreground color. The background fills the
        // view. The foreground tints the child with id iv, and views without that child get only
        // the background.
        AdManager.load(text) { back, fore ->
            view.background = ColorDrawable(back)
            view.findViewById<ImageView>(R.id.iv)
                ?.backgroundTintList = ColorStateList.valueOf(fore)
        }
    }

    private fun bindSecondarySwitches() {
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
                    optionState.isSelectedAddress = isOn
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
                    optionState.isSelectedAddress = isOn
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


}
