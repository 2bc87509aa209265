/*
 * Builds a note panel from the SettingsBinding layout and fills its text fields from a location
 * and the current date and time. The layout is inflated into this LinearLayout the first time
 * binding is read, and init makes that first read. Construction hides the counter and the first
 * and second rows, and disables the third row. Callers then toggle parts by index with
 * setRowVisible, toggle them by tag with setViewVisibilityByTag, or append tagged text rows to
 * headerRow with addTextRow. fillAddress writes place text and time stamps, setTitleAndAddress
 * overwrites the counter and title fields, and the read-only properties read those fields back.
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
import app.binding.SettingsBinding
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.LocationHelper
import com.torvaren.photosquare.R

class AddressNoteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation waits until value is first read, and the inflated views are attached to this view
     * because attachToParent is true. Every member reaches views through binding.value, so the
     * first such read creates the layout.
     */
    private val binding: Lazy<SettingsBinding> = lazy {
        SettingsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {

        // Index 0 hides counterView and index 3 hides both firstRow and secondRow, so a new note
        // starts without them.
        setRowVisible(0, false)
        setRowVisible(3, false)
        binding.value.thirdRow.isEnabled = false
    }

    // Shows or hides one part of the note by index; index 4 toggles the background.
    fun setRowVisible(row: Int, visible: Boolean) {
        // thirdRow is disabled on every call, whatever the index. An index outside 0..4 changes
        // nothing else.
        binding.value.thirdRow.isEnabled = false
        when (row) {
            0 -> {
                binding.value.counterView.visibility = if (visible) View.VISIBLE else View.GONE
            }
            1 -> {
                binding.value.fourthRow.visibility = if (visible) View.VISIBLE else View.GONE
            }
            2 -> {
                binding.value.titleView.visibility = if (visible) View.VISIBLE else View.GONE
            }
            3 -> {
                binding.value.firstRow.visibility = if (visible) View.VISIBLE else View.GONE
                binding.value.secondRow.visibility = if (visible) View.VISIBLE else View.GONE
            }
            4 -> {
                // Passing false sets the background to null, which removes the drawable instead of
                // painting another color.
                binding.value.rootLayout.background =
                    if (visible) ColorDrawable(ContextCompat.getColor(context, R.color.note_background_color))
                    else null
            }
        }
    }

    /**
     * Searches depth first from parent, which is headerRow by default, and sets the first child
     * whose tag equals tag to VISIBLE or GONE. The return ends only the scan of the group that
     * holds the match, so after a match inside a nested group the outer loops keep scanning later
     * siblings. A parent that is not a ViewGroup leaves everything unchanged.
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
     * Appends a centered, full-width TextView to the end of headerRow and gives it tag so that
     * setViewVisibilityByTag can find it later. The size is read as a pixel dimension and passed
     * with COMPLEX_UNIT_PX, so the dimen resource alone sets it.
     */
    fun addTextRow(textString: String, tag: String) {
        TextView(context).apply {
            this.tag = tag
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.note_row_margin_top)
            }
            gravity = Gravity.CENTER
            text = textString
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.note_text_size))
            setTextColor(ContextCompat.getColor(context, R.color.note_text_color))
            typeface = ResourcesCompat.getFont(context, R.font.address_note_font)
            includeFontPadding = false
        }.also { binding.value.headerRow.addView(it) }
    }

    fun fillAddress(latitude: String, longitude: String, address: List<Address>) {
        // Any failure is caught and logged. Fields set before it keep their new text, and later
        // ones, the date fields included, keep the old.
        try {
            // The country name is requested twice, once for the check and once for the text. A
            // null or empty result gives an empty title; any other result is shown upper-cased.
            binding.value.titleView.text =
                if (AddressParser.shared.getCountryName2(address)?.isNotEmpty() == true) AddressParser.shared.getCountryName2(
                    address
                )
                    ?.uppercase() else ""
            // LocationHelper.getAddress is called again for each check and each read. A non-empty
            // result needs at least two entries, because with one entry index 1 throws and the
            // catch leaves footerView and the date fields unchanged.
            binding.value.captionView.text =
                if (LocationHelper.getAddress(latitude, longitude).isNotEmpty()) LocationHelper.getAddress(latitude, longitude)[0] else ""
            binding.value.footerView.text =
                if (LocationHelper.getAddress(latitude, longitude).isNotEmpty()) LocationHelper.getAddress(latitude, longitude)[1] else ""

            // Time, date and weekday come from the clock when this runs, not from the location or
            // the address list.
            binding.value.valueTwoView.text = DateFormatHelper.getCurrentTime12h()
            binding.value.subtitleView.text = DateFormatHelper.getCurrentDotSpaceDate()
            binding.value.valueView.text = DateFormatHelper.getCurrentShortWeekday()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null tvAddress keeps the title text already shown, so only the counter text changes.
     */
    fun setTitleAndAddress(tvTitle: String,tvAddress: String? = null) {
        binding.value.counterView.text = tvTitle
        binding.value.titleView.text = tvAddress ?: binding.value.titleView.text()
    }

    /**
     * addressText reads titleView and titleText reads counterView, the same views that
     * setTitleAndAddress writes.
     */
    val addressText get() = binding.value.titleView.text()

    val titleText get() = binding.value.counterView.text()

    val parentView: View get() = binding.value.headerRow
}
