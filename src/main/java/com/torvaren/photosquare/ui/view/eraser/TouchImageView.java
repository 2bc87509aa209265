/*
 * Keeps one Matrix as the only record of where the image sits, and pushes it to the ImageView
 * after each change through setImageMatrix. fitImage resets that matrix whenever the bitmap or the
 * view size changes, and records the fit scale that later bounds zooming. onTouchEvent edits the
 * matrix in place from pointer deltas, carrying last and lastDistance between events. getTransForm
 * and getCurrentZoom read the translation and scale back out of the same matrix.
 */
package com.torvaren.photosquare.ui.view.eraser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The eraser's canvas: an ImageView drawn through a matrix. The image starts fitted and centred.
 * Two fingers pinch-zoom and drag it, and one finger drags it while pan is on. A touch maps to
 * bitmap pixels as (x - getTransForm().x) / getCurrentZoom().
 */
@SuppressLint("AppCompatCustomView")
public class TouchImageView extends ImageView {
    /**
     * Zoom stays between the fitted size and MAX_ZOOM times it.
     */
    public static final float MAX_ZOOM = 8.0f;

    /**
     * Only ever scaled uniformly and translated, never rotated, so MSCALE_X alone gives the zoom.
     */
    public final Matrix matrix = new Matrix();
    public final float[] values = new float[9];
    /**
     * The previous single-finger point or two-finger midpoint in view coordinates; each move
     * measures its delta from here.
     */
    public final PointF last = new PointF();
    public float lastDistance;
    /**
     * Stays 1 until a fit succeeds, so zoom limits before then are 1 to MAX_ZOOM.
     */
    public float fitZoom = 1.0f;
    public boolean pan;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the image to fit the view and centres it. Waits for both a drawable and a size.
     */
    public void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        // Example: a 1000x500 image in a 500x500 view gives min(0.5, 1.0) = 0.5, so it shows at
        // 500x250 and is moved down (500 - 250) / 2 = 125 pixels.
        fitZoom = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);
        // setScale replaces the whole matrix, so a new bitmap or a size change discards any zoom
        // and pan the user made.
        matrix.setScale(fitZoom, fitZoom);
        matrix.postTranslate((getWidth() - imageWidth * fitZoom) / 2, (getHeight() - imageHeight * fitZoom) / 2);
        setImageMatrix(matrix);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                midPoint(last, event);
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    PointF mid = new PointF();
                    midPoint(mid, event);
                    float distance = distance(event);
                    // Pans first and then scales about the new midpoint, so the spot between the
                    // fingers follows them while zooming.
                    matrix.postTranslate(mid.x - last.x, mid.y - last.y);
                    // A zero distance, with both fingers on one spot, would divide by zero or
                    // collapse the scale, so that frame only pans.
                    if (lastDistance > 0 && distance > 0) {
                        float zoom = getCurrentZoom();
                        // Clamps the total zoom, not the step. With fitZoom 0.5 the zoom stays
                        // within 0.5 to 4.0; a pinch from 100 to 150 px at zoom 1 asks for 1.5,
                        // and postScale applies 1.5 / 1.
                        float target = Math.max(fitZoom, Math.min(fitZoom * MAX_ZOOM, zoom * distance / lastDistance));
                        matrix.postScale(target / zoom, target / zoom, mid.x, mid.y);
                    }
                    last.set(mid);
                    lastDistance = distance;
                } else if (pan) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    last.set(event.getX(), event.getY());
                }
                setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on from where it is.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
        }
        // Consumes every event, ACTION_DOWN included, so the rest of the gesture keeps arriving
        // here.
        return true;
    }

    /**
     * Reads pointers 0 and 1 only; callers must make sure at least two pointers are down.
     */
    public static void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    public static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
