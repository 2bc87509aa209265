/*
 * Draws two bitmaps as one transformable item: the first is composited onto the canvas with XOR,
 * then the second is painted over it normally, both under the inherited matrix. The item owns both
 * bitmaps and recycles them in release. After that, the size queries throw NullPointerException.
 */
package image.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

public class DualBitmapItem extends TransformableItem {


    public Paint overPaint;
    public Paint xorPaint;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public DualBitmapItem(Bitmap first, Bitmap second) {
        xorPaint = new Paint();
        xorPaint.setDither(true);
        xorPaint.setAntiAlias(true);
        // XOR clears the areas where the first bitmap and pixels already on the canvas are both
        // opaque, and keeps only the parts where they do not overlap.
        xorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        overPaint = new Paint();
        overPaint.setDither(true);
        overPaint.setAntiAlias(true);
        overPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.firstBitmap = first;
        this.secondBitmap = second;
    }

    @Override
    public void release() {
        xorPaint = null;
        overPaint = null;
        if (firstBitmap != null) {
            firstBitmap.recycle();
        }
        firstBitmap = null;
        if (secondBitmap != null) {
            secondBitmap.recycle();
        }
        secondBitmap = null;
    }

    public Bitmap getSecondBitmap() {
        return secondBitmap;
    }

    public Bitmap getFirstBitmap() {
        return firstBitmap;
    }


    /**
     * Alpha and drawable changes are ignored; the item returns itself unchanged.
     */
    @Override
    public DualBitmapItem withAlpha(int alpha) {
        return this;
    }

    @Override
    public DualBitmapItem withDrawable(Drawable drawable) {
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // The order matters: the XOR pass must come before the SRC_OVER pass so that the second
        // bitmap lands on top of the XOR result.
        canvas.drawBitmap(getFirstBitmap(), getMatrix(), xorPaint);
        canvas.drawBitmap(getSecondBitmap(), getMatrix(), overPaint);
    }


    @Override
    public int getOpacity() {
        return 1;
    }

    @Override
    public Drawable getDrawable() {
        return null;
    }

    @Override
    public int getHeight() {
        return secondBitmap.getHeight();
    }
    @Override
    public int getWidth() {
        return firstBitmap.getWidth();
    }
}
