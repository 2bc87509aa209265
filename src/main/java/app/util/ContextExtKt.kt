/*
 * Context helpers: a typed system-service lookup, and two wrappers that get a TypedArray, run a
 * block on it and then recycle it.
 */
package app.util

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

/**
 * The result is null when ContextCompat finds no service for T.
 */
inline fun <reified T : Any> Context.requireSystemService(): T? = ContextCompat.getSystemService(this, T::class.java)

inline fun Context.withTypedArray(@StyleRes resId: Int, attrs: IntArray, block: TypedArray.() -> Unit) {
    val typedArray = obtainStyledAttributes(resId, attrs)
    typedArray.block()
    typedArray.recycle()
}

fun Context.withStyledAttributes(
        set: AttributeSet? = null,
        attrs: IntArray,
        @AttrRes defStyleAttr: Int = 0,
        @StyleRes defStyleRes: Int = 0,
        block: TypedArray.() -> Unit
) {
    // With a null set, only defStyleAttr and defStyleRes supply the attribute values.
    val typedArray = obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
    typedArray.block()
    typedArray.recycle()
}
