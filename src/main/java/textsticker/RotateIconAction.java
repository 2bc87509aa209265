package textsticker;

import android.view.MotionEvent;

import com.torvaren.lib.sticker.StickerView;

/**
 * Dragging the icon turns the current sticker about its centre without changing its size.
 */
public class RotateIconAction implements StickerGestureListener {
    public RotateIconAction() {
    }

    /**
     * The int argument is not used.
     */
    public RotateIconAction(int i) {
    }

    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
        stickerView.rotateCurrentSticker(event);
    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
    }
}
