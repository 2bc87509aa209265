/*
 * Shows an address card by inflating SummaryBinding into this LinearLayout and filling its title,
 * two location lines, time and date from geocoder results plus coordinates. Callers can also
 * append tagged text rows to frAddNote and later show or hide them by tag. setRowVisible maps row
 * numbers 0 to 4 onto parts of the layout. setTitle and the getters read and write the note and
 * title text.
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
import app.binding.SummaryBinding
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.TimeStampHelper
import app.font.FontLoader
import app.util.ContextUtils
import com.torvaren.photosquare.AppResources

class AddressCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated on first access and attached to this view. The init block touches it
     * first, so the layout exists once construction ends.
     */
    private val binding: SummaryBinding by lazy {
        SummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }



    init {

        // Row 0 is the note view, so the card starts without a note until setRowVisible(0, true)
        // is called.
        setRowVisible(row = 0, visible = false)
        binding.wrapper.isEnabled = false
    }

    fun addTextRow(textString: String ,tag: String) {
        val linearRow = TextView(context).apply {
            this.tag = tag
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Margin and text size are read as pixel values, so setTextSize uses COMPLEX_UNIT_PX
            // to keep the size from being scaled a second time.
            params.topMargin = resources.getDimensionPixelSize(AppResources.DimenIds.rowTopMargin)
            layoutParams = params
            text = textString
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(AppResources.DimenIds.rowTextSize))
            setTextColor(ContextUtils.getColor(context, AppResources.ColorIds.rowTextColor))
            typeface = FontLoader.load(
                context,
                AppResources.FontIds.rowFont
            )

            // Drops the font's extra top and bottom padding so row spacing comes only from the
            // resource margin.
            includeFontPadding = false
        }
        // The tag set above lets setVisibilityByTag find this row later.
        binding.frAddNote.addView(linearRow)
    }


    fun setAddress(latitude: String, longitude: String, address: List<Address>) {
        // Any exception skips the assignments after the failing line, and the views it did not
        // reach keep their old text.
        try {
            // Update text views based on the address information
            binding.title.text =
                if (AddressParser.shared.splitAddressParts(address)!!.isNotEmpty()) AddressParser.shared.splitAddressParts(
                    address
                )!![0] else ""
            // getAddress is called once for each line. If its result has only one entry, the [1]
            // lookup below throws, and the time and date are not updated.
            binding.label.text =
                TimeStampHelper.getAddress(latitude, longitude).let { if (it.isNotEmpty()) it[0] else "" }
            binding.value.text =
                TimeStampHelper.getAddress(latitude, longitude).let { if (it.isNotEmpty()) it[1] else "" }
            binding.timeText.text = DateFormatHelper.getCurrentTimeAmPm()
            binding.subtitle.text = DateFormatHelper.getCurrentSlashDate()


        } catch (e: Exception) {
            // Handle any potential exceptions
            e.printStackTrace()
        }
    }


    fun setRowVisible(row: Int, visible: Boolean) {
        // Every call disables wrapper, even for row numbers outside 0 to 4, which otherwise change
        // nothing.
        binding.wrapper.isEnabled = false;
        when (row) {
            0 -> binding.note.isVisible = visible
            1 -> binding.infoRow.isVisible = visible
            2 -> binding.title.isVisible = visible
            3 -> {
                binding.centerColumn.isVisible = visible
                binding.rightColumn.isVisible = visible
            }
            4 -> {
                // Row 4 switches the card background instead of a visibility. Passing false sets
                // it to null, so the card has no background.
                binding.rootLayout.background = if (visible) ColorDrawable(
                    ContextUtils.getColor(context, AppResources.ColorIds.cardBackground)
                ) else null
            }
        }
    }

    /**
     * Searches depth first from frAddNote by default and sets the first matching child to VISIBLE
     * or GONE, where GONE frees its space. The return ends only the current level. A match inside
     * a nested group does not stop the caller's loop, so a later match in an outer group is
     * changed too.
     */
    fun setVisibilityByTag(parent: View  = binding.frAddNote, tag: String, visible: Boolean) {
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
        binding.note.text = tvTitle
        // A null addressText writes back what TextViewReader reads from the current title, so only
        // the note changes.
        binding.title.text = addressText ?: TextViewReader.read(binding.title)
    }

    fun getTitleText(): String {
        return TextViewReader.read(binding.note)
    }

    fun getAddressText(): String {
        return TextViewReader.read(binding.title)
    }

    fun getParentView(): View {
        return binding.frAddNote
    }






}
