/*
 * Declares the contract for a rectangular-or-shaped collage region that a piece fills: bounds,
 * corners, centre, rotation, scale limits, translation, hit tests, path and the lines it touches.
 */
package app.collage.geometry;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.torvaren.lib.collage.Line;

import java.util.List;

/**
 * A region of a collage layout that a piece is fitted into.
 */
public interface CollageElement {
    /**
     * MatrixUtils centres and scales content on this rect, and rotates its corners to compare them
     * with a piece's drawable corners.
     */
    RectF getBounds();
    PointF[] getCorners(Line line);
    PointF getCenter();
    float getRotation();
    float getRadius();
    float getMinScale();
    float getMaxScale();
    float getWidth();
    float getHeight();
    void setTranslationX(float value);
    void setTranslationY(float value);
    float getTranslationX();
    float getTranslationY();
    float getScaleX();
    float getScaleY();
    float getOffsetX();
    float getPivotX();
    float getPivotY();
    void setBounds(float left, float top, float right, float bottom);
    boolean containsPoint(PointF point);
    boolean containsCoordinates(float x, float y);
    boolean isOverlapping(Line line);
    Path getPath();
    List<Line> getChildren();
    boolean isInside(float x, float y);
}
