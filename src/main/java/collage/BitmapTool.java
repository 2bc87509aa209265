/*
 * Shows a semi-transparent copy of a bitmap that follows the first pointer. setBounds supplies the
 * size limit, placeBitmap fits the bitmap and centres it on a point, and each move shifts the
 * matrix by the change in pointer position. On up or cancel the bitmap reference is dropped, so
 * draw stops painting it, and the listener receives the event.
 */
package collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lib.template.TemplateView;

public class BitmapTool extends BaseTool {
    @Override
    public boolean onTouch(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Drops the reference without recycling the bitmap.
                bitmap = null;
                if(listener != null) {
                    listener.onTouch(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Subtracting the half sizes turns the pointer position into the bitmap's
                // top-left, which keeps the pointer at the bitmap's centre; only the change since
                // the last position is posted. Example: offset (50, 100), halves (150, 100),
                // pointer at (260, 220) gives x 110, y 120 and a shift of (60, 20).
                float x = event.getX(0) - halfWidth;
                float y = event.getY(0) - halfHeight;

                matrix.postTranslate(x -offsetX, y-offsetY);
                offsetX = x;
                offsetY = y;

                templateView.invalidate();
                break;
            }
        }
        return true;
    }

    /**
     * Paint alpha out of 255, so the preview is drawn at roughly half opacity.
     */
    public static final int ALPHA = 125;

    public TouchListener listener;

    public Bitmap bitmap;

    /**
     * Half of the scaled bitmap size, set by placeBitmap and used to keep the pointer at the
     * centre.
     */
    public float halfWidth;

    public float halfHeight;

    /**
     * Top-left of the bitmap after the last placement or move; move events post only the
     * difference from it.
     */
    public float offsetX;

    public float offsetY;

    public Paint paint;

    public Matrix matrix;

    public RectF bounds;

    public BitmapTool(TemplateView templateView) {
        super(templateView);
        init();
    }

    public void setBounds(RectF bounds) {
        this.bounds = new RectF(bounds);
    }

    public BitmapTool setListener(TouchListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns null so callers can clear their field in the same assignment; does nothing for null
     * or already recycled bitmaps.
     */
    public static Bitmap recycleBitmap(final Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        if(bitmap != null){
            canvas.drawBitmap(bitmap,matrix,paint);
        }
    }

    @Override
    public void release() {
        if (paint != null) {
            paint.reset();
            paint = null;
        }
        if(listener != null) {
            listener = null;
        }
        if (bitmap != null) {
            bitmap = recycleBitmap(bitmap);
        }
        if (matrix != null) {
            matrix.reset();
            matrix = null;
        }
        if (bounds != null) {
            bounds.setEmpty();
            bounds = null;
        }
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // Discards any earlier placement, so the bitmap is drawn unscaled at the view origin until
        // placeBitmap positions it.
        matrix.reset();
        this.bitmap = bitmap;
    }

    public interface TouchListener{
        void onTouch(MotionEvent event);
    }

    public final void init() {
        paint = new Paint();
        paint.setAlpha(ALPHA);

        matrix = new Matrix();
    }

    // Fits the bitmap inside the bounds and centers it on the given point
    public void placeBitmap(Bitmap bitmap,float x, float y) {
        // setBounds must have been called first. Example: bounds 300x300, bitmap 600x400: the
        // width ratio 0.5 is below the height ratio 0.75, so 0.5 wins; the halves are 150 and 100,
        // and at point (200, 200) the top-left becomes (50, 100).
        matrix.reset();
        this.bitmap = bitmap;

        float scale = bounds.width() / this.bitmap.getWidth();
        if(scale > bounds.height() / this.bitmap.getHeight()){
            scale = bounds.height() / this.bitmap.getHeight();
        }

        halfWidth =(float)(this.bitmap.getWidth() * scale) / 2;
        halfHeight =(float)(this.bitmap.getHeight() * scale) / 2;

        offsetX = x - halfWidth ;
        offsetY = y - halfHeight;

        matrix.setScale(scale,scale);
        matrix.postTranslate(offsetX,offsetY);
    }
}
