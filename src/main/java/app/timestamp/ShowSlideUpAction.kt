/*
 * Makes a view visible and slides it up into place from one view-height below over 300 ms.
 */
package app.timestamp

import android.animation.ObjectAnimator
import android.view.View

class ShowSlideUpAction(
    private val view: View
) : () -> Unit {

    override fun invoke() {
        view.visibility = View.VISIBLE
        val animation = ObjectAnimator.ofFloat(view, "translationY", view.height.toFloat(), 0f).apply {
            duration = 300
        }
        animation.start()
    }
}
