/*
 * Holds one cell of a collage: a clip path that fixes the cell's shape and bounds, and a bitmap
 * drawn through a Matrix that the user drags, pinch-zooms and rotates inside that shape.
 * setClipPath fixes the cell geometry and resets the matrix, setBitmap supplies the image and its
 * scale limits, and draw clips to the cell and paints the bitmap or a placeholder cross, then the
 * stroke and, when selected, an accent border. onTouch keeps a snapshot of the matrix from the
 * start of a gesture and rebuilds the matrix from it on each move, while rotate, scale, translate,
 * the flips and alignRotation post-concatenate onto the current matrix. computeCorners is the
 * shared source of mapped corner positions for centring, clamping and alignment.
 */
package collage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import app.util.ContextUtils;
import com.torvaren.photosquare.R;

import com.lib.template.TemplateView;

public class StickerItem extends BaseTool {
    public static final boolean DEBUG = false;
    /**
     * Half-length in pixels of each arm of the placeholder cross drawn at the centre of the
     * bounds.
     */
    public float handleSize = 25;
    public float rotationOffset = 0.0F;
    public boolean flipHorizontal = false;
    public boolean flipVertical = false;
    public PointF anchor = new PointF();
    public float translateX = 0.0F;
    public float translateY = 0.0F;
    public boolean hideCross = false;
    public float strokeWidth = 0.0F;
    public PointF startPoint = new PointF();
    public PointF endPoint = new PointF();
    public float[] cornerCoords = new float[4];
    public float[] edgeCoords = new float[4];
    public Paint strokePaint;
    public Bitmap bitmap;
    /**
     * Tile image for the stroke shader; this item owns it, recycling it when a new tile is set and
     * on release.
     */
    public Bitmap originalBitmap;
    public Paint borderPaint;
    /**
     * Float bounds of the clip path; boundsRect is the same rectangle rounded to integers and
     * limits redraws.
     */
    public RectF bounds;
    public Rect boundsRect;
    public Paint bitmapPaint;
    public Paint crossPaint;
    /**
     * Maps bitmap pixels into view coordinates; setClipPath starts it as a plain translation to
     * the bounds' top-left.
     */
    public Matrix matrix;
    public Path outlinePath;
    public Path clipPath;
    /**
     * Integer region of the clip path, used for hit testing here and by ItemList.findItemAt.
     */
    public Region clipRegion;
    /**
     * Zoom limits from updateScale, checked only by clampScale.
     */
    public float minScale;
    public float maxScale;
    public boolean selected;
    /**
     * Set by TemplateView.renderToBitmap on its off-screen copies; the stroke is drawn either way.
     */
    public boolean borderVisible;

    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    /**
     * Snapshot of the matrix taken when a drag or zoom starts; each move rebuilds from it so
     * changes do not compound.
     */
    public Matrix savedMatrix = new Matrix();
    public int touchMode = MODE_NONE;
    /**
     * First pointer's position at ACTION_DOWN; drag offsets are measured from it, not from the
     * previous move.
     */
    public PointF downPoint = new PointF();
    /**
     * Midpoint of the two pointers when a zoom starts, used as the zoom pivot for the whole
     * gesture.
     */
    public PointF pivotPoint = new PointF();
    /**
     * Pointer distance when the zoom started; the zoom factor is the current distance divided by
     * this.
     */
    public float startDistance = 1f;
    public float baseY;
    public float baseX;
    /**
     * Angle from getRotationAngle at the second pointer's down event; rotation during a zoom is
     * measured against it.
     */
    public float startAngle = 0;
    /**
     * Replaced in initPaints by the resource colour; draw compares the stroke colour with it to
     * decide when to hide the stroke.
     */
    public int defaultStrokeColor = Color.WHITE;

    public StickerItem(TemplateView tew, int index) {
        // The super call must come first because initPaints reads the context that BaseTool's
        // constructor takes from the view.
        super(tew);
        this.index = index;
        initialize();
    }

    private void initialize() {
        // The clip path and bounds stay empty until setClipPath supplies the cell shape.
        this.clipPath = new Path();
        this.outlinePath = new Path();
        this.matrix = new Matrix();
        this.clipRegion = new Region();
        this.boundsRect = new Rect();
        this.bounds = new RectF();
        if (strokeWidth == 275f) strokeWidth = 10;
        initPaints();

        startPoint.set(0, 0);
        endPoint.set(0, 0);
    }

