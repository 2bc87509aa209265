/*
 * Builds a LinearLayout panel from the DetailBinding layout and fills it with address, coordinate
 * and clock text. The binding is lazy, but the init block touches it, so inflation happens while
 * the view is being constructed. updateAddress fills title, label, value, time and subtitle.
 * setTitleAndAddress and the two getters write and read the note and title views. addRow appends
 * tagged TextViews to frAddNote, and setViewVisibleByTag finds them again by that same tag string.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.DetailBinding
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.TimeStampHelper
import com.torvaren.photosquare.AppResources

class AddressNoteLiteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: DetailBinding by lazy {
        // Passing this with attachToParent true adds the inflated layout as a child of this view,
        // so no separate addView is needed.
        DetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // The note row starts hidden and shows only after setRowVisible(0, true).
        setRowVisible(0,false)
        setRowVisible(8,false)
        binding.wrapper.isEnabled = false
    }

    fun addRow(textString: String, tag: String) {
        val textView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT).apply {
                topMargin = resources.getDimensionPixelSize(AppResources.DimenIds.topMargin)
            }

            this.text = textString
            // Resources.getDimension already returns a pixel value, so the size is applied in px
            // to avoid scaling it for density a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(AppResources.DimenIds.textSize))
            setTextColor(ContextCompat.getColor(context,AppResources.ColorIds.textColor))
            typeface = ResourcesCompat.getFont(context, AppResources.FontIds.font)
            includeFontPadding = false
            // This tag is the key that setViewVisibleByTag compares with equals, so later lookups
            // must pass the identical string.
            setTag(tag)
        }
        binding.frAddNote.addView(textView)
    }

    fun updateAddress(latitude: String, longitude: String, address: List<Address>) {
        // Any exception, such as a null list from splitAddressParts or a getAddress list with
        // fewer than two entries, is printed and the rest is skipped. Views set before the failure
        // keep their new text, and the later ones keep their old text.
        try {

            binding.title.setText(
                if (AddressParser.splitAddressParts(address)!!.isNotEmpty())
                    AddressParser.splitAddressParts(address)!![0]
                else ""
            )

            binding.label.setText(
                if (TimeStampHelper.getAddress(latitude, longitude).isNotEmpty())
                    TimeStampHelper.getAddress(latitude, longitude)[0]
                else ""
            )

            binding.value.setText(
                if (TimeStampHelper.getAddress(latitude, longitude).isNotEmpty())
                    TimeStampHelper.getAddress(latitude, longitude)[1]
                else ""
            )

            binding.time.setText(DateFormatHelper.getCurrentTime24hAlt())
            binding.subtitle.setText(DateFormatHelper.getCurrentShortMonthDate())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    fun setRowVisible(row: Int, isVisible: Boolean) {
        binding.wrapper.isEnabled = false
        // Rows map as follows: 0 is note, 1 is time, 2 is title, 3 is both columns, and 4 is the
        // background color. Any other number changes nothing.
        when (row) {
            0 -> binding.note.visibility = if (isVisible) VISIBLE else GONE
            1 -> binding.time.visibility = if (isVisible) VISIBLE else GONE
            2 -> binding.title.visibility = if (isVisible) VISIBLE else GONE
            3 -> {
                binding.rightColumn.visibility = if (isVisible) VISIBLE else GONE
                binding.centerColumn.visibility = if (isVisible) VISIBLE else GONE
            }
            4 ->  binding.rootLayout.background = if (isVisible)
                ColorDrawable(ContextCompat.getColor(context,AppResources.ColorIds.backgroundColor))
            else null
        }
    }

    /**
     * This is a depth-first search that starts at frAddNote by default. The return ends only the
     * current level. After a match inside a nested group, the outer loop keeps scanning its
     * remaining children.
     */
    fun setViewVisibleByTag(parent: View = binding.frAddNote, tag: String, isVisible: Boolean) {
        if (parent is ViewGroup) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val childTag = child.tag
                if (tag == childTag) {
                    child.visibility = if (isVisible) VISIBLE else GONE
                    return
                }
                if (child is ViewGroup) {
                    setViewVisibleByTag(child, tag, isVisible)
                }
            }
        }
    }

    fun setTitleAndAddress(tvTitle: String, tvAddress: String? = null) {
        binding.note.text = tvTitle
        // When no address is passed, the title's current text is read back through TextViewReader
        // and set again.
        binding.title.text = tvAddress ?: TextViewReader.readText(binding.title)
    }

    fun getAddressText(): String = TextViewReader.readText(binding.title)

    fun getTitleText(): String = TextViewReader.readText(binding.note)

    fun getParentView(): View = binding.frAddNote
}
