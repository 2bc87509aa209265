package com.torvaren.lib.collage;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.collage.geometry.CollageElement;

import java.util.Arrays;
import java.util.List;

/**
 * One cell of a puzzle layout. left/top/right/bottom are the cell between its lines; getBounds is
 * the cell inset by the layout's padding on every side, which is where a piece is drawn, clipped to
 * a rounded rectangle of the layout's radian.
 */
public class PuzzleArea implements CollageElement {
    public final RectF rect = new RectF();
    public float padding;
    public float radian;
    public float translationX;
    public float translationY;

    public PuzzleArea(float left, float top, float right, float bottom) {
        rect.set(left, top, right, bottom);
    }

    public float getLeft() {
        return rect.left;
    }

    public float getTop() {
        return rect.top;
    }

    public float getRight() {
        return rect.right;
    }

    public float getBottom() {
        return rect.bottom;
    }

    @Override
    public RectF getBounds() {
        return new RectF(rect.left + padding, rect.top + padding, rect.right - padding, rect.bottom - padding);
    }

    /**
     * The two corners of the bounds on the side of the cell that the line runs along.
     */
    @Override
    public PointF[] getCorners(Line line) {
        RectF bounds = getBounds();
        if (line.direction == Line.Direction.HORIZONTAL) {
            float y = Math.abs(line.start.y - rect.top) < Math.abs(line.start.y - rect.bottom) ? bounds.top : bounds.bottom;
            return new PointF[]{new PointF(bounds.left, y), new PointF(bounds.right, y)};
        }
        float x = Math.abs(line.start.x - rect.left) < Math.abs(line.start.x - rect.right) ? bounds.left : bounds.right;
        return new PointF[]{new PointF(x, bounds.top), new PointF(x, bounds.bottom)};
    }

    @Override
    public PointF getCenter() {
        return new PointF(rect.centerX(), rect.centerY());
    }

    /**
     * Cells of these layouts are never rotated or scaled.
     */
    @Override
    public float getRotation() {
        return 0;
    }

    @Override
    public float getRadius() {
        return radian;
    }

    @Override
    public float getMinScale() {
        return 1;
    }

    @Override
    public float getMaxScale() {
        return 1;
    }

    @Override
    public float getWidth() {
        return getBounds().width();
    }

    @Override
    public float getHeight() {
        return getBounds().height();
    }

    @Override
    public void setTranslationX(float value) {
        translationX = value;
    }

    @Override
    public void setTranslationY(float value) {
        translationY = value;
    }

    @Override
    public float getTranslationX() {
        return translationX;
    }

    @Override
    public float getTranslationY() {
        return translationY;
    }

    @Override
    public float getScaleX() {
        return 1;
    }

    @Override
    public float getScaleY() {
        return 1;
    }

    /**
     * How far the bounds sit inside the cell.
     */
    @Override
    public float getOffsetX() {
        return padding;
    }

    @Override
    public float getPivotX() {
        return rect.centerX();
    }

    @Override
    public float getPivotY() {
        return rect.centerY();
    }

    @Override
    public void setBounds(float left, float top, float right, float bottom) {
        rect.set(left, top, right, bottom);
    }

    @Override
    public boolean containsPoint(PointF point) {
        return containsCoordinates(point.x, point.y);
    }

    @Override
    public boolean containsCoordinates(float x, float y) {
        return getBounds().contains(x, y);
    }

    /**
     * Whether the line runs along one of the cell's sides for part of that side.
     */
    @Override
    public boolean isOverlapping(Line line) {
        if (line.direction == Line.Direction.HORIZONTAL) {
            return (line.start.y == rect.top || line.start.y == rect.bottom)
                    && Math.min(line.start.x, line.end.x) < rect.right && Math.max(line.start.x, line.end.x) > rect.left;
        }
        return (line.start.x == rect.left || line.start.x == rect.right)
                && Math.min(line.start.y, line.end.y) < rect.bottom && Math.max(line.start.y, line.end.y) > rect.top;
    }

    /**
     * The bounds as a rounded rectangle; the radius never exceeds half the shorter side.
     */
    @Override
    public Path getPath() {
        RectF bounds = getBounds();
        float radius = Math.min(radian, Math.min(bounds.width(), bounds.height()) / 2);
        Path path = new Path();
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        return path;
    }

    /**
     * The four sides of the cell: top, right, bottom, left.
     */
    @Override
    public List<Line> getChildren() {
        return Arrays.asList(
                new Line(new PointF(rect.left, rect.top), new PointF(rect.right, rect.top)),
                new Line(new PointF(rect.right, rect.top), new PointF(rect.right, rect.bottom)),
                new Line(new PointF(rect.left, rect.bottom), new PointF(rect.right, rect.bottom)),
                new Line(new PointF(rect.left, rect.top), new PointF(rect.left, rect.bottom)));
    }

    @Override
    public boolean isInside(float x, float y) {
        return containsCoordinates(x, y);
    }
}
