/*
 * Holds a drawable element's placement as one Android Matrix and derives all geometry from it:
 * local corners and bounds come from getWidth and getHeight, and the map and getMapped methods
 * push them through the matrix into view coordinates. Rotation and zoom post-apply a transform
 * around the mapped center, while the move methods shift by a fixed step unless the center has
 * already left the container in that direction. The center field is a cache refreshed only by
 * updateCenter, which rotate, scaleFromCenter and keepInView call first, so distanceToCenter reads
 * whatever the last such call left. Several float arrays are reused as scratch buffers across
 * calls.
 */
package com.torvaren.lib.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import textsticker.GeometryUtils;

/**
 * Subclasses supply the drawing, the drawable, alpha and the unscaled size; everything else here
 * works from getWidth, getHeight and the matrix.
 */
public abstract class Sticker {
    /**
     * Pixels per move call, applied after the existing transform, so four moveRight calls shift
     * the sticker 40 px right in view space whatever its rotation or scale.
     */
    public static final float TRANSLATE_STEP = 10.0f;
    /**
     * zoomIn and zoomOut are not inverses: one of each leaves a scale of 1.05 × 0.95 = 0.9975.
     */
    public static final float SCALE_UP_FACTOR = 1.05f;
    public static final float SCALE_DOWN_FACTOR = 0.95f;
    /**
     * Codes read by the switches in keepInView and isOutOfBounds; any other value produces no
     * move.
     */
    public static final int DIRECTION_UP = 0;
    public static final int DIRECTION_DOWN = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;
    /**
     * fillCorners reads both flags to mirror the corner order.
     */
    public boolean flippedHorizontally;
    public boolean flippedVertically;
    /**
     * Overwritten by every getMatrixValue call, so a value read from it holds only until the next
     * call.
     */
    public final float[] matrixValues = new float[9];
    /**
     * Scratch buffers for containsTouchPoint, overwritten on each call instead of being allocated
     * per touch.
     */
    public final float[] rotatedCorners = new float[8];
    public final float[] touchPoint = new float[2];
    public final float[] localCorners = new float[8];
    public final float[] matrixCorners = new float[8];
    public final RectF boundingRect = new RectF();
    public final Matrix matrix = new Matrix();
    /**
     * Cached mapped center, written only through updateCenter and updateCenterWithOffset.
     */
    public PointF center = new PointF();

    public abstract void draw(@NonNull Canvas canvas);

    public abstract void drawWithMatrix(@NonNull Canvas canvas, Matrix matrix);

    /**
     * Draws nothing by default; subclasses can override it to draw a border.
     */
    public void onDrawBorder(Canvas canvas, boolean isSelected) {
    }

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    @NonNull
    public abstract Drawable getDrawable();

    @NonNull
    public abstract Sticker setAlpha(@IntRange(from = 0L,to = 255L) int alpha);

    public abstract int getAlpha();

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * The name TextSticker and SquareView's bitmap sticker read the height under.
     */
    public int getHeight2() {
        return getHeight();
    }

    public void onRelease() {
    }

    public void onMatrixChanged(Matrix matrix, float degrees) {
    }

    public boolean isFlippedHorizontally() {
        return this.flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return this.flippedVertically;
    }

    @NonNull
    public Sticker setFlippedHorizontally(boolean isFlippedHorizontally) {
        this.flippedHorizontally = isFlippedHorizontally;
        return this;
    }

    @NonNull
    public Sticker setFlippedVertically(boolean isFlippedVertically) {
        this.flippedVertically = isFlippedVertically;
        return this;
    }

    @NonNull
    public RectF getBounds() {
        RectF rectF = new RectF();
        this.fillBounds(rectF);
        return rectF;
    }

