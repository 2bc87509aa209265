/*
 * Handles a saved photo by posting a gallery-update event, then, in the fragment's lifecycle
 * scope, releasing the camera, loading the saved file off the main thread and showing it as the
 * preview.
 */
package app.timestamp

import androidx.camera.core.ImageCapture
import androidx.lifecycle.lifecycleScope
import app.binding.adapters.ScaledBitmapLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class OnPhotoSavedAction(
    private val fragment: CameraTimestampFragment,
    private val result: ImageCapture.OutputFileResults
) : (android.content.Context) -> Unit {

    override fun invoke(context: android.content.Context) {
        EventBus.getDefault().post("EVENT_BUS_UPDATE_GALLERY")
        fragment.lifecycleScope.launch {
            if (fragment.flashOn) {
                // Inside this branch flashOn is true, so the argument is false and the torch is
                // switched off before the camera is unbound.
                fragment.camera.cameraControl.enableTorch(!fragment.flashOn)
            }
            fragment.cameraProvider.unbindAll()
            val loaderContext = fragment.requireContext()
            val bitmap = withContext(Dispatchers.IO) {
                ScaledBitmapLoader(loaderContext)
                    .loadFittedBitmapFromUri(loaderContext, result.savedUri, 1920, 1920)
            }
            withContext(Dispatchers.Main) {
                fragment.setPreviewBitmap(bitmap)
            }
            fragment.resetOverlayState()
        }
    }
}
