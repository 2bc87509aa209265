/*
 * Variant of the panel with a long-month date, 24-hour time and centered note TextViews placed in
 * frAddNote. updateAddressViews writes the country with a trailing comma, and getAddressText
 * strips commas so callers get the bare name back. Construction hides the title and row2 and
 * clears the background; the date and time labels are not filled until updateAddressViews runs.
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
import app.binding.LinearTextGridBinding2
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.TimeStampHelper
import app.font.FontLoader
import app.util.ContextUtils
import com.torvaren.photosquare.R

/**
 * Shows address, coordinate, date and time labels plus added centered note text views.
 *
 */
class FrameAddNoteView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(
  context,
  attrs,
  defStyle
) {

  /**
   * Inflated into this view on first access; init triggers it.
   */
  private val binding by lazy {
    LinearTextGridBinding2.inflate(
      LayoutInflater.from(context),
      this,
      true
    )
  }

  /**
   *
   * Adds a centered text view with the given text and tag to the notes container.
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
      // Centers the text inside the full-width view, so each note sits centered in the container.
      gravity = Gravity.CENTER
      text = textString
      setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize))
      setTextColor(ContextUtils.getColor(this.context, R.color.textColor))
      typeface = FontLoader.getFont(this.context, R.font.font)
      includeFontPadding = false
    }
    // Goes into frAddNote, the default root for setVisibilityByTag.
    binding.frAddNote.addView(textView)
  }

  fun updateAddressViews(
    latitude: String,
    longitude: String,
    address: List<Address>,
  ) {
    // The first exception ends the remaining assignments. A null country name leaves label1
    // empty.
    try {
      // Example: a country of "Italy" is shown as "Italy,".
      binding.label1.text = if (!AddressParser.getCountryName2(address).isNullOrEmpty()) {
        "${AddressParser.getCountryName2(address)},"
      } else {
        ""
      }
      // label3 and label4 get elements 0 and 1; with a one-element result, [1] throws and label4,
      // label5 and label2 keep their previous text.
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
      binding.label5.text = DateFormatHelper.getCurrentTime24hAlt()
      binding.label2.text = DateFormatHelper.getCurrentLongMonthDate()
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
    // row4 is disabled on every call; unmatched indices change nothing else.
    binding.row4.isEnabled = false
    when (i) {
      0 -> {
        binding.title.visibility = if (visibility) VISIBLE else GONE
      }

      1 -> {
        binding.label5.visibility = if (visibility) VISIBLE else GONE
      }

      2 -> {
        binding.label1.visibility = if (visibility) VISIBLE else GONE
      }

      3 -> {
        binding.row2.visibility = if (visibility) VISIBLE else GONE
      }

      // True sets backgroundColor, false removes the background, which init does.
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
    parent: View = binding.frAddNote,
    tag: String,
    visibility: Boolean,
  ) {
    // Depth-first: a match returns from its own level only; enclosing levels keep scanning, and
    // non-String tags never equal the given tag.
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
    binding.title.text = tvTitle
    // Null keeps label1's current text, comma included.
    binding.label1.text = text ?: binding.label1.text()
  }

  /**
   * Removes every comma, not only the trailing one: "Italy," gives "Italy", and "Rome, Italy" set
   * through setTitleAndText gives "Rome Italy".
   */
  fun getAddressText(): String = binding.label1.text().replace(
    ",",
    ""
  )

  fun getTitleText(): String = binding.title.text()

  fun getParentView(): View = binding.frAddNote

  /**
   * Hides the title (index 0) and row2 (index 3), and removes the background (index 4).
   */
  init {

    setRowVisibility(
      0,
      false
    )
    setRowVisibility(
      3,
      false
    )
    setRowVisibility(
      4,
      false
    )
    binding.row4.isEnabled = false
  }
}
