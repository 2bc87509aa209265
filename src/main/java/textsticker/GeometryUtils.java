package textsticker;

import android.graphics.RectF;

import image.view.TransformableItem;

public final class GeometryUtils {
    private GeometryUtils() {
    }

    /**
     * Axis-aligned bounds of x/y pairs, the same rule as TransformableItem.computeBounds.
     */
    public static void computeBounds(RectF rectF, float[] points) {
        TransformableItem.computeBounds(rectF, points);
    }
}
