/*
 * Composes a square picture from one background fill and a single movable sticker, and can export
 * it as a bitmap. The setters choose a FillType and store its data (colour, gradient, pattern or
 * background bitmap), and onDraw and renderToBitmap both branch on that type before drawing the
 * sticker. Touch handling starts in beginTransform, takes a snapshot of the sticker matrix in
 * baseMatrix, and rebuilds the matrix from that snapshot on each move, either as a drag (touchMode
 * 1) or as a two-finger scale and rotate (touchMode 2). The matrices, midPoint and scratch arrays
 * are created in initView and shared across methods, so initView must run before fitting or touch
 * handling.
 */
package com.torvaren.photosquare.ui.view.square;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import stickerview.StickerView;
import stickerview.ViewTextKt;

public class SquareView extends StickerView {
    /**
     * Two-element buffers reused for point mapping: getStickerCenter passes both to the sticker,
     * and containsPoint writes the touch point into scratchB.
     */
    public float[] scratchA;
    public float[] scratchB;
    public ViewTextKt sticker;
    public int backgroundColor;
    public Paint gradientPaint;
    /**
     * True fits the whole sticker inside the view using the smaller ratio; false fills the view
     * and crops, using the larger ratio.
     */
    public boolean squareType;
    /**
     * Zoom last applied by setPosition, relative to the fitted size; fitSticker resets it to 1.
     */
    public float scale;
    public TouchStartListener listener;
    public Bitmap backgroundBitmap;
    public Matrix backgroundMatrix;
    public FillType fillType;
    public Bitmap patternBitmap;
    /**
     * When true the pattern repeats through the shader on patternPaint; otherwise it is drawn once
     * through backgroundMatrix, which it shares with the BG fill.
     */
    public boolean tiled;
    public Paint patternPaint;
    public int[] gradientColors;
    public GradientDrawable.Orientation gradientOrientation;
    /**
     * Position of the last ACTION_DOWN; it is the origin for drag offsets and the point tested by
     * getStickerAt.
     */
    public float downX;
    public float downY;
    /**
     * Snapshot of the sticker matrix taken at the start of a gesture; each move rebuilds
     * transformMatrix from it, so changes do not add up across events.
     */
    public Matrix baseMatrix;
    public Matrix transformMatrix;
    /**
     * One PointF reused as the gesture pivot; midPoint(event) and getStickerCenter both overwrite
     * it and return this same instance.
     */
    public PointF midPoint;
    public float startDistance;
    public float startAngle;
    /**
     * Gesture state read by transformSticker: 0 idle, 1 one-finger drag, 2 two-finger scale and
     * rotate; 4 is also treated as no transform.
     */
    public int touchMode;
    public boolean locked;

    /**
     * Starts with a colour fill in square-fit mode, unit scale and no listener; matrices, buffers
     * and patternPaint come from initView.
     */
    public SquareView(@NonNull Context context) {
        super(context);
        backgroundBitmap = null;
        patternBitmap = null;
        tiled = false;
        gradientPaint = new Paint();
        gradientColors = null;
        gradientOrientation = GradientDrawable.Orientation.TL_BR;
        fillType = FillType.COLOR;
        squareType = true;
        scale = 1f;
        this.listener = null;
    }

