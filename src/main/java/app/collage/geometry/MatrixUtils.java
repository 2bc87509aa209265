package app.collage.geometry;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.torvaren.lib.collage.PuzzlePiece;

import java.util.Arrays;

/**
 * Matrix and bounds helpers for fitting collage pieces into their areas.
 */
public class MatrixUtils {

    /**
     * Shared by every helper here. Each method resets or overwrites them before use, so their
     * contents mean nothing between calls.
     */
    public static final float[] tmpValues = new float[9];
    public static final Matrix tmpMatrix = new Matrix();

    /**
     * Returns how far the item's drawable falls short of covering its area, as two points
     * (left/top and right/bottom deltas) rotated back to the item's rotation.
     *
     * @param item The item to check.
     * @return The deltas, or zeros if the item is null.
     */
    public static float[] getOutOfBoundsDelta(PuzzlePiece item) {
        // Create empty deltas if item is null.
        if (item == null) {
            // These eight zeros differ from the four values returned for a non-null item.
            return new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        }

        // Clear the matrix.
        tmpMatrix.reset();
        // Set the rotation.
        tmpMatrix.setRotate(-item.getRotation());

        // Calculate bounds for both the original image and image source being shown.
        float[] piecePoints = item.getCornerPoints();
        // This is a copy, so rotating it in place leaves the item's own corner array untouched.
        float[] regionPoly = Arrays.copyOf(piecePoints, piecePoints.length);
        float[] stickerPoly = toCorners(item.getArea().getBounds());

        // Rotate polys.
        tmpMatrix.mapPoints(regionPoly);
        tmpMatrix.mapPoints(stickerPoly);

        // Get axis-aligned bounds of polys.
        RectF rawRect = getBoundingRect(regionPoly);
        RectF newRect = getBoundingRect(stickerPoly);

        // Calculate out of bounds deltas.
        float leftDelta = rawRect.left - newRect.left;
        float topDelta = rawRect.top - newRect.top;
        float rightDelta = rawRect.right - newRect.right;
        float bottomDelta = rawRect.bottom - newRect.bottom;

        // The four values are read as two points, (left, top) and (right, bottom), so mapPoints
        // can rotate them as vectors back into the item's rotation.
        float[] delta = new float[]{
                leftDelta > 0 ? leftDelta : 0,
                topDelta > 0 ? topDelta : 0,
                rightDelta < 0 ? rightDelta : 0,
                bottomDelta < 0 ? bottomDelta : 0
        };

        // Counter-rotate the deltas back.
        tmpMatrix.reset();
        tmpMatrix.setRotate(item.getRotation());
        tmpMatrix.mapPoints(delta);

        return delta;
    }

    /**
     * Creates a matrix that centres content of the given size on the option's bounds
     * and scales it to cover them.
     *
     * @param option     The area to fit into.
     * @param width      Width of the content.
     * @param height     Height of the content.
     * @param viewModPan Extra size added to the bounds before scaling.
     * @return The fit matrix.
     */
    public static Matrix createFitMatrix(CollageElement option,
                                         int width, int height, float viewModPan) {
        RectF rect = option.getBounds();

        // Create a new matrix.
        Matrix fitMatrix = new Matrix();

        // Center the source in its view.
        fitMatrix.postTranslate(rect.centerX() - (float) width / 2, rect.centerY() - (float) height / 2);

        // Scale to cover the bounds.
        float scale = rect.height() * width > rect.width() * height ?
                (rect.height() + viewModPan) / height :
                (rect.width() + viewModPan) / width;

        fitMatrix.postScale(scale, scale, rect.centerX(), rect.centerY());

        return fitMatrix;
    }

    /**
     * Creates a matrix that fits the item's drawable into its area.
     *
     * @param item       The item to fit.
     * @param viewModPan Extra size added to the area before scaling.
     * @return The fit matrix.
     */
    public static Matrix createItemMatrix(PuzzlePiece item, float viewModPan) {
        CollageElement borderView = item.getArea();
        Drawable sticker = item.getDrawable();
        return createDrawableMatrix(borderView, sticker, viewModPan);
    }

    /**
     * Creates a matrix that fits the specified drawable into the option's bounds.
     *
     * @param option     The area to fit into.
     * @param sticker    The drawable to fit.
     * @param viewModPan Extra size added to the bounds before scaling.
     * @return The fit matrix.
     */
    public static Matrix createDrawableMatrix(CollageElement option,
                                              Drawable sticker, float viewModPan) {
        int drawableWidth = sticker.getIntrinsicWidth();
        int drawableHeight = sticker.getIntrinsicHeight();

        return createFitMatrix(option, drawableWidth, drawableHeight, viewModPan);
    }

