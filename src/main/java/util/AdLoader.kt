package util

import android.view.View
import app.binding.adapters.AdManager

/** Loads a banner/native placement into a list item's ad frame (same as AdManager.loadAd). */
object AdLoader {
    @JvmStatic
    fun loadInto(name: String, view: View) = AdManager.loadAd(name, view)
}