    /**
     * Returns null so callers can clear the field in one assignment; does nothing for null or
     * already recycled bitmaps.
     */
    public static Bitmap recycleBitmap(final Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
        return null;
    }

    public float getCrossStrokeWidth() {
        // Returns 0 once release has cleared the paint.
        return (crossPaint == null) ? 0 : crossPaint.getStrokeWidth();
    }

    public float getHandleSize() {
        return handleSize;
    }

    public final void initPaints() {
        // setFlags replaces the filter flag given to the constructor, and the later
        // setFilterBitmap(true) turns filtering back on. With strokeWidth still 0, the stroke and
        // border paints draw hairlines until setStrokeWidth is called.
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultStrokeColor = ContextUtils.getColor(context, R.color.stroke);
        strokePaint.setColor(defaultStrokeColor);
        configureStroke(strokePaint, strokeWidth);
        borderPaint = new Paint();
        borderPaint.setColor(ContextUtils.getColor(context, R.color.accent));
        configureStroke(borderPaint, strokeWidth);
        crossPaint = new Paint();
        crossPaint.setColor(ContextUtils.getColor(context, R.color.accent));
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setStrokeWidth(6f);
    }

    // Scale limits relative to the screen size along the bitmap's longer side
    public final void updateScale() {
        // Example: screen width 1080, bitmap 800x600: the wider side is used, k is 216, so
        // minScale is 216/800 = 0.27 and maxScale is 1080/800 = 1.35, raised to 2.35 at the end.
        // Without a bitmap the earlier limits stay.
        if (bitmap == null) {
            return;
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            float k = screenWidth / 5f;
            if (bitmap.getWidth() < k) {
                minScale = 1;
            }
            else {
                minScale = k / bitmap.getWidth();
            }
            if (bitmap.getWidth() > screenWidth) {
                maxScale = 1;
            }
            else {
                maxScale = ((1f * screenWidth) / bitmap.getWidth());
            }
        }
        else {
            float k = screenHeight / 5f;
            if (bitmap.getHeight() < k) {
                minScale = 1;
            }
            else {
                minScale = k / bitmap.getHeight();
            }
            if (bitmap.getHeight() > screenHeight) {
                maxScale = 1;
            }
            else {
                maxScale = ((1f * screenHeight) / bitmap.getHeight());
            }
        }
        // Applied after either branch, so maxScale is never below 2.
        maxScale += 1;
    }

    public final boolean isRightAngle(float angle) {
        // Rounds to whole degrees first, so 89.6 counts as 90; abs folds negative angles such as
        // -90 onto the positive list.
        angle = Math.abs(Math.round(angle));
        return (angle == 0 || angle == 90 || angle == 180 || angle == 270 || angle == 360);
    }

    public boolean isSelected() {
        return selected;
    }

    public final void computeMidpoint(PointF point, MotionEvent event) {
        // Needs at least two pointers in the event.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    public void rotate(float angle) {
        // Turns about the mapped bitmap centre; post-concatenation applies the turn on top of
        // every earlier transform.
        matrix.postRotate(angle, getCenter()[0], getCenter()[1]);
        templateView.invalidate(boundsRect);
    }

    public void scale(float scale) {
        // clampScale returns 1 at a limit, which makes this a no-op. The pivot is corner 0, the
        // mapped (0, height) corner of the bitmap.
        scale = clampScale(scale);
        float[] toolBoundsCoord = computeCorners();
        matrix.postScale(scale, scale, toolBoundsCoord[0], toolBoundsCoord[1]);
        templateView.invalidate(boundsRect);
    }

    public void translate(float tx, float ty) {
        matrix.postTranslate(tx, ty);
        templateView.invalidate(boundsRect);
    }

    public final float getRotationAngle(MotionEvent event) {
        // Degrees of the vector from pointer 1 to pointer 0, in the range -180 to 180.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    public void setStrokePaint(Paint paint) {
        // Copies the paint, so later changes to the caller's paint do not reach this item.
        strokePaint = new Paint(paint);
    }

