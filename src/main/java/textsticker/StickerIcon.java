package textsticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.torvaren.lib.sticker.StickerView;

/**
 * A corner icon of the current sticker. gravity names the corner: 0 top left, 1 top right, 2
 * bottom left, 3 bottom right. StickerView places the icon centred on that corner and hands the
 * touches that land on it to the icon's event.
 */
public class StickerIcon extends DrawableSticker implements StickerGestureListener {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    public static final float DEFAULT_RADIUS = 30f;

    public final int gravity;
    public float x;
    public float y;
    public float radius = DEFAULT_RADIUS;
    public StickerGestureListener iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
    }

    public void setIconEvent(StickerGestureListener iconEvent) {
        this.iconEvent = iconEvent;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Centres the icon on (x, y), scaled so its drawable fits the icon's circle.
     */
    public void place(float x, float y) {
        this.x = x;
        this.y = y;
        float scale = 2 * radius / Math.max(1, Math.max(getWidth(), getHeight()));
        getMatrix().setScale(scale, scale);
        getMatrix().postTranslate(x - getWidth() * scale / 2, y - getHeight() * scale / 2);
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        draw(canvas);
    }

    public boolean isHit(float touchX, float touchY) {
        return Math.hypot(touchX - x, touchY - y) <= radius;
    }

    @Override
    public void onDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onDown(stickerView, event);
    }

    @Override
    public void onMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onMove(stickerView, event);
    }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onUp(stickerView, event);
    }
}
