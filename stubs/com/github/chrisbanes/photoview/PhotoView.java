// Stand-in for chrisbanes' PhotoView (a zoomable ImageView): an AppCompatImageView that records
// the zoom settings; no gesture zooming.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private boolean zoomable = true;
    private float scale = 1f;
    private float minimumScale = 1f;
    private float maximumScale = 3f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isZoomable() { return zoomable; }
    public void setZoomable(boolean zoomable) { this.zoomable = zoomable; }

    public float getScale() { return scale; }
    /**
     * Out-of-range scales are clamped to the min and max here, and nothing is redrawn; the real
     * PhotoView throws IllegalArgumentException instead.
     */
    public void setScale(float scale) { this.scale = Math.max(minimumScale, Math.min(maximumScale, scale)); }

    public float getMinimumScale() { return minimumScale; }
    public void setMinimumScale(float minimumScale) { this.minimumScale = minimumScale; }

    public float getMaximumScale() { return maximumScale; }
    public void setMaximumScale(float maximumScale) { this.maximumScale = maximumScale; }
}
