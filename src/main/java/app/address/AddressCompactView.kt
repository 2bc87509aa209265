/*
 * Shows a compact address layout by inflating LinearViewBinding into itself and filling the
 * country, two location lines, time and date from geocoder results and coordinates. Tagged text
 * rows can be appended to frAddNote and toggled by tag. setRowVisible maps row numbers 0 to 4 onto
 * the layout's rows. setTitle and the getters use value6 as the title and value1 as the address
 * text.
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
import androidx.core.view.isVisible
import app.binding.LinearViewBinding
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.TimeStampHelper
import app.font.FontLoader
import app.util.ContextUtils
import com.torvaren.photosquare.AppResources
import java.util.Locale

class AddressCompactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached on first access; the init block's first setRowVisible call triggers
     * it.
     */
    private val binding: LinearViewBinding by lazy {
        LinearViewBinding.inflate(LayoutInflater.from(context), this, true)
    }



    init {

        // Starts with value6, the title, hidden and with no card background. Row 4 with false
        // clears the background instead of hiding a view.
        setRowVisible(row = 0, visible = false)
        setRowVisible(row = 4, visible = false)
        binding.row4.isEnabled = false
    }

    fun addTextRow(textString: String ,tag: String) {
        // Margin and text size are pixel values from resources, so the size is set with
        // COMPLEX_UNIT_PX to avoid rescaling. Font padding is turned off so the margin alone
        // spaces the rows.
        val linearRow = TextView(context).apply {
            this.tag = tag
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = resources.getDimensionPixelSize(AppResources.DimenIds.rowTopMargin)
            layoutParams = params
            text = textString
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(AppResources.DimenIds.rowTextSize))
            setTextColor(ContextUtils.getColor(context, AppResources.ColorIds.rowTextColor))
            typeface = FontLoader.load(
                context,
                AppResources.FontIds.rowFont
            )
            includeFontPadding = false
        }

        // The tag is what setVisibilityByTag matches against.
        binding.frAddNote.addView(linearRow)
    }






    fun setAddress(latitude: String, longitude: String, address: List<Address>) {
        // A thrown exception leaves the remaining views with their previous text.
        try {
            // Update text views based on the address information

           binding.value1.text =
                if (!AddressParser.shared.getCountryName2(address).isNullOrEmpty()) AddressParser.shared.getCountryName2(
                    address
                )?.uppercase(Locale.ROOT) else ""

               // Each line calls getAddress separately and takes entry 0 or 1. A single-entry
               // result makes the second lookup throw, which skips the time and date.
               binding.value3.text =
                   TimeStampHelper.getAddress(latitude, longitude)  .let { if (it.isNotEmpty()) it[0] else "" }

               binding.value4.text =
                   TimeStampHelper.getAddress(latitude, longitude)  .let { if (it.isNotEmpty()) it[1] else "" }

               binding.value5.text = DateFormatHelper.getCurrentTimeAmPm()

            // value2 holds the date and value5 the time, both read from the current clock at call
            // time.
            binding.value2.text = DateFormatHelper.getCurrentSlashDate()

        } catch (e: Exception) {
            // Handle any potential exceptions
            e.printStackTrace()
        }
    }


    fun setRowVisible(row: Int, visible: Boolean) {
        // row4 is disabled on every call, whatever row number is passed. Numbers outside 0 to 4
        // change nothing else.
        binding.row4.isEnabled = false;
        when (row) {
            0 ->  binding.value6.isVisible = visible
            1 ->  binding.row5.isVisible = visible
            2 ->  binding.value1.isVisible = visible
            3 -> {
                // Row 3 shows or hides row1 and row3 together.
                binding.row1.isVisible = visible
                binding.row3.isVisible = visible
            }
            4 -> {
                binding.rootLayout.background = if (visible) ColorDrawable(
                    ContextUtils.getColor(context, AppResources.ColorIds.cardBackground)
                ) else null
            }
        }
    }

    /**
     * Recursive depth-first search from frAddNote. A tag match sets VISIBLE or GONE and returns
     * from that level only. The outer loop keeps going after a match inside a nested group.
     */
    fun setVisibilityByTag(parent: View = binding.frAddNote, tag: String, visible: Boolean) {
        if (parent is ViewGroup) {
            for (i in 0 until parent.childCount) {
                val childView = parent.getChildAt(i)
                if (tag == childView.tag) {
                    childView.visibility = if (visible) View.VISIBLE else View.GONE
                    return
                } else if (childView is ViewGroup) {
                    setVisibilityByTag(childView, tag, visible)
                }
            }
        }
    }



    fun setTitle(tvTitle: String, addressText: String? = null) {
        binding.value6.text = tvTitle
        // If addressText is null, value1 is set to whatever TextViewReader returns for it now,
        // keeping the current address.
        binding.value1.text = addressText ?: TextViewReader.read(binding.value1)
    }

    fun getTitleText(): String {
        return TextViewReader.read(binding.value6)
    }

    fun getAddressText(): String {
        return TextViewReader.read(binding.value1)
    }

    fun getParentView(): View {
        return binding.frAddNote
    }






}
