/*
 * Builds a header-style note from the ItemHeaderBinding layout and fills it from a location and
 * the current date. The layout is inflated into this LinearLayout when init first reads binding.
 * init hides textSeven, the background and the headerTwo and headerThree rows, and disables
 * headerFour. setRowVisible maps five indexes to parts, and setViewVisibilityByTag and addTextRow
 * work under headerOne. fillAddress writes address, location and date text, and setTitleAndAddress
 * writes the textSeven and textOne fields that titleText and addressText read back.
 */
package app.address

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.ItemHeaderBinding
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.LocationHelper
import com.torvaren.photosquare.R

class TitleNoteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: Lazy<ItemHeaderBinding> =
        lazy { ItemHeaderBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        // Index 0 hides textSeven, index 4 clears the background and index 3 hides headerTwo and
        // headerThree.
        setRowVisible(0, false)
        setRowVisible(4, false)
        setRowVisible(3, false)
        binding.value.headerFour.isEnabled = false
    }

    // Shows or hides one part of the note by index; index 4 toggles the background.
    fun setRowVisible(row: Int, visible: Boolean) {
        // headerFour is disabled on every call. Any index outside 0..4 changes nothing else.
        binding.value.headerFour.isEnabled = false
        when (row) {
            0 -> binding.value.textSeven.visibility = if (visible) VISIBLE else GONE
            1 -> binding.value.headerFive.visibility = if (visible) VISIBLE else GONE
            2 -> binding.value.textOne.visibility = if (visible) VISIBLE else GONE
            3 -> {
                binding.value.headerTwo.visibility = if (visible) VISIBLE else GONE
                binding.value.headerThree.visibility = if (visible) VISIBLE else GONE
            }

            4 -> binding.value.rootLayout.background =
                if (visible) ColorDrawable(ContextCompat.getColor(context, R.color.note_background_color))
                else null
        }
    }

    /**
     * Depth-first search from headerOne by default, which shows or hides the first child whose tag
     * equals tag. The return ends only the current group's loop, and a non-ViewGroup parent
     * changes nothing.
     */
    fun setViewVisibilityByTag(
        parent: View = binding.value.headerOne,
        tag: String, show: Boolean,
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
     * Appends a full-width tagged TextView to the end of headerOne, sized in pixels from the dimen
     * resource, so that setViewVisibilityByTag can later find it.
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
        }.also { binding.value.headerOne.addView(it) }
    }

    fun fillAddress(latitude: String, longitude: String, address: List<Address>) {
        try {
            // splitAddressParts is called twice and forced non-null with !!. A null result throws,
            // and the catch then leaves every field unchanged. An empty list shows nothing;
            // otherwise the first part goes into textOne.
            binding.value.textOne.text =
                if (AddressParser.shared.splitAddressParts(address)!!.isNotEmpty()) AddressParser.shared.splitAddressParts(
                    address
                )!![0] else ""
            binding.value.textFour.text =
                if (LocationHelper.getAddress(latitude, longitude).isNotEmpty()) LocationHelper.getAddress(latitude, longitude)[0] else ""
            // Index 1 is read whenever the list is non-empty, so a one-entry result throws here
            // and the date fields keep their old text.
            binding.value.textFive.text =
                if (LocationHelper.getAddress(latitude, longitude).isNotEmpty()) LocationHelper.getAddress(latitude, longitude)[1] else ""

            binding.value.textSix.text = DateFormatHelper.getCurrentTime12h()
            // A comma is appended to both the date text and the weekday text.
            binding.value.textTwo.text = DateFormatHelper.getCurrentCommaMonthDate() + ","
            binding.value.textThree.text = DateFormatHelper.getCurrentWeekday() + ","
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null tvAddress keeps textOne as it is, so only the title in textSeven changes.
     */
    fun setTitleAndAddress(tvTitle: String,tvAddress: String? = null) {
        binding.value.textSeven.text = tvTitle
        binding.value.textOne.text = tvAddress ?: binding.value.textOne.text()
    }

    val addressText get() = binding.value.textOne.text()

    val titleText get() = binding.value.textSeven.text()

    val parentView: View get() = binding.value.headerOne
}
