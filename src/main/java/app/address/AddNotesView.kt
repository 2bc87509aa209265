/*
 * Builds a stamp-style panel: location labels filled from an address list and coordinate strings,
 * date, time and weekday labels, and note TextViews appended at runtime. Callers push data through
 * updateAddressViews and setTitleAndText, toggle parts by index or tag, and read text back through
 * the getters. Construction inflates the layout, hides row1, row2 and row4, and fills the clock
 * labels.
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
import app.binding.AddNotesBinding
import app.binding.adapters.DateFormatHelper
import app.binding.adapters.TimeStampHelper
import app.font.FontLoader
import app.util.ContextUtils
import com.torvaren.photosquare.R

/**
 * Shows address, coordinate, date and time labels plus added note text views.
 *
 */
class AddNotesView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(
  context,
  attrs,
  defStyle
) {

  /**
   * Inflated on first access and attached to this view; init touches it, so inflation happens
   * during construction.
   */
  private val binding by lazy {
    AddNotesBinding.inflate(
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
      // Pixel units because getDimension already returns px; the default sp unit would scale the
      // size again.
      setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSize))
      setTextColor(ContextUtils.getColor(this.context, R.color.textColor))
      typeface = FontLoader.getFont(this.context, R.font.font)
      includeFontPadding = false
    }
    // Notes are appended in call order; duplicate tags are allowed.
    binding.llAddNotes.addView(textView)
  }

  fun updateAddressViews(
    latitude: String,
    longitude: String,
    address: List<Address>,
  ) {
    // An exception, such as a null from splitAddressParts reaching !! or a one-element getAddress
    // result indexed at [1], is printed and stops the remaining assignments, so later labels keep
    // their previous text.
    try {
      binding.label1.text =
        if (AddressParser.splitAddressParts(address)!!.isNotEmpty()) {
          AddressParser.splitAddressParts(address)!![0]
        } else {
          ""
        }
      // Only emptiness is checked before elements 0 and 1 are read for label4 and label5.
      binding.label4.text =
        if (TimeStampHelper.getAddress(
            latitude,
            longitude
          ).isNotEmpty()
        ) {
          TimeStampHelper.getAddress(
            latitude,
            longitude
          )[0]
        } else {
          ""
        }
      binding.label5.text =
        if (TimeStampHelper.getAddress(
            latitude,
            longitude
          ).isNotEmpty()
        ) {
          TimeStampHelper.getAddress(
            latitude,
            longitude
          )[1]
        } else {
          ""
        }
      binding.label6.text = DateFormatHelper.getCurrentTime24hAlt()
      binding.label2.text = DateFormatHelper.getCurrentDotDate()
      binding.label3.text = DateFormatHelper.getCurrentWeekday()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun refreshLabels() {
    binding.label6.text = DateFormatHelper.getCurrentTime24hAlt()
    binding.label3.text = DateFormatHelper.getCurrentWeekday()
    binding.label2.text = DateFormatHelper.getCurrentDotDate()
  }

  /**
   * Shows or hides the row chosen by index; index 4 toggles the background color.
   */
  fun setRowVisibility(
    i: Int,
    visibility: Boolean,
  ) {
    // row3 is disabled on every call; indices outside 0 to 4 change nothing else.
    binding.row3.isEnabled = false
    when (i) {
      0 -> {
        binding.row4.visibility = if (visibility) VISIBLE else GONE
      }

      1 -> {
        binding.label6.visibility = if (visibility) VISIBLE else GONE
      }

      2 -> {
        binding.label1.visibility = if (visibility) VISIBLE else GONE
      }

      3 -> {
        binding.row1.visibility = if (visibility) VISIBLE else GONE
        binding.row2.visibility = if (visibility) VISIBLE else GONE
      }

      // For index 4, true sets the backgroundColor fill and false removes the background.
      4 -> {
        binding.root.background =
          if (visibility) ColorDrawable(
            ContextUtils.getColor(this.context, R.color.backgroundColor)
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
    // Depth-first: a match returns from its own level only, so its later siblings are skipped, but
    // an enclosing level keeps scanning. A non-ViewGroup parent, or a tag that is not an equal
    // String, changes nothing.
    if (parent is ViewGroup) {
      val group = parent as ViewGroup
      for (index in 0 until group.childCount) {
        val child = group.getChildAt(index)
        if (tag == child.getTag()) {
          child.setVisibility(if (visibility) VISIBLE else GONE)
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
   * Sets the title and, when given, the address text, then refreshes the date and time labels.
   */
  fun setTitleAndText(
    tvTitle: String,
    text: String? = null,
  ) {
    binding.title.text = tvTitle
    // Null keeps label1's current text; an empty string clears it.
    binding.label1.text = text ?: binding.label1.text()
    refreshLabels()
  }

  fun getAddressText(): String = binding.label1.text()

  fun getTitleText(): String = binding.title.text()

  fun getParentView(): View = binding.llAddNotes

  /**
   * Placed after the binding declaration, whose delegate it needs.
   */
  init {
    binding.root.background = null
    setRowVisibility(
      3,
      false
    )
    setRowVisibility(
      0,
      false
    )
    refreshLabels()
    binding.row3.isEnabled = false
  }
}
