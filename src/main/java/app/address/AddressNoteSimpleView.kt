/*
 * Builds a LinearLayout panel from InfoPanelBinding6 and fills its numbered labels with country,
 * coordinate, date, weekday and time text. Unlike the other panels, init only disables rowFive and
 * hides nothing, so every row starts visible. labelSeven serves as the title and labelOne as the
 * address in setTitleAndAddress and the getters. Tagged rows added with addRow go into frAddNote,
 * where setViewVisibleByTag looks for them.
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
import app.binding.InfoPanelBinding6
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.TimeStampHelper
import com.torvaren.photosquare.AppResources

class AddressNoteSimpleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: InfoPanelBinding6 by lazy {
        // The binding is attached to this view on inflation. Because init reads rowFive, the
        // layout is inflated during construction and not on first use.
        InfoPanelBinding6.inflate(LayoutInflater.from(context), this, true)
    }


    init {

        binding.rowFive.isEnabled = false
    }

    fun addRow(textString: String, tag: String) {
        val textView = TextView(context).apply {

            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT).apply {
                topMargin = resources.getDimensionPixelSize(AppResources.DimenIds.topMargin)
            }

            this.text = textString
            // getDimension already returns pixels, so using COMPLEX_UNIT_PX keeps the size from
            // being scaled for density again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(AppResources.DimenIds.textSize))
            setTextColor(ContextCompat.getColor(context,AppResources.ColorIds.textColor))
            typeface = ResourcesCompat.getFont(context, AppResources.FontIds.font)
            includeFontPadding = false
            // setViewVisibleByTag later matches this tag with equals.
            setTag(tag)
        }

        binding.frAddNote.addView(textView)
    }

    fun updateAddress(latitude: String, longitude: String, address: List<Address>) {
        // If getAddress returns fewer than two entries, indexing [1] throws. The catch prints the
        // error and leaves labelFive, labelSix, labelTwo and labelThree unchanged, while labelOne
        // and labelFour keep their new text.
        try {
            val add= AddressParser.getCountryName2(address)
            // getCountryName2 is called twice; a null first result leaves labelOne empty.
            binding.labelOne.setText(if (!add.isNullOrEmpty()) AddressParser.getCountryName2(address) else "")

            // Entry 0 of the coordinate list goes to labelFour and entry 1 goes to labelFive.
            binding.labelFour.setText(
                if (TimeStampHelper.getAddress(latitude, longitude).isNotEmpty())
                    TimeStampHelper.getAddress(latitude, longitude)[0]
                else ""
            )


            binding.labelFive.setText(
                if (TimeStampHelper.getAddress(latitude, longitude).isNotEmpty())
                    TimeStampHelper.getAddress(latitude, longitude)[1]
                else ""
            )

            binding.labelSix.setText(DateFormatHelper.getCurrentTime24hAlt())
            binding.labelTwo.setText(DateFormatHelper.getCurrentSlashDate())
            binding.labelThree.setText(DateFormatHelper.getCurrentShortWeekday()+",")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setRowVisible(row: Int, isVisible: Boolean) {
        binding.rowFive.isEnabled = false
        // Rows map as follows: 0 is labelSeven, 1 is rowSix, 2 is labelOne, 3 is rowThree and
        // rowFour together, and 4 is the background color. Other numbers only reach the rowFive
        // disabling above.
        when (row) {
            0 -> binding.labelSeven.visibility = if (isVisible) VISIBLE else GONE
            1 -> binding.rowSix.visibility = if (isVisible) VISIBLE else GONE
            2 -> binding.labelOne.visibility = if (isVisible) VISIBLE else GONE
            3 -> {
                binding.rowThree.visibility = if (isVisible) VISIBLE else GONE
                binding.rowFour.visibility = if (isVisible) VISIBLE else GONE
            }
            4 -> binding.rootLayout.background = if (isVisible)
                ColorDrawable(ContextCompat.getColor(context,AppResources.ColorIds.backgroundColor))
            else null
        }
    }

    /**
     * Searches depth-first from frAddNote. The return exits only the current recursion level, so
     * an outer loop continues past a match that was found in a nested group.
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
        binding.labelSeven.text = tvTitle
        // A null tvAddress writes labelOne's own current text, as read by TextViewReader, back
        // into it.
        binding.labelOne.text = tvAddress ?: TextViewReader.readText(binding.labelOne)

    }

    fun getAddressText(): String = TextViewReader.readText(binding.labelOne)

    fun getTitleText(): String = TextViewReader.readText(binding.labelSeven)

    fun getParentView(): View = binding.frAddNote
}
