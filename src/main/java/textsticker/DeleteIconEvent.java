/*
 * Icon handler that acts only on release: down and move do nothing, and lifting the finger removes
 * the sticker view's current sticker.
 */
package textsticker;

import android.view.MotionEvent;

import com.torvaren.lib.sticker.StickerView;

/**
 * Releasing the icon removes the current sticker.
 */
public class DeleteIconEvent implements StickerGestureListener {
    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
