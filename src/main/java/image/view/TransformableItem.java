/*
 * Holds the geometry shared by items drawn on a canvas under a Matrix. It covers local bounds from
 * width and height, flip-aware corner order, the center, rotation read from the matrix, and a
 * rotation-aware hit test. Subclasses supply size, drawing and the drawable; everything else maps
 * local coordinates through the one matrix this object owns. The scratch arrays and boundsRect are
 * reused, so each call overwrites the previous call's intermediate values.
 */
package image.view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class TransformableItem {

    /**
     * Holds the local corners as four x/y pairs, filled by getCorners during hit testing.
     */
    public final float[] rectPoints = new float[8];
    public boolean horizontalFlip;
    public boolean verticalFlip;
    public boolean visible = true;
    /**
     * Holds those corners after the item matrix is applied.
     */
    public final float[] mappedPoints = new float[8];
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final RectF boundsRect = new RectF();
    public final float[] touchPoint = new float[2];
    /**
     * Holds the mapped corners after they are rotated back by the item's rotation, ready for
     * axis-aligned bounds.
     */
    public final float[] hitBounds = new float[8];

    // Axis-aligned bounds of the given x/y pairs, each coordinate rounded to one decimal.
    public static void computeBounds(RectF rectF, float[] points) {
        // Starting from the infinities lets the first point set every edge. With an empty array
        // the rect stays inverted, and sort turns it into an infinite rect.
        rectF.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            // Rounding to one decimal absorbs float noise from rotation: for example, 12.34
            // becomes round(123.4) = 123, then 12.3.
            float x = ((float) Math.round(points[i - 1] * 10.0f)) / 10.0f;
            float y = ((float) Math.round(points[i] * 10.0f)) / 10.0f;
            rectF.left = Math.min(rectF.left, x);
            rectF.top = Math.min(rectF.top, y);
            rectF.right = Math.max(rectF.right, x);
            rectF.bottom = Math.max(rectF.bottom, y);
        }
        rectF.sort();
    }

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract int getOpacity();

    public abstract int getWidth();

    public abstract TransformableItem withAlpha(int alpha);

    public abstract TransformableItem withDrawable(Drawable drawable);

    public RectF getBounds() {
        RectF rectF = new RectF();
        getLocalBounds(rectF);
        return rectF;
    }
    public void release(){

    }
    public void getLocalBounds(RectF rectF) {
        rectF.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
    }

    /**
     * The slots are x/y pairs in Z order: top-left, top-right, bottom-left, bottom-right. A flip
     * swaps the coordinates placed there; for example, width 100 and height 50 with a horizontal
     * flip give (100,0), (0,0), (100,50), (0,50).
     */
    public void getCorners(float[] points) {
        if (this.horizontalFlip) {
            if (this.verticalFlip) {
                points[0] = (float) getWidth();
                points[1] = (float) getHeight();
                points[2] = 0.0f;
                points[3] = (float) getHeight();
                points[4] = (float) getWidth();
                points[5] = 0.0f;
                points[6] = 0.0f;
                points[7] = 0.0f;
                return;
            }
            points[0] = (float) getWidth();
            points[1] = 0.0f;
            points[2] = 0.0f;
            points[3] = 0.0f;
            points[4] = (float) getWidth();
            points[5] = (float) getHeight();
            points[6] = 0.0f;
            points[7] = (float) getHeight();
        } else if (this.verticalFlip) {
            points[0] = 0.0f;
            points[1] = (float) getHeight();
            points[2] = (float) getWidth();
            points[3] = (float) getHeight();
            points[4] = 0.0f;
            points[5] = 0.0f;
            points[6] = (float) getWidth();
            points[7] = 0.0f;
        } else {
            points[0] = 0.0f;
            points[1] = 0.0f;
            points[2] = (float) getWidth();
            points[3] = 0.0f;
            points[4] = 0.0f;
            points[5] = (float) getHeight();
            points[6] = (float) getWidth();
            points[7] = (float) getHeight();
        }
    }

    public float[] getCornerPoints() {
        float[] points = new float[8];
        getCorners(points);
        return points;
    }

    public PointF getCenter() {
        PointF pointF = new PointF();
        getCenterInto(pointF);
        return pointF;
    }

    public void getCenterInto(PointF pointF) {
        // Float division keeps half pixels, so width 101 gives x = 50.5. The center is in local,
        // untransformed coordinates.
        pointF.set((((float) getWidth()) * 1.0f) / 2.0f, (((float) getHeight()) * 1.0f) / 2.0f);
    }

    public float getRotation() {
        return getRotationOf(this.matrix);
    }

    public boolean containsPoint(float x, float y) {
        return containsPointCoords(new float[]{x, y});
    }

    // Hit test done in a frame rotated back by the item's rotation, so the bounds are axis-aligned.
    public boolean containsPointCoords(float[] point) {
        // Rotating both the mapped corners and the touch point back by the same angle makes a
        // rotated item's box axis-aligned, so a plain rectangle test is enough; scale and
        // translation stay in place.
        Matrix unrotate = new Matrix();
        unrotate.setRotate(-getRotation());
        getCorners(this.rectPoints);
        mapPoints(this.mappedPoints, this.rectPoints);
        unrotate.mapPoints(this.hitBounds, this.mappedPoints);
        unrotate.mapPoints(this.touchPoint, point);
        computeBounds(this.boundsRect, this.hitBounds);
        // RectF.contains is half-open and also requires a non-empty rect, so points on the right
        // or bottom edge miss, and so does any point for a zero-sized item.
        return this.boundsRect.contains(this.touchPoint[0], this.touchPoint[1]);
    }

    public RectF getTransformedBounds() {
        RectF rectF = new RectF();
        mapBounds(rectF, getBounds());
        return rectF;
    }

    public void mapBounds(RectF dst, RectF src) {
        // mapRect stores the axis-aligned box around the transformed rect, so under rotation it is
        // larger than the item itself.
        this.matrix.mapRect(dst, src);
    }

    public PointF getTransformedCenter() {
        PointF center = getCenter();
        mapCenter(center, new float[2], new float[2]);
        return center;
    }

    public void mapCenter(PointF pointF, float[] dst, float[] src) {
        getCenterInto(pointF);
        src[0] = pointF.x;
        src[1] = pointF.y;
        mapPoints(dst, src);
        pointF.set(dst[0], dst[1]);
    }

    public void mapPoints(float[] dst, float[] src) {
        this.matrix.mapPoints(dst, src);
    }

    public TransformableItem setHorizontalFlip(boolean flipped) {
        this.horizontalFlip = flipped;
        return this;
    }

    public TransformableItem setVerticalFlip(boolean flipped) {
        this.verticalFlip = flipped;
        return this;
    }

    public Matrix getMatrix() {
        return this.matrix;
    }

    public TransformableItem setMatrix(Matrix source) {
        // Copies the values into this item's own matrix, so later edits to the source do not move
        // the item. getMatrix, by contrast, returns the live matrix.
        this.matrix.set(source);
        return this;
    }

    public float getRotationOf(Matrix source) {
        // Matrix index 0 is the x scale and index 1 the x skew. For a pure 90-degree rotation they
        // are 0 and -1, atan2 gives -90, and negation yields 90. A uniform positive scale leaves
        // the angle unchanged.
        return (float) Math.toDegrees(-Math.atan2((double) getMatrixValue(source, 1), (double) getMatrixValue(source, 0)));
    }

    public float getMatrixValue(Matrix source, int index) {
        source.getValues(this.matrixValues);
        return this.matrixValues[index];
    }

    public RectF getBoundsRect() {
        return this.boundsRect;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isHorizontalFlipped() {
        return this.horizontalFlip;
    }

    public boolean isVerticallyFlipped() {
        return this.verticalFlip;
    }
}
