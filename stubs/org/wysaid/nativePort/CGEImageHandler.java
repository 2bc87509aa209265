// Stand-in for gpuimage-plus's CGEImageHandler (a GL image filter handler): the result is a copy
// of the bitmap given to initWithBitmap; filter configs and intensity are only recorded.
// mNativeAddress and nativeGetResultBitmap are public here because AdjustTask calls them directly.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public class CGEImageHandler {
    public long mNativeAddress = 1;

    private Bitmap source;
    private String filterConfig;
    private float intensity = 1f;

    public boolean initWithBitmap(@Nullable Bitmap bmp) {
        if (bmp == null) return false;
        source = bmp.copy(Bitmap.Config.ARGB_8888, true);
        return true;
    }

    public void setFilterWithConfig(@Nullable String config) {
        setFilterWithConfig(config, true, true);
    }

    public void setFilterWithConfig(@Nullable String config, boolean shouldCleanOlder, boolean shouldProcess) {
        filterConfig = config;
        CGENativeLibrary.loadTextures(config);
    }

    public void setFilterIntensity(float intensity) {
        setFilterIntensity(intensity, true);
    }

    public void setFilterIntensity(float intensity, boolean shouldProcess) {
        this.intensity = intensity;
    }

    @Nullable public String getFilterConfig() { return filterConfig; }
    public float getFilterIntensity() { return intensity; }

    /** A copy of the image (null before initWithBitmap or after release). */
    @Nullable
    public Bitmap getResultBitmap() {
        return source == null ? null : source.copy(Bitmap.Config.ARGB_8888, true);
    }

    public Bitmap nativeGetResultBitmap(long address) {
        return getResultBitmap();
    }

    public void revertImage() {}

    public void processFilters() {}

    public void release() {
        source = null;
        mNativeAddress = 0;
    }
}
