/*
 * Wraps a Bitmap as a sticker drawn with one paint through a matrix; the sticker's alpha lives on
 * that paint, and setDrawable accepts only a bitmap-backed drawable.
 */
package stickerview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvaren.lib.sticker.Sticker;

/**
 * A sticker showing a bitmap at its pixel size, placed by the sticker matrix. The bitmap stays
 * its owner's: the sticker neither copies nor recycles it. Without a bitmap it has size 0 and
 * draws nothing.
 */
public class ViewTextKt extends Sticker {
    public Bitmap bitmap;
    /**
     * Its alpha is the sticker's alpha, and bitmap filtering smooths the image when the matrix
     * scales or turns it.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ViewTextKt(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean contains(@NonNull float[] point) {
        return containsTouchPoint(point);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawWithMatrix(canvas, getMatrix());
    }

    @Override
    public void drawWithMatrix(@NonNull Canvas canvas, Matrix matrix) {
        // Skipped rather than drawn, because drawing a recycled bitmap throws.
        if (bitmap == null || bitmap.isRecycled()) return;
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public ViewTextKt setDrawable(@NonNull Drawable drawable) {
        // Any other drawable type is ignored and the current bitmap kept.
        if (drawable instanceof BitmapDrawable) bitmap = ((BitmapDrawable) drawable).getBitmap();
        return this;
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        // A fresh wrapper on each call, made without resources, so changes to its alpha do not
        // reach this sticker's paint.
        return new BitmapDrawable(null, bitmap);
    }

    @NonNull
    @Override
    public ViewTextKt setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {
        paint.setAlpha(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
