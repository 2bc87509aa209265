/*
 * Callable that shows a short take-photo toast; the text comes from the passed context, while the
 * toast uses the fragment's context.
 */
package app.timestamp

import android.widget.Toast
import com.torvaren.photosquare.AppResources

class ShowMessageAction(
    private val fragment: CameraTimestampFragment
) : (android.content.Context) -> Unit {

    override fun invoke(context: android.content.Context) {
        Toast.makeText(
            fragment.requireContext(),
            context.getString(AppResources.StringResources.takePhotoMessage),
            Toast.LENGTH_SHORT
        ).show()
    }
}