    /**
     * Returns the four corners of the rect as x/y pairs:
     * top-left, top-right, bottom-right, bottom-left.
     *
     * @param rect The rectangle in which to get the corners.
     * @return The corner coordinates.
     */
    public static float[] toCorners(RectF rect) {
        float[] corners = new float[8];

        corners[0] = rect.left;
        corners[1] = rect.top;

        corners[2] = rect.right;
        corners[3] = rect.top;

        corners[4] = rect.right;
        corners[5] = rect.bottom;

        corners[6] = rect.left;
        corners[7] = rect.bottom;

        return corners;
    }

    /**
     * Gets the current rotation of the specified matrix in degrees.
     *
     * @param matrix The matrix to calculate rotation from.
     * @return The rotation of the matrix in degrees.
     */
    public static float getRotationDegrees(Matrix matrix) {
        // For a pure rotation MSKEW_X is -sin and MSCALE_X is cos, so the atan2 gives minus the
        // angle and the sign flip restores it. setRotate(90) gives MSCALE_X 0 and MSKEW_X -1,
        // which yields 90.
        return (float) -(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X)) * (180 / Math.PI));
    }

    /**
     * Gets the current scale of the specified matrix.
     *
     * @param matrix The matrix to calculate scale from.
     * @return The scale of the matrix.
     */
    public static float getMatrixScale(Matrix matrix) {
        // This is exact only for uniform scale plus rotation. Scale 2 rotated 90 gives MSCALE_X 0
        // and MSKEW_Y 2, so the result is 2.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2) + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * Gets a single value of the specified matrix.
     *
     * @param matrix     The matrix to read from.
     * @param valueIndex Index of the value in the matrix's 3x3 values.
     * @return The value at the given index.
     */
    public static float getMatrixValue(Matrix matrix, int valueIndex) {
        // Copies all nine values into the shared array on every call.
        matrix.getValues(tmpValues);
        return tmpValues[valueIndex];
    }

    /**
     * Returns the scale the item needs so that its drawable covers its area
     * at the item's current rotation.
     *
     * @param item The item to calculate scale from.
     * @return The scale, or 1 if the item is null.
     */
    public static float getFitScale(PuzzlePiece item) {
        // Create blank scale if item is null.
        if (item == null) {
            return 1;
        }

        // Clear the matrix.
        tmpMatrix.reset();
        // Set the rotation.
        tmpMatrix.setRotate(-item.getRotation());

        // Only the area is rotated here; the item's own width and height are the unrotated
        // reference.
        float[] stickerPoly = toCorners(item.getArea().getBounds());

        // Rotate stickerPoly.
        tmpMatrix.mapPoints(stickerPoly);

        // Get axis-aligned bounds of stickerPoly.
        RectF newRect = getBoundingRect(stickerPoly);

        // For example, a 100x100 area at 45 degrees has bounds of about 141.4x141.4, and a 100x100
        // item needs about 1.414. A zero item width or height gives an infinite ratio.
        return Math.max(newRect.width() / item.getWidth(), newRect.height() / item.getHeight());
    }

    /**
     * Returns whether, after rotating back by the given angle, the bounds of the item's
     * drawable contain the bounds of its area.
     *
     * @param item     The item to check.
     * @param rotation The rotation to undo.
     * @return Whether the area stays covered by the drawable.
     */
    public static boolean isWithinBounds(PuzzlePiece item, float rotation) {
        // Clear the matrix.
        tmpMatrix.reset();
        // Set the rotation.
        tmpMatrix.setRotate(-rotation);

        // Calculate bounds for both the original image and image source being shown.
        float[] originalPoly = new float[8];
        float[] rotatedPoly = new float[8];

        tmpMatrix.mapPoints(originalPoly, item.getCornerPoints());
        tmpMatrix.mapPoints(rotatedPoly, toCorners(item.getArea().getBounds()));

        // Get bounding rects.
        RectF originalRect = getBoundingRect(originalPoly);
        RectF rotatedRect = getBoundingRect(rotatedPoly);

        // Return whether the drawable rect contains the area rect.
        return originalRect.contains(rotatedRect);
    }

    /**
     * Gets the bounding rectangle of the specified polygon, with coordinates rounded to one decimal.
     *
     * @param pts The polygon.
     * @return The bounding rectangle of the specified polygon.
     */
    public static RectF getBoundingRect(float[] pts) {
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        // Reads x/y pairs, so a trailing odd value is ignored.
        for (int i = 1; i < pts.length; i += 2) {
            // Rounding to tenths absorbs float noise from rotation, such as 99.99997 becoming
            // 100.0. Without it, contains checks could fail at exact fits.
            float x = Math.round(pts[i - 1] * 10.0f) / 10.0f;
            float y = Math.round(pts[i] * 10.0f) / 10.0f;

            rect.left = x < rect.left ? x : rect.left;
            rect.top = y < rect.top ? y : rect.top;

            rect.right = x > rect.right ? x : rect.right;
            rect.bottom = y > rect.bottom ? y : rect.bottom;
        }

        // With no points, the infinite start values swap here, giving a rect from negative to
        // positive infinity.
        rect.sort();

        return rect;
    }
}
