/*
 * Refreshes the overlay, then passes AdManager.showInterstitial a callback that swaps the
 * EditActivity's fragment for a SaveFragment holding the bitmap.
 */
package app.timestamp

import android.graphics.Bitmap
import app.adjust.SaveFragment
import app.binding.adapters.AdManager
import com.torvaren.photosquare.ui.activity.EditActivity

fun CameraTimestampFragment.savePhoto(bitmap: Bitmap) {
    refreshOverlay()
    AdManager.showInterstitial("inter_screen_edit_from_camera_btn_take_photo_success") {
        (requireActivity() as EditActivity).replaceFragment(
            SaveFragment.newInstance(
                bitmap,
                8
            )
        )
    }
}
