package stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Base of a view that shows one bitmap sticker. Every constructor calls initView, which subclasses
 * override to set up their own state and which must call initBase. A two-finger turn that ends
 * near a right angle snaps to it, and the sticker's outline is drawn while it is held there.
 */
public class StickerView extends View {
    /**
     * A turn within this many degrees of a multiple of 90 snaps to it.
     */
    public static final float SNAP_DEGREES = 5f;

    /**
     * The sticker's rotation when the gesture began; adjustRotation measures from it.
     */
    public float startRotation;
    /**
     * True while a turn is held at a right angle, which shows the outline.
     */
    public boolean dragging;
    public Paint borderPaint;
    public Path borderPath;
    public Path mappedPath;

    public StickerView(Context context) {
        super(context);
        initView();
    }

    public StickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        initBase();
    }

    public void initBase() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.WHITE);
        borderPath = new Path();
        mappedPath = new Path();
        startRotation = 0f;
        dragging = false;
    }

    /**
     * Takes the outline from the sticker's own rectangle; drawStickerBorder maps it through the
     * sticker matrix at each draw.
     */
    public void setPathPositions(ViewTextKt sticker) {
        borderPath.reset();
        if (sticker == null) return;
        borderPath.addRect(0f, 0f, sticker.getWidth(), sticker.getHeight(), Path.Direction.CW);
    }

    public void drawStickerBorder(Canvas canvas, ViewTextKt sticker) {
        if (!dragging || sticker == null) return;
        borderPath.transform(sticker.getMatrix(), mappedPath);
        canvas.drawPath(mappedPath, borderPaint);
    }

    /**
     * Returns the turn to apply from startRotation: the given one, or, when startRotation plus it
     * lies within SNAP_DEGREES of a multiple of 90, the turn that lands exactly there. For example
     * a start of 0 and a turn of 87 gives 90.
     */
    public float adjustRotation(ViewTextKt sticker, float rotation) {
        float target = startRotation + rotation;
        float rightAngle = Math.round(target / 90f) * 90f;
        dragging = sticker != null && Math.abs(target - rightAngle) < SNAP_DEGREES;
        return dragging ? rightAngle - startRotation : rotation;
    }
}