    public void setStrokeColor(int color) {
        // A shader overrides the paint colour, so a tiled stroke is cleared and the stroke style
        // and width restored before the colour is set.
        if (strokePaint.getShader() != null) {
            strokePaint.reset();
            strokePaint.setShader(null);
            configureStroke(strokePaint, strokeWidth);
        }

        strokePaint.setColor(color);
        // Because draw calls this for items without a bitmap, such items are deselected on every
        // draw.
        selected = false;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMatrix(Matrix matrix) {
        // Keeps the caller's instance, so later edits on either side are shared; savedMatrix is
        // not updated.
        this.matrix = matrix;
    }

    public void setOutlinePath(Path path) {
        // Copies the path; bounds, clip region and matrix are left as they are.
        this.outlinePath = new Path(path);
        RectF boundsF = new RectF();
        path.computeBounds(boundsF, true);
    }

    public void setClipPath(Path path) {
        // The bounds must be computed first because boundsRect, the matrix and the region all
        // depend on them. setTranslate discards any previous transform, placing the bitmap's
        // top-left at the bounds' top-left at scale 1.
        this.clipPath = new Path(path);
        this.clipPath.computeBounds(this.bounds, true);
        bounds.round(boundsRect);
        this.matrix.setTranslate(this.bounds.left, this.bounds.top);
        updateClipRegion();
    }

    public final void updateClipRegion() {
        // The bounds are truncated to ints for the clip rectangle, so a left edge of 10.7 becomes
        // 10. Call this after the bounds change.
        clipRegion.setPath(this.clipPath, new Region(
                (int) this.bounds.left,
                (int) this.bounds.top,
                (int) this.bounds.right,
                (int) this.bounds.bottom));
    }

    public void setTileBitmap(Bitmap bitmap) {
        // Takes ownership of the bitmap. reset also clears the colour, so configureStroke
        // re-applies the stroke style and width before the repeating shader is attached.
        recycleBitmap(originalBitmap);
        this.originalBitmap = bitmap;
        Shader shader = new BitmapShader(originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        strokePaint.reset();
        configureStroke(strokePaint, strokeWidth);
        strokePaint.setShader(shader);
        selected = false;
    }

    public void setHideCross(boolean hideCross) {
        this.hideCross = hideCross;
    }

    public final void configureStroke(final Paint paint, final float strokeWidth) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    public void setStrokeWidth(float strokeWidth) {
        // Stored so later configureStroke calls in setStrokeColor and setTileBitmap reuse it; the
        // border paint keeps its own width.
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public void setCrossStrokeWidth(float strokeWidth) {
        crossPaint.setStrokeWidth(strokeWidth);
    }

    public void setHandleSize(float handleSize) {
        this.handleSize = handleSize;
    }

    public void draw(Canvas canvas) {
        // The clip is not saved or restored here and stays in effect for the caller, so
        // ItemList.drawAll wraps each call in save and restore. Exceptions are printed and
        // swallowed.
        try {
            canvas.clipPath(this.clipPath);

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, matrix, bitmapPaint);
            } else if (!hideCross) {
                drawCross(canvas);
            }

            // Without a bitmap the default colour is restored. With a bitmap, a stroke still in
            // the default colour and without a tile is made transparent, and it stays transparent
            // because its colour no longer matches the default.
            if (bitmap == null) {
                setStrokeColor(defaultStrokeColor);
            } else if (strokePaint.getColor() == defaultStrokeColor && strokePaint.getShader() == null) {
                strokePaint.setColor(Color.TRANSPARENT);
            }

            drawStroke(canvas);

            // The border is drawn over the stroke along the same path.
            if (bitmap != null && selected) {
                drawBorder(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float distance(float x, float y, float x1, float y1) {
        return (float) Math.sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1));
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        // ACTION_MASK strips the pointer index, so pointer down and up events match their cases
        // whichever finger caused them. false is returned only when the first touch misses the
        // clip region; otherwise the result is true.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (!clipRegion.contains((int) event.getX(0), (int) event.getY(0))) {
                    return false;
                }
                // Snapshot for the drag; every later move is applied to this copy.
                savedMatrix.set(matrix);
                downPoint.set(event.getX(), event.getY());
                touchMode = MODE_DRAG;
                templateView.invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                startDistance = getPointerDistance(event);
                // The start angle is recorded even when the pointers are too close, but zoom mode
                // is not entered, so no rotation follows.
                if (startDistance > 10f) { // ignore pointers that are too close together
                    savedMatrix.set(matrix);
                    computeMidpoint(pivotPoint, event);
                    touchMode = MODE_ZOOM;
                }
                startAngle = getRotationAngle(event);
                break;
            }
            // Falls through on purpose: lifting any finger ends the gesture, and later moves are
            // ignored until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP: {
            }
            case MotionEvent.ACTION_UP: {
                touchMode = MODE_NONE;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == MODE_DRAG) {
                    // Re-applies the total offset from the down point to the snapshot. Example:
                    // down at (100, 100), move to (130, 90), translate (30, -10) from the
                    // snapshot.
                    matrix.set(savedMatrix);
                    float dx = event.getX() - downPoint.x;
                    float dy = event.getY() - downPoint.y;
                    matrix.postTranslate(dx, dy);
                }
                else if (touchMode == MODE_ZOOM) {
                    float newDistance = getPointerDistance(event);
                    if (newDistance > 10f) { 
                        matrix.set(savedMatrix);
                        // Example: start distance 200, current distance 300, scale 1.5 about the
                        // pivot from the snapshot.
                        float scale = (newDistance / startDistance);
                        matrix.postScale(scale, scale, pivotPoint.x, pivotPoint.y);
                    }

                    // The rotation is added after the scaling, about the translation plus half the
                    // bitmap size times values[0]. Example: tx 100, ty 50, sx 0.5, bitmap 400x200
                    // gives a pivot of (200, 100).
                    if (bitmap != null && event.getPointerCount() == 2)
                    {
                        float newAngle = getRotationAngle(event);
                        float rotation = newAngle - startAngle;
                        float values[] = new float[9];
                        matrix.getValues(values);
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        float xc = (bitmap.getWidth() >> 1) * sx;
                        float yc = (bitmap.getHeight() >> 1) * sx;
                        matrix.postRotate(rotation, tx + xc, ty + yc);
                    }
                }
                templateView.invalidate();
                break;
            }
        }

        return true;
    }

    public float getPointerDistance(MotionEvent e) {
        // Returns 0 unless exactly two pointers are down, so with a third finger the 10-pixel
        // checks in onTouch fail and zooming pauses.
        if (e.getPointerCount() == 2) {
            float x = e.getX(0) - e.getX(1);
            float y = e.getY(0) - e.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
        else {
            return 0F;
        }
    }

    @Override
    public void release() {
        // Recycles both bitmaps and clears every resource field, so the item must not be used
        // after this.
        if (startPoint != null) {
            startPoint = null;
        }

        if (endPoint != null) {
            endPoint = null;
        }

        if (cornerCoords != null) {
            cornerCoords = null;
        }

        if (edgeCoords != null) {
            edgeCoords = null;
        }

        if (savedMatrix != null) {
            savedMatrix.reset();
            savedMatrix = null;
        }

        if (downPoint != null) {
            downPoint = null;
        }

        if (pivotPoint != null) {
            pivotPoint = null;
        }

        if (clipPath != null) {
            clipPath.reset();
            clipPath = null;
        }

        if (outlinePath != null) {
            outlinePath.reset();
            outlinePath = null;
        }

        if (bitmap != null) {
            bitmap = recycleBitmap(bitmap);
        }

        if (matrix != null) {
            matrix.reset();
            matrix = null;
        }

        if (clipRegion != null) {
            clipRegion.setEmpty();
            clipRegion = null;
        }

        if (bitmapPaint != null) {
            bitmapPaint.reset();
            bitmapPaint = null;
        }

        if (strokePaint != null) {
            strokePaint.reset();
            strokePaint = null;
        }

        if (crossPaint != null) {
            crossPaint.reset();
            crossPaint = null;
        }

        if (borderPaint != null) {
            borderPaint.reset();
            borderPaint = null;
        }

        if (bounds != null) {
            bounds.setEmpty();
            bounds = null;
        }

        if (boundsRect != null) {
            boundsRect.setEmpty();
            boundsRect = null;
        }

        if (anchor != null) {
            anchor = null;
        }

        if(originalBitmap != null) {
            originalBitmap = recycleBitmap(originalBitmap);
            originalBitmap = null;
        }
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // The previous bitmap is neither recycled nor repositioned, which lets swapItems hand it
        // to another item; the matrix is kept.
        this.bitmap = bitmap;
        updateScale();
    }

    // Rotates the bitmap so that its edges line up with the nearest axis
    public void alignRotation() {
        // Also covers an item that has already been released.
        if (bitmap == null || matrix == null || boundsRect == null || templateView == null) {
            return;
        }

        float[] toolBoundsCoord = computeCorners();

        float rotation = 0;
        float angle = 0;
        boolean match = false;

        // True for landscape bitmaps; a square counts as portrait.
        if(bitmap.getWidth() > bitmap.getHeight()) {
            match = true;
        } else {
            match = false;
        }

        // d01 is the mapped top edge (top-left to top-right), d02 the mapped left edge (top-left
        // to bottom-left).
        float d01 = distance(toolBoundsCoord[6],toolBoundsCoord[7],toolBoundsCoord[4],toolBoundsCoord[5]);
        float d02 = distance(toolBoundsCoord[6],toolBoundsCoord[7],toolBoundsCoord[0],toolBoundsCoord[1]);

        // Uses the top edge when the mapped edge lengths keep the bitmap's own orientation,
        // otherwise the left edge.
        if (match && d01 > d02 || !match && d01 < d02) {
            angle = angleOf(toolBoundsCoord[6],toolBoundsCoord[7],toolBoundsCoord[4],toolBoundsCoord[5]);
        } else {
            angle = angleOf(toolBoundsCoord[6],toolBoundsCoord[7],toolBoundsCoord[0],toolBoundsCoord[1]);
        }

        // Already lined up with an axis, so nothing is rotated.
        if (isRightAngle(angle)) {
            return;
        }

        // Turns the chosen edge to the nearest horizontal direction. Examples: angle 30 gives -30,
        // bringing it to 0; angle -150 gives -30, bringing it to -180; angle 120 gives 60,
        // bringing it to 180.
        if (angle < 0) {
            if (Math.abs(angle) > 90) {
                rotation = -(180 - Math.abs(angle));
            } else {
                rotation = Math.abs(angle);
            }
        } else {
            if (angle > 90) {
                rotation = 180 - angle;
            } else {
                rotation = -angle;
            }
        }
        matrix.postRotate(rotation, getCenter()[0], getCenter()[1]);
        templateView.invalidate(boundsRect);
    }

    public final void drawCross(Canvas canvas) {
        // Uses the clip bounds, not the matrix, so the cross stays at the cell centre.
        canvas.drawLine(bounds.centerX() - handleSize, bounds.centerY(),
                bounds.centerX() + handleSize, bounds.centerY(),
                crossPaint);
        canvas.drawLine(bounds.centerX(), bounds.centerY() - handleSize,
                bounds.centerX(), bounds.centerY() + handleSize,
                crossPaint);
    }

    public void drawStroke(Canvas canvas) {
        // Outlines the cell along the clip path.
        canvas.drawPath(this.clipPath, strokePaint);
    }

    public final void drawBorder(Canvas canvas) {
        canvas.drawPath(this.clipPath, borderPaint);
    }

    public void centerBitmap() {
        // Scales by the larger ratio so the bitmap covers the whole bounds and may be cropped.
        // Example: bounds 300x200, bitmap 600x300: 0.5 against 0.667, so 0.667 and a mapped size
        // of 400x200. setTranslate drops any rotation or flip.
        if (bounds == null || bounds.isEmpty() || bitmap == null) {
            return;
        }

        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        // Integer halves, so an odd bitmap size leaves the centre half a pixel off.
        float left = centerX - (bitmap.getWidth() >> 1);
        float top = centerY - (bitmap.getHeight() >> 1);
        float scale = bounds.width() / bitmap.getWidth();
        float scaleY = bounds.height() / bitmap.getHeight();
        if (scale < scaleY) scale = scaleY;

        matrix.setTranslate(left, top);
        matrix.postScale(scale, scale, centerX, centerY);
    }

    public void flipHorizontal() {
        // Mirrors about the mapped bitmap centre; applied twice it cancels out.
        matrix.postScale(-1, 1, getCenter()[0], getCenter()[1]);
        templateView.invalidate(boundsRect);
    }

    public void flipVertical() {
        matrix.postScale(1, -1, getCenter()[0], getCenter()[1]);
        templateView.invalidate(boundsRect);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Paint getStrokePaint() {
        return strokePaint;
    }

    // Mapped bitmap corners: bottom-left, bottom-right, top-right, top-left (x, y pairs)
    public final float[] computeCorners() {
        // Only the affine entries are used; the perspective row is ignored. When there is no
        // matrix or bitmap all eight values are 0, so getCenter then returns (0, 0).
        float[] toolBoundsCoord = new float[8];
        float[] values = new float[9];

        if (matrix == null || bitmap == null) {
            return toolBoundsCoord;
        }

        matrix.getValues(values);
        float x1 = values[0] * 0 + values[1] * 0 + values[2];
        float y1 = values[3] * 0 + values[4] * 0 + values[5];

        float x2 = values[0] * bitmap.getWidth() + values[1] * 0 + values[2];
        float y2 = values[3] * bitmap.getWidth() + values[4] * 0 + values[5];

        float x3 = values[0] * 0 + values[1] * bitmap.getHeight() + values[2];
        float y3 = values[3] * 0 + values[4] * bitmap.getHeight() + values[5];

        float x4 = values[0] * bitmap.getWidth() + values[1] * bitmap.getHeight() + values[2];
        float y4 = values[3] * bitmap.getWidth() + values[4] * bitmap.getHeight() + values[5];

        toolBoundsCoord[0] = x3;
        toolBoundsCoord[1] = y3;
        toolBoundsCoord[2] = x4;
        toolBoundsCoord[3] = y4;
        toolBoundsCoord[4] = x2;
        toolBoundsCoord[5] = y2;
        toolBoundsCoord[6] = x1;
        toolBoundsCoord[7] = y1;
        return toolBoundsCoord;
    }

    // Returns 1 when the new scale would pass the min/max scale limits
    public final float clampScale(float newScale) {
        // Compares the mapped shorter side, times newScale, with the bitmap's shorter side.
        // Example: bitmap 800x600 drawn at 0.5 maps to 400x300; newScale 1.2 gives 360/600 = 0.6,
        // inside 0.27 and 2.35, so 1.2 is returned.
        if (bitmap == null) {
            return newScale;
        }

        float[] toolBoundsCoord = computeCorners();
        float currentScale = 1f;
        float distanceFromSide = distance(toolBoundsCoord[0], toolBoundsCoord[1], toolBoundsCoord[6], toolBoundsCoord[7]);
        float distanceFromBottom = distance(toolBoundsCoord[0], toolBoundsCoord[1], toolBoundsCoord[2], toolBoundsCoord[3]);
        currentScale = distanceFromBottom * newScale;
        if (distanceFromBottom > distanceFromSide) {
            currentScale = distanceFromSide * newScale;
        }
        currentScale = currentScale / ((bitmap.getWidth() > bitmap.getHeight()) ? bitmap.getHeight() : bitmap.getWidth());
        boolean condition = (currentScale <= minScale && newScale < 1) || (currentScale >= maxScale && newScale > 1);
        return (condition ? 1 : newScale);
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    /**
     * Same midpoint as computeMidpoint, returned as an array; needs two pointers.
     */
    public final float[] getMidpoint(MotionEvent event) {
        float[] matrixArray = new float[9];
        matrix.getValues(matrixArray);

        float xc = 0;
        float yc = 0;

        float x1 = event.getX(0);
        float y1 = event.getY(0);

        float x2 = event.getX(1);
        float y2 = event.getY(1);

        xc = (x1 + x2) / 2;
        yc = (y1 + y2) / 2;

        return new float[] {xc,yc};
    }

    public final float[] getCenter() {
        // Midpoint of the top-left and bottom-right corners, which is the mapped bitmap centre
        // under any affine matrix.
        float[] toolBoundsCoord = computeCorners();
        final float centerX = (toolBoundsCoord[6] + toolBoundsCoord[2]) / 2;
        final float centerY = (toolBoundsCoord[7] + toolBoundsCoord[3]) / 2;
        return new float[]{centerX, centerY};
    }

    public Path getOutlinePath() {
        return this.outlinePath;
    }

    public Path getClipPath() {
        return this.clipPath;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public RectF getBounds() {
        return bounds;
    }

    public Region getClipRegion() {
        return clipRegion;
    }

    public float angleOf(float x1, float y1, float x2, float y2) {
        // Degrees in the range -180 to 180; screen y grows downward, so positive angles turn
        // clockwise on screen.
        float deltaY = (y2 - y1);
        float deltaX = (x2 - x1);
        float result = (float) (Math.atan2(deltaY, deltaX) * (180 / Math.PI));
        return result;
    }

    public float getPointerAngle(MotionEvent motionEvent) {
        // Measures the vector from pointer 0 to pointer 1, so it differs by 180 degrees from
        // getRotationAngle; returns 0 with fewer than two pointers.
        if (motionEvent.getPointerCount() >= 2) {
            double deltaX = (motionEvent.getX(1) - motionEvent.getX(0));
            double deltaY = (motionEvent.getY(1) - motionEvent.getY(0));
            double radians = Math.atan2(deltaY, deltaX);
            return (float) Math.toDegrees(radians);
        } else {
            return 0;
        }
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
