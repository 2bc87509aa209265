package com.torvaren.lib.collage;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import app.collage.geometry.MatrixUtils;

/**
 * A photo placed in one area of a puzzle layout: the drawable at its intrinsic size, mapped onto
 * the view by matrix and clipped to the area's path when drawn.
 */
public class PuzzlePiece {
    public Drawable drawable;
    public final Matrix matrix;
    public PuzzleArea area;

    public PuzzlePiece(Drawable drawable, PuzzleArea area, Matrix matrix) {
        setDrawable(drawable);
        this.area = area;
        this.matrix = matrix;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public PuzzleArea getArea() {
        return area;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public float getRotation() {
        return MatrixUtils.getRotationDegrees(matrix);
    }

    /**
     * The drawable's corners mapped onto the view: top-left, top-right, bottom-right, bottom-left.
     */
    public float[] getCornerPoints() {
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    /**
     * Draws the drawable through the matrix, clipped to the area when clip is set.
     */
    public void draw(Canvas canvas, boolean clip) {
        canvas.save();
        if (clip) {
            canvas.clipPath(area.getPath());
        }
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
