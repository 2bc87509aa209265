/*
 * Compact variant of the same panel: the country from the address list in upper case, two
 * coordinate strings, a 12-hour time and a slash date, plus tagged note TextViews appended at
 * runtime. Labels change only through updateAddressViews and setTitleAndText; there is no separate
 * refresh, so the clock labels show the time of the last update. The title is stored in label6,
 * which init hides, so it stays invisible until setRowVisibility(0, true).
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
import app.binding.LinearTextGridBinding
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.TimeStampHelper
import app.font.FontLoader
import app.util.ContextUtils
import com.torvaren.photosquare.R

/**
 * Shows address, coordinate, date and time labels plus added note text views.
 *
 */
class CompactAddressView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(
  context,
  attrs,
  defStyle
) {

  /**
   * Inflated into this view on first access; init triggers it during construction.
   */
  private val binding by lazy {
    LinearTextGridBinding.inflate(
      LayoutInflater.from(context),
      this,
      true
    )
  }

  /**
   *
   * Adds a text view with the given text and tag to the notes container.
   */
  fun addTextView(textString: String, tag: String) {
    val textView = TextView(context).apply {
      setTag(tag)
      layoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      ).apply {
        topMargin = resources.getDimensionPixelSize(R.dimen.topMargin)
      }
      text = textString
      setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize))
      setTextColor(ContextUtils.getColor(this.context, R.color.textColor))
      typeface = FontLoader.getFont(this.context, R.font.font)
      includeFontPadding = false
    }
    // Appended in call order to the notes container, which setVisibilityByTag searches by default.
    binding.llAddNotes.addView(textView)
  }

  fun updateAddressViews(
    latitude: String,
    longitude: String,
    address: List<Address>,
  ) {
    try {
      // A null or empty result from getCountryName2 clears the country label.
      binding.label1.text = if (AddressParser.getCountryName2(address)?.isNotEmpty() == true) {
        // Example: a country name of "Norway" is shown as "NORWAY".
        AddressParser.getCountryName2(address)?.uppercase()
      } else {
        ""
      }
      // Elements 0 and 1 of getAddress go to label3 and label4; a one-element result throws at
      // [1], the catch prints it, and label5 and label2 keep their previous text.
      binding.label3.text = if (TimeStampHelper.getAddress(
          latitude,
          longitude
        )
          .isNotEmpty()
      ) TimeStampHelper.getAddress(
        latitude,
        longitude
      )[0] else
        ""
      binding.label4.text =
        if (TimeStampHelper.getAddress(latitude, longitude).isNotEmpty()) {
          TimeStampHelper.getAddress(latitude, longitude)[1]
        } else {
          ""
        }
      // Reached only if every location assignment succeeded.
      binding.label5.text = DateFormatHelper.getCurrentTimeAmPm()
      binding.label2.text = DateFormatHelper.getCurrentSlashDate()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Shows or hides the row chosen by index; index 4 toggles the background color.
   */
  fun setRowVisibility(
    i: Int,
    visibility: Boolean,
  ) {
    // row3 is disabled on every call; indices outside 0 to 4 change nothing else. Example: (3,
    // false) hides row1 and row2.
    binding.row3.isEnabled = false
    when (i) {
      0 -> {
        binding.label6.visibility = if (visibility) VISIBLE else GONE
      }

      1 -> {
        binding.row4.visibility = if (visibility) VISIBLE else GONE
      }

      2 -> {
        binding.label1.visibility = if (visibility) VISIBLE else GONE
      }

      3 -> {
        binding.row1.visibility = if (visibility) VISIBLE else GONE
        binding.row2.visibility = if (visibility) VISIBLE else GONE
      }

      // True sets the backgroundColor fill, false removes the background.
      4 -> {
        binding.root.background =
          if (visibility) ColorDrawable(
            ContextUtils.getColor(
              this.context,
              R.color.backgroundColor
            )
          ) else null
      }
    }
  }

  /**
   *
   * Sets visibility of child with the matching tag.
   */
  fun setVisibilityByTag(
    parent: View = binding.llAddNotes,
    tag: String,
    visibility: Boolean,
  ) {
    // Depth-first: a match returns from its own level only, skipping its later siblings while
    // enclosing levels keep scanning; tags are compared with equals, so non-String tags never
    // match.
    if (parent is ViewGroup) {
      for (index in 0 until parent.childCount) {
        val child = parent.getChildAt(index)
        if (tag == child.tag) {
          child.visibility =
            if (visibility) VISIBLE else GONE
          return
        } else if (child is ViewGroup) {
          setVisibilityByTag(
            child,
            tag,
            visibility
          )
        }
      }
    }
  }

  /**
   *
   * Sets the title and, when given, the address text.
   */
  fun setTitleAndText(
    tvTitle: String,
    text: String? = null,
  ) {
    // The title goes into label6, the label that index 0 of setRowVisibility toggles.
    binding.label6.text = tvTitle
    // Null keeps the current address text.
    binding.label1.text = text ?: binding.label1.text()
  }

  fun getAddressText(): String = binding.label1.text()

  fun getTitleText(): String = binding.label6.text()

  fun getParentView(): View = binding.llAddNotes

  /**
   * Only label6 is hidden; rows and background keep what the layout sets.
   */
  init {
    setRowVisibility(
      0,
      false
    )
    binding.row3.isEnabled = false
  }
}
