package app.address

import android.widget.TextView

/** The text a stamp view shows, as a String. */
object TextViewReader {
    fun read(tv: TextView): String = tv.text?.toString() ?: ""

    fun readText(tv: TextView): String = read(tv)
}

fun TextView.text(): String = TextViewReader.read(this)
