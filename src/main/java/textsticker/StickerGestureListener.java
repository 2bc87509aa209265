package textsticker;

import android.view.MotionEvent;

import com.torvaren.lib.sticker.StickerView;

/**
 * What a corner icon does. StickerView calls onDown when a touch lands on the icon, then onMove
 * for each move and onUp at release, all with the same gesture's events.
 */
public interface StickerGestureListener {
    void onDown(StickerView stickerView, MotionEvent event);

    void onMove(StickerView stickerView, MotionEvent event);

    void onUp(StickerView stickerView, MotionEvent event);
}