    /**
     * Local bounds sit at the origin before any transform, e.g. a 200×100 sticker gives (0, 0,
     * 200, 100).
     */
    public void fillBounds(@NonNull RectF outRect) {
        outRect.set(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
    }

    /**
     * Fills eight values as four x,y pairs: top-left, top-right, bottom-left, bottom-right. A flip
     * swaps the x values or the y values, so for a 100×50 sticker flipped horizontally the first
     * pair is (100, 0).
     */
    public void fillCorners(@NonNull float[] outCorners) {
        if (!flippedHorizontally) {
            if (!flippedVertically) {
                outCorners[0] = 0;
                outCorners[1] = 0;

                outCorners[2] = getWidth();
                outCorners[3] = 0;

                outCorners[4] = 0;
                outCorners[5] = getHeight();

                outCorners[6] = getWidth();
                outCorners[7] = getHeight();
            } else {
                outCorners[0] = 0;
                outCorners[1] = getHeight();

                outCorners[2] = getWidth();
                outCorners[3] = getHeight();

                outCorners[4] = 0;
                outCorners[5] = 0;

                outCorners[6] = getWidth();
                outCorners[7] = 0;
            }
        } else {
            if (!flippedVertically) {
                outCorners[0] = getWidth();
                outCorners[1] = 0;

                outCorners[2] = 0;
                outCorners[3] = 0;

                outCorners[4] = getWidth();
                outCorners[5] = getHeight();

                outCorners[6] = 0;
                outCorners[7] = getHeight();
            } else {
                outCorners[0] = getWidth();
                outCorners[1] = getHeight();

                outCorners[2] = 0;
                outCorners[3] = getHeight();

                outCorners[4] = getWidth();
                outCorners[5] = 0;

                outCorners[6] = 0;
                outCorners[7] = 0;
            }
        }
    }

    public float[] getCorners() {
        float[] points = new float[8];
        this.fillCorners(points);
        return points;
    }

    @NonNull
    public PointF getCenter() {
        PointF center = new PointF();
        this.fillCenter(center);
        return center;
    }

    /**
     * Halves in float, so a width of 101 gives x = 50.5.
     */
    public void fillCenter(@NonNull PointF outPoint) {
        outPoint.set(1.0f * getWidth() / 2.0F, 1.0f * getHeight() / 2F);
    }

    @NonNull
    public PointF getMappedCenter() {
        PointF point = this.getCenter();
        this.mapCenterPoint(point, new float[2], new float[2]);
        return point;
    }

    /**
     * The incoming point value is ignored and replaced by the local center; mappedPoints is the
     * source and outPoints the destination, each needing at least two slots.
     */
    public void mapCenterPoint(@NonNull PointF point, @NonNull float[] outPoints, @NonNull float[] mappedPoints) {
        this.fillCenter(point);
        mappedPoints[0] = point.x;
        mappedPoints[1] = point.y;
        this.mapPoints(outPoints, mappedPoints);
        point.set(outPoints[0], outPoints[1]);
    }

    /**
     * Destination comes first and source second, matching Matrix.mapPoints.
     */
    public void mapPoints(@NonNull float[] mappedPoints, @NonNull float[] srcPoints) {
        this.matrix.mapPoints(mappedPoints, srcPoints);
    }

    @NonNull
    public float[] getMappedPoints(@NonNull float[] srcPoints) {
        float[] dst = new float[srcPoints.length];
        this.matrix.mapPoints(dst, srcPoints);
        return dst;
    }

    public float getRotation() {
        return this.getMatrixRotation(this.matrix);
    }

    @NonNull
    public Matrix getMatrix() {
        // Returns the live instance, so changing it moves the sticker directly.
        return this.matrix;
    }

    public Sticker setMatrix(@Nullable Matrix matrix) {
        // Copies the values into the owned matrix, so later changes to the argument do not affect
        // the sticker.
        this.matrix.set(matrix);
        return this;
    }

    public final float getMatrixRotation(@NonNull Matrix matrix) {
        // Index 1 is MSKEW_X and index 0 is MSCALE_X. A 90° rotation gives 0 and -1, atan2(-1, 0)
        // is -90°, and the negation returns 90.
        return (float)Math.toDegrees(-Math.atan2((double)this.getMatrixValue(matrix, 1), (double)this.getMatrixValue(matrix, 0)));
    }

    public final float getMatrixScale(@NonNull Matrix matrix) {
        // Index 3 is MSKEW_Y. For a uniform scale s with any rotation, the squares sum to s², e.g.
        // scale 2 rotated 90° gives sqrt(0 + 4) = 2.
        return (float)Math.sqrt(Math.pow((double)this.getMatrixValue(matrix, 0), 2.0D) + Math.pow((double)this.getMatrixValue(matrix, 3), 2.0D));
    }

    public float getScale() {
        return this.getMatrixScale(this.matrix);
    }

    public float getScaledWidth() {
        // A 200 px wide sticker at matrix scale 1.5 reports 300.
        return this.getMatrixScale(this.matrix) * (float)getWidth();
    }

    public float getScaledHeight() {
        return this.getMatrixScale(this.matrix) * (float)getHeight();
    }

    public float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0L,to = 9L) int valueIndex) {
        // Reads all nine values into the shared buffer and returns one slot.
        matrix.getValues(this.matrixValues);
        return this.matrixValues[valueIndex];
    }

    @NonNull
    public RectF getMappedBounds() {
        RectF dst = new RectF();
        this.mapRect(dst, this.getBounds());
        return dst;
    }

    public void mapRect(@NonNull RectF dst, @NonNull RectF src) {
        // For a rotated sticker, Matrix.mapRect yields the axis-aligned box that encloses the
        // mapped rectangle, which is larger than the sticker itself.
        this.matrix.mapRect(dst, src);
    }

    @NonNull
    public float[] getMappedCorners() {
        float[] dst = new float[8];
        this.mapPoints(dst, this.getCorners());
        return dst;
    }

    public boolean containsPoint(float x, float y) {
        return this.containsTouchPoint(new float[]{x, y});
    }

    /**
     * Undoes the sticker's rotation on both the mapped corners and the touch point with one
     * rotation about the origin, which keeps their relative positions. This lets an axis-aligned
     * box from GeometryUtils.computeBounds test a rotated sticker.
     */
    public boolean containsTouchPoint(@NonNull float[] touchPoint) {
        Matrix rotatePointMatrix = new Matrix();
        rotatePointMatrix.setRotate(-this.getRotation());
        this.fillCorners(this.localCorners);
        this.mapPoints(this.matrixCorners, this.localCorners);
        rotatePointMatrix.mapPoints(this.rotatedCorners, this.matrixCorners);
        rotatePointMatrix.mapPoints(this.touchPoint, touchPoint);
        GeometryUtils.computeBounds(this.boundingRect, this.rotatedCorners);
        return this.boundingRect.contains(this.touchPoint[0], this.touchPoint[1]);
    }

    public float distanceToCenter(float x, float y) {
        // Uses the cached center, so it is current only after one of the methods that call
        // updateCenter.
        return (float)Math.hypot((double)(x - this.center.x), (double)(y - this.center.y));
    }

    public void rotate(float degrees) {
        // The center is refreshed first so the rotation pivots on the sticker's current mapped
        // middle and it spins in place.
        this.updateCenter();
        this.matrix.postRotate(degrees, this.center.x, this.center.y);
    }

    public void zoomIn() {
        this.scaleFromCenter(SCALE_UP_FACTOR);
    }

    public void zoomOut() {
        this.scaleFromCenter(SCALE_DOWN_FACTOR);
    }

    public final void scaleFromCenter(float scaleFactor) {
        // Pivots on the fresh center so the sticker grows or shrinks in place. For example, two
        // zoomIn calls multiply the scale by 1.1025.
        this.updateCenter();
        this.matrix.postScale(scaleFactor, scaleFactor, this.center.x, this.center.y);
    }

    public void moveUp(View container){
        keepInView(DIRECTION_UP, container);
    }

    public void moveDown(View container){
        keepInView(DIRECTION_DOWN, container);
    }

    public void moveLeft(View container){
        keepInView(DIRECTION_LEFT, container);
    }

    public void moveRight(View container){
        keepInView(DIRECTION_RIGHT, container);
    }

    public final void keepInView(int direction, View container){
        updateCenter();
        // The center is checked before the move, so the sticker can end at most one step past an
        // edge. With a container 500 wide, a center x of 495 still moves to 505, then further
        // right moves are refused.
        if(center == null || container == null)return;

        float centerX = center.x;
        float centerY = center.y;

        if (isOutOfBounds(direction, centerX, centerY, container)) {
            return;
        }

        switch (direction) {
            case DIRECTION_RIGHT:
                matrix.postTranslate(TRANSLATE_STEP, 0);
                break;
            case DIRECTION_LEFT:
                matrix.postTranslate(-TRANSLATE_STEP, 0);
                break;
            case DIRECTION_DOWN:
                matrix.postTranslate(0, TRANSLATE_STEP);
                break;
            case DIRECTION_UP:
                matrix.postTranslate(0, -TRANSLATE_STEP);
                break;
        }
    }

    public final void updateCenterWithOffset(float centerX, float centerY) {
        // The zero-weighted terms map the local origin, leaving only the translation; the
        // arguments are the other mapped corner, and the center is the midpoint of the two.
        float[] vals = new float[9];
        matrix.getValues(vals);

        // Translation values (x and y components from the matrix)
        float tx = vals[Matrix.MTRANS_X];
        float ty = vals[Matrix.MTRANS_Y];

        // Calculate the transformed top-left corner
        float transformedX = vals[Matrix.MSCALE_X] * 0 + vals[Matrix.MSKEW_X] * 0 + tx;
        float transformedY = vals[Matrix.MSKEW_Y] * 0 + vals[Matrix.MSCALE_Y] * 0 + ty;

        // Calculate the center of the transformed view
        float transformedCenterX = (transformedX + centerX) / 2;
        float transformedCenterY = (transformedY + centerY) / 2;

        // Store the transformed center
        center.set(transformedCenterX, transformedCenterY);
    }

    public boolean isOutOfBounds(int direction, float positionX, float positionY, View outerView) {
        // Positions are compared with 0 and the container's own width and height, so they must be
        // in the container's coordinates. A null view never blocks a move.
        if(outerView == null)return false;

        int[] locationOnScreen = new int[2];
        outerView.getLocationOnScreen(locationOnScreen);

        // Get the dimensions of the outer view
        int outerWidth = outerView.getWidth();
        int outerHeight = outerView.getHeight();

        switch (direction) {
            case DIRECTION_RIGHT:
                if (positionX > outerWidth) {
                    return true;
                }
                break;
            case DIRECTION_LEFT:
                if (positionX < 0) {
                    return true;
                }
                break;
            case DIRECTION_DOWN:
                if (positionY > outerHeight) {
                    return true;
                }
                break;
            case DIRECTION_UP:
                if (positionY < 0) {
                    return true;
                }
                break;
        }
        return false;
    }

    public final void updateCenter() {
        float[] vals = new float[9];
        matrix.getValues(vals);

        // Translation values (x and y components from the matrix)
        float tx = vals[Matrix.MTRANS_X];
        float ty = vals[Matrix.MTRANS_Y];

        // Calculate the transformed bottom-right corner
        float transformedRight = vals[Matrix.MSCALE_X] * getWidth() + vals[Matrix.MSKEW_X] * getHeight() + tx;
        float transformedBottom = vals[Matrix.MSKEW_Y] * getWidth() + vals[Matrix.MSCALE_Y] * getHeight() + ty;

        // Store the midpoint between the transformed top-left and bottom-right corners
        updateCenterWithOffset(transformedRight, transformedBottom);
    }

    /**
     * Each constant is a distinct power of two, so flags combine with bitwise OR, e.g. FLAG_BIT_1
     * | FLAG_BIT_3 = 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flags {
        int FLAG_BIT_1 = 1;
        int FLAG_BIT_2 = 2;
        int FLAG_BIT_3 = 4;
        int FLAG_BIT_4 = 8;
        int FLAG_BIT_5 = 16;
    }
}
