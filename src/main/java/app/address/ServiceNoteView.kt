/*
 * Builds a service note from the ServiceNoteBinding layout and fills it with an address, location
 * lines, a date and time, three service names and a phone number drawn as one box per character.
 * The layout is inflated into this LinearLayout on the first read of binding, and init makes that
 * first read. init also clears the background, hides the first and second rows, shows a
 * placeholder number and disables the third row. setRowVisible toggles nine indexed parts, and
 * setViewVisibilityByTag and addTextRow work on tagged children of headerRow. setTitleAndServices
 * writes the texts that the read-only properties return.
 */
package app.address

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.ServiceNoteBinding
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.LocationHelper
import com.torvaren.photosquare.R

class ServiceNoteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The lazy binding inflates into this view on first read and attaches the inflated layout to
     * it, so every binding.value access after the first reuses the same views.
     */
    private val binding: Lazy<ServiceNoteBinding> = lazy {
        ServiceNoteBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Index 8 clears the background and index 3 hides firstRow and secondRow before anything
        // is shown.
        setRowVisible(8, false)
        setRowVisible(3, false)
        // Fills numberContainer with three digit boxes, so it is not empty before
        // setTitleAndServices supplies the real number.
        setNumberPhone("000")
        binding.value.thirdRow.isEnabled = false
    }

    // Shows or hides one part of the note by index; index 8 toggles the background.
    fun setRowVisible(row: Int, visible: Boolean) {
        // thirdRow is disabled on every call. Any index outside 0..8 changes nothing else.
        binding.value.thirdRow.isEnabled = false
        when (row) {
            0 -> binding.value.titleView.visibility = if (visible) VISIBLE else GONE
            1 -> binding.value.valueView.visibility = if (visible) VISIBLE else GONE
            2 -> binding.value.addressView.visibility = if (visible) VISIBLE else GONE
            3 -> {
                binding.value.firstRow.visibility = if (visible) VISIBLE else GONE
                binding.value.secondRow.visibility = if (visible) VISIBLE else GONE
            }
            4 -> binding.value.fourthRow.visibility = if (visible) VISIBLE else GONE
            5 -> binding.value.captionView.visibility = if (visible) VISIBLE else GONE
            6 -> binding.value.subtitleView.visibility = if (visible) VISIBLE else GONE
            7 -> binding.value.counterView.visibility = if (visible) VISIBLE else GONE
            8 -> {
                binding.value.rootLayout.background =
                    if (visible) ColorDrawable(ContextCompat.getColor(context, R.color.note_background_color))
                    else null
            }
        }
    }

    /**
     * Walks the tree depth first from parent, which is headerRow by default, and shows or hides
     * the first child whose tag matches. The return stops only the loop of the group holding the
     * match, so outer loops continue after a match found by recursion. A non-ViewGroup parent
     * changes nothing.
     */
    fun setViewVisibilityByTag(
        parent: View = binding.value.headerRow,
        tag: String, show: Boolean
    ) {
        if (parent is ViewGroup) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (tag == child.tag) {
                    child.visibility = if (show) View.VISIBLE else View.GONE
                    return
                }
                if (child is ViewGroup) {
                    setViewVisibilityByTag(child, tag, show)
                }
            }
        }
    }

    /**
     * Appends a full-width TextView carrying tag to the end of headerRow. Unlike the rows in
     * AddressNoteView it sets no gravity, and its pixel size comes from the dimen resource through
     * COMPLEX_UNIT_PX.
     */
    fun addTextRow(textString: String, tag: String) {
        TextView(context).apply {
            this.tag = tag
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.note_row_margin_top)
            }
            text = textString
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.note_text_size))
            setTextColor(ContextCompat.getColor(context, R.color.note_text_color))
            typeface = ResourcesCompat.getFont(context, R.font.note_font)
            includeFontPadding = false
        }.also { binding.value.headerRow.addView(it) }
    }

    /**
     * Any exception is caught and printed. Fields set before the failure keep their new text, and
     * later ones, the date fields included, keep the old text.
     */
    fun fillAddress(latitude: String, longitude: String, address: List<Address>) {
        try {
            // splitAddressParts is called twice, and its result is forced non-null with !!, so a
            // null result throws before any field changes. An empty list gives an empty address;
            // otherwise the first part is shown.
            binding.value.addressView.text =
                if (AddressParser.shared.splitAddressParts(address)!!.isNotEmpty()) AddressParser.shared.splitAddressParts(
                    address
                )!![0] else ""
            // A non-empty LocationHelper.getAddress result needs two entries, because index 1 is
            // read for lineTwoView. With only one entry the throw leaves lineTwoView and the date
            // fields as they were.
            binding.value.lineOneView.text =
                if (LocationHelper.getAddress(latitude, longitude).isNotEmpty()) LocationHelper.getAddress(latitude, longitude)[0] else ""
            binding.value.lineTwoView.text =
                if (LocationHelper.getAddress(latitude, longitude).isNotEmpty()) LocationHelper.getAddress(latitude, longitude)[1] else ""

            binding.value.dateView.text = DateFormatHelper.getCurrentTime24hAlt()
            binding.value.footerView.text = DateFormatHelper.getCurrentSlashDate()
            // A comma is appended to the weekday text before it is shown.
            binding.value.phoneView.text = DateFormatHelper.getCurrentShortWeekday() + ","
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds numberContainer with one boxed TextView per character of numberPhone, in order.
     * removeAllViews runs first, so each call replaces the previous digits instead of adding to
     * them. For "000" three boxes each holding 0 are added, and an empty string leaves the
     * container empty.
     */
    private fun setNumberPhone(numberPhone: String) {
        binding.value.numberContainer.removeAllViews() // Clean if exists before.
        numberPhone.forEach { char ->
            TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    // Every box, the first included, gets the same start margin.
                    marginStart = resources.getDimensionPixelSize(R.dimen.phone_digit_margin_start)
                }
                text = char.toString()
                gravity = Gravity.CENTER
                background = ContextCompat.getDrawable(context, R.drawable.bg_phone_digit)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.note_text_size))
                setTextColor(ContextCompat.getColor(context, R.color.note_text_color))
                typeface = ResourcesCompat.getFont(context, R.font.note_font)
                includeFontPadding = false
            }.also { binding.value.numberContainer.addView(it) }
        }
    }

    /**
     * Writes the title and the three service texts, keeps the current address when tvAddress is
     * null, and then rebuilds the phone digits from tvNumberPhone.
     */
    fun setTitleAndServices(tvTitle: String,tvAddress: String?=null,
                            tvService1: String, tvService2: String,
                            tvService3: String, tvNumberPhone: String) {
        binding.value.titleView.text = tvTitle
        binding.value.serviceOneView.text = tvService1
        binding.value.serviceTwoView.text = tvService2
        binding.value.serviceThreeView.text = tvService3
        binding.value.addressView.text = tvAddress ?: binding.value.addressView.text()
        setNumberPhone(tvNumberPhone)
    }

    /**
     * These getters read back the views that setTitleAndServices writes. The phone number has no
     * getter.
     */
    val titleText get() = binding.value.titleView.text()

    val addressText get() = binding.value.addressView.text()

    val sv1Text get() = binding.value.serviceOneView.text()

    val sv2Text get() = binding.value.serviceTwoView.text()

    val sv3Text get() = binding.value.serviceThreeView.text()

    val parentView: View get() = binding.value.headerRow
}