    /**
     * Same defaults as the single-argument constructor; the three-argument constructor repeats
     * them too.
     */
    public SquareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundBitmap = null;
        patternBitmap = null;
        tiled = false;
        gradientPaint = new Paint();
        gradientColors = null;
        gradientOrientation = GradientDrawable.Orientation.TL_BR;
        fillType = FillType.COLOR;
        squareType = true;
        scale = 1f;
        this.listener = null;
    }


    public SquareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundBitmap = null;
        patternBitmap = null;
        tiled = false;
        gradientPaint = new Paint();
        gradientColors = null;
        gradientOrientation = GradientDrawable.Orientation.TL_BR;
        fillType = FillType.COLOR;
        squareType = true;
        scale = 1f;
        this.listener = null;
    }

    /**
     * Switches to the BG fill, recycles the previous background bitmap so the view owns the one
     * passed in, and computes a centre-crop matrix for width and height; a null bitmap changes
     * nothing.
     */
    public void setBackgroundBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return;
        }
        fillType = FillType.BG;
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = bitmap;
        updateMatrices(width, height, false);
        invalidate();
    }

    /**
     * Keeps the array as given, and drawGradient builds the shader from it on every draw; a null
     * array makes onDraw fall back to the solid colour.
     */
    public void setGradientBackground(GradientDrawable.Orientation fromDir, int[] gradient) {
        gradientOrientation = fromDir;
        gradientColors = gradient;
        fillType = FillType.GRADIENT;
        invalidate();
    }

    /**
     * A tiled pattern gets a repeating BitmapShader; an untiled one is centre-cropped through
     * backgroundMatrix, like a background bitmap. The previous pattern bitmap is recycled and
     * patternPaint is reset, so an earlier shader does not linger.
     */
    public void setPatternBackground(Bitmap bitmap, boolean tilled, int width, int height) {
        if (bitmap == null) {
            return;
        }
        if (patternPaint == null)
            patternPaint = new Paint();
        fillType = FillType.PATTERN;
        tiled = tilled;
        if (patternBitmap != null && !patternBitmap.isRecycled()) {
            patternBitmap.recycle();
        }
        patternPaint.reset();
        patternBitmap = bitmap;
        if (tiled) {
            BitmapShader patternShader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            patternPaint.setShader(patternShader);
        } else {
            updateBackgroundMatrix(bitmap, width, height);
        }
        invalidate();
    }

    /**
     * Returns this for chaining; the listener is told at the start of each touch that reaches
     * beginTransform.
     */
    public SquareView setListener(TouchStartListener newListener) {
        listener = newListener;
        return this;
    }

    /**
     * Scales the sticker from an identity matrix and centres it. For a 1000x1000 area and a
     * 2000x1000 sticker the ratios are 0.5 and 1.0: square mode takes 0.5, giving 1000x500 shifted
     * down 250; fill mode takes 1.0 and shifts left 500, cropping the sides.
     */
    public void fitSticker(ViewTextKt sticker, int width, int height) {
        if (sticker == null) {
            return;
        }
        float stickerScale = 0;
        float unFit = width / (float) sticker.getWidth();
        float fit = height / (float) sticker.getHeight2();
        if (squareType)
            stickerScale = Math.min(unFit, fit);
        else stickerScale = Math.max(unFit, fit);

        // Resets the shared pivot and baseMatrix so no earlier gesture state survives the refit.
        midPoint.set(0, 0);
        baseMatrix.reset();

        transformMatrix.set(baseMatrix);
        transformMatrix.postScale(stickerScale, stickerScale);
        float dx = width - sticker.getWidth() * stickerScale;
        float dy = height - sticker.getHeight2() * stickerScale;
        transformMatrix.postTranslate(dx / 2, dy / 2);

        sticker.setMatrix(transformMatrix);

        setPathPositions(sticker);
        // Resetting scale makes the next setPosition measure its step from this fitted size.
        scale = 1f;
    }

    /**
     * Centre-crop: the larger ratio makes the bitmap cover the whole area. A 500x250 bitmap in
     * 1000x1000 gets max(2, 4) = 4, becomes 2000x1000 and shifts left 500. A new Matrix replaces
     * the old one rather than resetting it.
     */
    public final void updateBackgroundMatrix(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return;
        }
        backgroundMatrix = new Matrix();
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        backgroundMatrix.postScale(scale, scale);
        float dx = width - scale * bitmap.getWidth();
        float dy = height - scale * bitmap.getHeight();
        backgroundMatrix.postTranslate(dx / 2, dy / 2);
    }

    /**
     * Creates the objects that fitSticker, the touch handlers and drawing use without null checks,
     * and starts with a transparent colour and no active gesture.
     */
    @Override
    public void initView() {
        initBase();
        touchMode = 0;

        baseMatrix = new Matrix();
        midPoint = new PointF();
        transformMatrix = new Matrix();

        startDistance = 0f;
        startAngle = 0f;
        scratchA = new float[2];
        scratchB = new float[2];
        locked = false;
        backgroundMatrix = new Matrix();
        patternPaint = new Paint();
        backgroundColor = Color.TRANSPARENT;
    }

    public boolean getSquareType() {
        return squareType;
    }

    /**
     * When the new bitmap has the same size as the current sticker, only the pixels are swapped,
     * so the user's position, scale and rotation are kept; otherwise a new sticker is created and
     * fitted from scratch.
     */
    public void setPreviewBitmap(Bitmap bitmap, int width, int height) {
        if (sticker != null && bitmap != null && sticker.getWidth() == bitmap.getWidth() &&
                sticker.getHeight2() == bitmap.getHeight()) {
            sticker.setBitmap(bitmap);
            invalidate();
            return;
        }
        postSticker(new ViewTextKt(bitmap), width, height);
    }

    /**
     * post queues applySticker on the view's message queue, so the sticker is set on the UI thread
     * after the work already queued.
     */
    public void postSticker(ViewTextKt sticker, int width, int height) {
        post(() ->
                applySticker(sticker, width, height)
        );
    }

    /**
     * Releases the previous sticker before replacing it, then fits the new one to width and
     * height.
     */
    public void setSticker(ViewTextKt sticker, int width, int height) {
        if (this.sticker != null) {
            this.sticker.onRelease();
        }
        this.sticker = sticker;
        fitSticker(sticker, width, height);
        invalidate();
    }

    public float distance(float x1, float y1, float x2, float y2) {
        double xx = (x1 - x2);
        double yy = (y1 - y2);

        return (float) Math.sqrt(xx * xx + yy * yy);
    }

    /**
     * Distance between the first two pointers, or 0 when fewer than two are down.
     */
    public float pointerDistance(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0;
        }
        return distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }


    /**
     * Writes the sticker's mapped centre into midPoint; with no sticker it returns midPoint
     * unchanged.
     */
    public PointF getStickerCenter() {
        if (sticker != null)
            sticker.mapCenterPoint(midPoint, scratchA, scratchB);
        return midPoint;
    }

    public PointF midPoint(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            midPoint.set(0, 0);
            return midPoint;
        }
        midPoint.set((event.getX(0) + event.getX(1)) / 2,
                (event.getY(0) + event.getY(1)) / 2);
        return midPoint;
    }

    /**
     * Angle in degrees from point 2 to point 1, between -180 and 180 as atan2 gives; for (0,0) and
     * (10,10) both deltas are -10 and the result is -135.
     */
    public float angle(float x1, float y1, float x2, float y2) {
        double delta_x = (x1 - x2);
        double delta_y = (y1 - y2);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Sets anti-aliasing, bitmap filtering and dithering flags for the draws on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG |
                Paint.DITHER_FLAG));

        // One background is drawn per frame, chosen by fillType; a gradient with no colours falls
        // through to backgroundColor.
        if (fillType == FillType.BG) {
            if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, backgroundMatrix, null);
            }
        } else if (fillType == FillType.PATTERN) {
            if (tiled) {
                canvas.drawPaint(patternPaint);
            } else {
                canvas.drawBitmap(patternBitmap, backgroundMatrix, null);
            }
        } else if (fillType == FillType.GRADIENT && gradientColors != null) {
            drawGradient(canvas);
        } else {
            canvas.drawColor(backgroundColor);
        }
        if (sticker != null) {
            sticker.draw(canvas);
            drawStickerBorder(canvas, sticker);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.locked)
            return false;
        try {
            int action = event.getActionMasked();
            float x = event.getX();
            float y = event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A first touch that misses the sticker returns false, so this view gets no
                    // further events of that gesture.
                    if (!beginTransform(x, y)) {
                        invalidate();
                        return false;
                    }
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // Second finger down: records the start distance, angle and midpoint of the
                    // first two pointers; transformSticker later divides the new distance by
                    // startDistance.
                    startDistance = pointerDistance(event);
                    startAngle = pointerAngle(event);
                    midPoint = midPoint(event);
                    // Scale and rotate start only when the second finger lands on the sticker;
                    // otherwise the mode set at ACTION_DOWN stays.
                    if (sticker != null && containsPoint(sticker, event.getX(1), event.getY(1))) {
                        touchMode = 2;
                        baseMatrix.set(sticker.getMatrix());
                        startRotation = sticker.getRotation();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    handleMove(event);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one finger while others remain stops all transforming until a new
                    // ACTION_DOWN.
                    touchMode = 0;
                    break;

                case MotionEvent.ACTION_UP:
                    endTransform();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    public float pointerAngle(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0;
        }
        return angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }


    /**
     * Output size is the view size times one factor, so the layout keeps its proportions. If the
     * sticker is at least 1080 px in both dimensions, the factor is the larger of sticker size
     * over view size; otherwise it is 1080 over view size. Without a sticker the output is
     * view-sized.
     */
    public Bitmap renderToBitmap() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int targetWidth = viewWidth;
        int targetHeight = viewHeight;
        int standardSize = 1080;

        // Local copies let the export scale the matrices without touching the on-screen ones.
        Matrix backgroundMatrix = new Matrix();
        Matrix stickerMatrix = new Matrix();

        if (this.backgroundMatrix != null) {
            backgroundMatrix.set(this.backgroundMatrix);
        }

        if (sticker != null) {
            // Example: a 720x720 view with an 800x600 sticker gives 1.5 and a 1080x1080 output; a
            // 2000x1500 sticker on a 1000x1000 view gives max(2, 1.5) = 2 and a 2000x2000 output.
            float scaleX = sticker.getWidth() >= standardSize && sticker.getHeight2() >= standardSize ? ((float) sticker.getWidth()) / viewWidth : standardSize / (float) viewWidth;
            float scaleY = sticker.getWidth() >= standardSize && sticker.getHeight2() >= standardSize ? ((float) sticker.getHeight2()) / viewHeight : standardSize / (float) viewHeight;

            float stickerScale = Math.max(scaleX, scaleY);
            targetWidth = (int) (viewWidth * stickerScale);
            targetHeight = (int) (viewHeight * stickerScale);

            // Both matrices get the same scale, so the sticker keeps its place relative to the
            // background.
            backgroundMatrix.postScale(stickerScale, stickerScale);

            stickerMatrix.set(sticker.getMatrix());
            stickerMatrix.postScale(stickerScale, stickerScale);
        }

        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // Draw background
        if (fillType == FillType.BG) {
            if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, backgroundMatrix, paint);
            }
        } else if (fillType == FillType.PATTERN) {
            if (tiled && patternBitmap != null) {
                // Tiles are enlarged by the export factor so each covers the same share of the
                // picture as on screen; the scaled copy is recycled once drawn.
                float bgScale = targetWidth * 1f / getWidth();
                Bitmap resized = patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Bitmap scaledPattern = Bitmap.createScaledBitmap(resized,
                        (int) (resized.getWidth() * bgScale),
                        (int) (resized.getHeight() * bgScale),
                        true);
                paint.setShader(new BitmapShader(scaledPattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                canvas.drawPaint(paint);
                scaledPattern.recycle();
            } else {
                canvas.drawBitmap(patternBitmap, backgroundMatrix, paint);
            }
        } else if (fillType == FillType.GRADIENT && gradientColors != null) {
            // drawGradient spans the view size, so it is scaled up to the larger output.
            canvas.save();
            canvas.scale(targetWidth / (float) viewWidth, targetHeight / (float) viewHeight);
            drawGradient(canvas);
            canvas.restore();
        } else {
            canvas.drawColor(backgroundColor);
        }

        if (sticker != null) {
            // Drawn with the scaled matrix and without the border that onDraw adds.
            sticker.drawWithMatrix(canvas, stickerMatrix);
        }
        return bitmap;
    }

    /**
     * Maps the orientation to start and end points on the view bounds, not the canvas bounds.
     * Colours are spaced evenly because positions are null, and CLAMP extends the end colours past
     * the end points.
     */
    public final void drawGradient(Canvas canvas) {
        LinearGradient shader;
        int w = getWidth(), h = getHeight();
        switch (gradientOrientation) {
            case LEFT_RIGHT:
                shader = new LinearGradient(0, 0, w, 0, gradientColors, null, Shader.TileMode.CLAMP);
                break;
            case RIGHT_LEFT:
                shader = new LinearGradient(w, 0, 0, 0, gradientColors, null, Shader.TileMode.CLAMP);
                break;
            case TOP_BOTTOM:
                shader = new LinearGradient(0, 0, 0, h, gradientColors, null, Shader.TileMode.CLAMP);
                break;
            case BOTTOM_TOP:
                shader = new LinearGradient(0, h, 0, 0, gradientColors, null, Shader.TileMode.CLAMP);
                break;
            case BL_TR:
                shader = new LinearGradient(0, h, w, 0, gradientColors, null, Shader.TileMode.CLAMP);
                break;
            case BR_TL:
                shader = new LinearGradient(w, h, 0, 0, gradientColors, null, Shader.TileMode.CLAMP);
                break;
            case TR_BL:
                shader = new LinearGradient(w, 0, 0, h, gradientColors, null, Shader.TileMode.CLAMP);
                break;
            case TL_BR:
                shader = new LinearGradient(0, 0, w, h, gradientColors, null, Shader.TileMode.CLAMP);
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        gradientPaint.setAntiAlias(true);
        gradientPaint.setDither(true);
        gradientPaint.setFilterBitmap(true);
        // An opaque paint colour keeps the paint's alpha from fading the shader.
        gradientPaint.setColor(0xFFFFFFFF);
        gradientPaint.setShader(shader);

        canvas.drawPaint(gradientPaint);
    }

    public ViewTextKt getStickerAt() {
        // Tests the last down position, so the result refers to the gesture started by
        // beginTransform.
        return sticker != null && containsPoint(sticker, downX, downY) ? sticker : null;
    }

    @Override
    public void setBackgroundColor(int newColor) {
        fillType = FillType.COLOR;
        backgroundColor = newColor;
        invalidate();
    }

    public void setLocked(boolean newLock) {
        this.locked = newLock;
    }

    /**
     * Treats newPosition as a percentage to shrink by, so 20 gives 0.8. The step applied is the
     * ratio to the previous value: going from 0.8 to 50 (0.5) scales by 0.625, and the total stays
     * 0.5 of the fitted size. Scaling pivots on the sticker centre, and no redraw is requested
     * here.
     */
    public void setPosition(double newPosition) {
        float position = (float) (100 - newPosition) / 100f;
        if (sticker != null) {
            float newScale = position / scale;
            scale = position;

            midPoint = getStickerCenter();
            Matrix stickerMatrix = sticker.getMatrix();
            stickerMatrix.postScale(newScale, newScale, midPoint.x, midPoint.y);
        }
    }

    public void setSquareType(boolean squareType) {
        this.squareType = squareType;
        // Refits only when the view has a size; before layout, the new type takes effect at the
        // next fit.
        if (getWidth() > 0 && getHeight() > 0) {
            fitSticker(sticker, getWidth(), getHeight());
            invalidate();
        }
    }

    public boolean containsPoint(ViewTextKt sticker, float eventX, float eventY) {
        // Reuses scratchB as the query point for the sticker's hit test.
        scratchB[0] = (eventX);
        scratchB[1] = (eventY);
        return sticker.contains(scratchB);
    }

    public final void applySticker(ViewTextKt sticker, int width, int height) {
        setSticker(sticker, width, height);
    }

    /**
     * Recomputes the crop matrix for the active bitmap fill; with full set it also refits the
     * sticker, which discards the user's placement.
     */
    public void updateMatrices(int width, int height, boolean full) {
        if (fillType == FillType.BG) {
            updateBackgroundMatrix(backgroundBitmap, width, height);
        } else if (fillType == FillType.PATTERN && !tiled) {
            updateBackgroundMatrix(patternBitmap, width, height);
        }
        if (full) {
            fitSticker(sticker, width, height);
        }
    }


    /**
     * Rebuilds the sticker matrix from baseMatrix on each move. A drag translates by the offset
     * from the down point. A pinch scales by the distance ratio (300/200 = 1.5) and rotates by the
     * change in angle, both about the two-finger midpoint saved at ACTION_POINTER_DOWN.
     */
    public synchronized void transformSticker(MotionEvent event) {
        if (touchMode == 4 || touchMode == 0) return;
        if (touchMode == 1) {
            if (sticker != null) {
                transformMatrix.set(baseMatrix);
                transformMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                sticker.setMatrix(transformMatrix);
            }
        } else if (touchMode == 2) {
            if (sticker == null) {
                return;
            }
            float newDistance = pointerDistance(event);
            float newAngle = pointerAngle(event);
            transformMatrix.set(baseMatrix);
            transformMatrix.postScale(newDistance / this.startDistance, newDistance / this.startDistance, midPoint.x,
                    midPoint.y);
            float rotation = adjustRotation(sticker, newAngle - this.startAngle);
            transformMatrix.postRotate(rotation, midPoint.x, midPoint.y);
            sticker.setMatrix(transformMatrix);
        }
    }

    public final void handleMove(MotionEvent event) {
        transformSticker(event);
        invalidate();
    }

    /**
     * Notifies the listener, enters drag mode, and records the down point with its distance and
     * angle from the sticker centre. baseMatrix is captured only on a hit; a miss returns false,
     * which ends the gesture in onTouchEvent.
     */
    public boolean beginTransform(float x, float y) {
        if (listener != null)
            listener.onTouchStart();
        touchMode = 1;
        downX = x;
        downY = y;
        midPoint = getStickerCenter();
        startDistance = distance(midPoint.x, midPoint.y, downX, downY);
        startAngle = angle(midPoint.x, midPoint.y, downX, downY);
        if (sticker != null)
            startRotation = sticker.getRotation();
        if (getStickerAt() != null) {
            baseMatrix.set(sticker.getMatrix());
        }
        if (getStickerAt() == null) {
            return false;
        }
        invalidate();
        return true;
    }

    public void endTransform() {
        // Returns to idle when the last finger lifts, then redraws.
        touchMode = 0;
        dragging = false;
        invalidate();
    }

    /**
     * Callback fired at the start of each touch handled by beginTransform.
     */
    public interface TouchStartListener {
        void onTouchStart();
    }

    /**
     * Selects the background branch in onDraw and renderToBitmap; BG means the background bitmap.
     */
    public enum FillType {
        COLOR, GRADIENT, PATTERN, BG
    }
}
