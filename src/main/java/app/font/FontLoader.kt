/*
 * load only delegates to getFont, and @JvmStatic lets Java callers use both as static methods.
 */
package app.font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource (res/font). */
object FontLoader {
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)

    @JvmStatic
    fun load(context: Context, id: Int): Typeface? = getFont(context, id)
}
