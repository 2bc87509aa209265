/*
 * Shows a detailed address layout by inflating AddressDetailBinding and filling the country, two
 * location lines, a 12-hour time and a month-style date from geocoder results and coordinates.
 * Callers can append centered, tagged text rows to frAddNote and toggle them by tag. setRowVisible
 * maps row numbers 0 to 4 onto layout parts. setTitle and the getters use title and subtitle as
 * the title and address text.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.binding.AddressDetailBinding
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.TimeStampHelper
import app.font.FontLoader
import app.util.ContextUtils
import com.torvaren.photosquare.AppResources
import java.util.Locale

class AddressDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view on first access, which happens inside init through setRowVisible.
     */
    private val binding: AddressDetailBinding by lazy {
        AddressDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }



    init {

        // The title (row 0) and rightColumn (row 3) start hidden, unlike the other address views
        // where row 3 is not hidden by default.
        setRowVisible(row = 0, visible = false)
        setRowVisible(row = 3, visible = false)

        binding.wrapper.isEnabled = false
    }

    fun addTextRow(textString: String ,tag: String) {
        val linearRow = TextView(context).apply {
            this.tag = tag
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Resource dimensions arrive in pixels, hence COMPLEX_UNIT_PX below. Rows are centered
            // and use detailRowFont instead of rowFont.
            params.topMargin = resources.getDimensionPixelSize(AppResources.DimenIds.rowTopMargin)
            layoutParams = params
            gravity = Gravity.CENTER
            text = textString
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(AppResources.DimenIds.rowTextSize))
            setTextColor(ContextUtils.getColor(context, AppResources.ColorIds.rowTextColor))
            typeface = FontLoader.load(
                context,
                AppResources.FontIds.detailRowFont
            )
            // Removes the font's built-in padding so only the top margin spaces rows.
            includeFontPadding = false
        }
        // The row can later be found by its tag through setVisibilityByTag.
        binding.frAddNote.addView(linearRow)
    }


    fun setAddress(latitude: String, longitude: String, address: List<Address>) {
        try {
            // Update text views based on the address information
            binding.subtitle.text =
                if (!AddressParser.shared.getCountryName2(address).isNullOrEmpty()) AddressParser.shared.getCountryName2(
                    address
                )?.uppercase(Locale.ROOT) else ""
            // getAddress runs once per line. A result with one entry makes the [1] lookup throw
            // and skips the time and date.
            binding.line1.text =
                TimeStampHelper.getAddress(latitude, longitude)  .let { if (it.isNotEmpty()) it[0] else "" }

            binding.line2.text =
                TimeStampHelper.getAddress(latitude, longitude)  .let { if (it.isNotEmpty()) it[1] else "" }

            // The time goes to note and the date to label, both taken from the clock when
            // setAddress runs.
            binding.note.text = DateFormatHelper.getCurrentTime12h()
            binding.label.text = DateFormatHelper.getCurrentSpaceMonthDate()


        } catch (e: Exception) {
            // Handle any potential exceptions
            e.printStackTrace()
        }
    }


    fun setRowVisible(row: Int, visible: Boolean) {
        // Every call disables wrapper. Row numbers outside 0 to 4 change nothing else.
        binding.wrapper.isEnabled = false;
        when (row) {
            0 -> binding.title.isVisible = visible
            1 -> binding.infoRow.isVisible = visible
            2 -> binding.subtitle.isVisible = visible
            3 -> {
                // Here row 3 toggles only rightColumn.
                binding.rightColumn.isVisible = visible
            }
            4 -> {
                // Row 4 sets or clears the card background instead of a visibility.
                binding.rootLayout.background = if (visible) ColorDrawable(
                    ContextUtils.getColor(context, AppResources.ColorIds.cardBackground)
                ) else null
            }
        }
    }

    /**
     * Depth-first tag search starting at frAddNote. The first match at each level is set to
     * VISIBLE or GONE and that level returns. A match found by a nested call does not stop the
     * outer loop.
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
        binding.title.text = tvTitle
        // A null addressText writes back the subtitle's current text as read by TextViewReader.
        binding.subtitle.text = addressText ?: TextViewReader.read(binding.subtitle)
    }

    fun getTitleText(): String {
        return TextViewReader.read(binding.title)
    }

    fun getAddressText(): String {
        return TextViewReader.read(binding.subtitle)
    }

    fun getParentView(): View {
        return binding.frAddNote
    }




}
