package com.torvaren.photosquare.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.binding.adapters.AppItems;
import app.binding.adapters.BlurUtil;

import com.torvaren.photosquare.ui.view.eraser.TouchImageView;

import image.view.DualBitmapItem;

/**
 * The blur and splash tools' canvas. The photo is drawn sharp under a layer that holds its blurred
 * (blur tool) or grey (splash tool) copy; the effect, a DualBitmapItem whose matrix places it on
 * the photo, XORs its mask out of that layer and draws its frame on top. A new effect starts
 * fitted and centred on the photo. One finger on the effect drags it; two fingers scale and turn
 * it about its centre. The result keeps the photo's size and is drawn fitted and centred in the view.
 */
public class SplashBlurView extends View {
    /**
     * The blurred copy is made at most this many pixels wide or high, then drawn scaled up.
     */
    public static final int BLUR_SIZE = 500;
    /**
     * BlurUtil's strength in percent; 100 is its largest radius.
     */
    public static final int BLUR_PERCENT = 100;

    public Bitmap photo;
    public Bitmap background;
    public DualBitmapItem item;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Photo to view coordinates, and back for touches.
     */
    public final Matrix viewMatrix = new Matrix();
    public final Matrix touchMatrix = new Matrix();
    public final PointF last = new PointF();
    public float lastDistance;
    public float lastAngle;
    /**
     * Whether the first finger came down on the effect, so that it drags it.
     */
    public boolean dragging;

    public SplashBlurView(Context context) {
        super(context);
    }

    public SplashBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the photo and makes its background: a grey copy for splash, a blurred one for blur.
     */
    public void setImage(Bitmap photo, boolean splash) {
        this.photo = photo;
        background = splash ? AppItems.toGrayscale(photo) : blur(photo);
        fitPhoto();
    }

    /**
     * Replaces the effect with the mask (opaque where the photo stays sharp) and frame, fitted and
     * centred on the photo. Needs the photo.
     */
    public void setEffect(Bitmap mask, Bitmap frame) {
        if (item != null) {
            item.release();
        }
        item = new DualBitmapItem(mask, frame);
        item.getMatrix().setRectToRect(item.getBounds(), new RectF(0, 0, photo.getWidth(), photo.getHeight()), Matrix.ScaleToFit.CENTER);
        invalidate();
    }

    public Bitmap blur(Bitmap source) {
        float scale = Math.min(1.0f, BLUR_SIZE / (float) Math.max(source.getWidth(), source.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        return BlurUtil.renderScriptBlur(getContext(), small, BLUR_PERCENT);
    }

    /**
     * Draws the composed image in the photo's coordinates.
     */
    public void compose(Canvas canvas) {
        RectF bounds = new RectF(0, 0, photo.getWidth(), photo.getHeight());
        canvas.drawBitmap(photo, null, bounds, paint);
        int layer = canvas.saveLayer(bounds, null);
        canvas.drawBitmap(background, null, bounds, paint);
        if (item != null) {
            item.draw(canvas);
        }
        canvas.restoreToCount(layer);
    }

    /**
     * The composed image at the photo's size, or null before a photo is set.
     */
    public Bitmap getResult() {
        if (photo == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        compose(new Canvas(result));
        return result;
    }

    public void fitPhoto() {
        if (photo != null) {
            viewMatrix.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            viewMatrix.invert(touchMatrix);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitPhoto();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (photo != null) {
            canvas.save();
            canvas.concat(viewMatrix);
            compose(canvas);
            canvas.restore();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent viewEvent) {
        if (item == null) {
            return false;
        }
        // The item's matrix works in the photo's pixels.
        MotionEvent event = MotionEvent.obtain(viewEvent);
        event.transform(touchMatrix);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = item.containsPoint(event.getX(), event.getY());
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = TouchImageView.distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    PointF center = item.getTransformedCenter();
                    float distance = TouchImageView.distance(event);
                    float angle = angle(event);
                    if (lastDistance > 0 && distance > 0) {
                        item.getMatrix().postScale(distance / lastDistance, distance / lastDistance, center.x, center.y);
                    }
                    item.getMatrix().postRotate(angle - lastAngle, center.x, center.y);
                    lastDistance = distance;
                    lastAngle = angle;
                } else if (dragging) {
                    item.getMatrix().postTranslate(event.getX() - last.x, event.getY() - last.y);
                    last.set(event.getX(), event.getY());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on from where it is.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
        }
        event.recycle();
        return true;
    }

    /**
     * The direction from the first finger to the second, in degrees.
     */
    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
