/*
 * Draws its drawable through the sticker matrix inside a bounds rectangle taken from the
 * drawable's intrinsic size; alpha is read and written on the drawable itself.
 */
package textsticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.torvaren.lib.sticker.Sticker;

/**
 * A sticker showing a drawable at its intrinsic size, placed by the sticker matrix.
 */
public class DrawableSticker extends Sticker {
    public Drawable drawable;
    /**
     * Recomputed only in the constructor and setDrawable; a drawable whose intrinsic size changes
     * later keeps the old bounds.
     */
    public final Rect drawableBounds;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        this.drawableBounds = new Rect(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawWithMatrix(canvas, getMatrix());
    }

    @Override
    public void drawWithMatrix(@NonNull Canvas canvas, Matrix matrix) {
        // save and restore keep the concatenated matrix from carrying into later drawing on the
        // canvas.
        canvas.save();
        canvas.concat(matrix);
        // Set again on each draw so the drawable fills exactly the stored rectangle.
        drawable.setBounds(drawableBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public DrawableSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        drawableBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @NonNull
    @Override
    public DrawableSticker setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return drawable.getAlpha();
    }

    @Override
    public int getWidth() {
        // A drawable with no intrinsic size returns -1 here, which makes the bounds negative.
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
