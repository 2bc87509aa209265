/*
 * Corner icon action: each move scales and turns the current sticker, and release tells the view's
 * operation listener the zoom has finished, only when both a listener and a current sticker exist.
 */
package textsticker;

import android.view.MotionEvent;

import com.torvaren.lib.sticker.StickerView;

/**
 * Dragging the icon scales and turns the current sticker about its centre, following the finger.
 */
public class ZoomIconAction implements StickerGestureListener {
    public ZoomIconAction() {
    }

    /**
     * The int argument is not read; this builds the same action as the no-argument constructor.
     */
    public ZoomIconAction(int i) {
    }

    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null && stickerView.getCurrentSticker() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
