package com.torvaren.photosquare.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.binding.adapters.AppItems;
import app.binding.adapters.BlurUtil;

/**
 * The blur and splash tools' canvas. It draws the photo sharp inside the effect's mask, over the
 * photo blurred (blur tool) or in greys (splash tool), with the effect's frame on top. Mask and
 * frame are fitted and centred on the photo. The result keeps the photo's size and is drawn fitted
 * and centred in the view.
 */
public class SplashBlurView extends View {
    /**
     * The blurred copy is made at most this many pixels wide or high, then drawn scaled up.
     */
    public static final int BLUR_SIZE = 500;
    /**
     * BlurUtil's strength in percent; 100 is its largest radius.
     */
    public static final int BLUR_PERCENT = 100;

    public Bitmap photo;
    public Bitmap background;
    public Bitmap mask;
    public Bitmap frame;
    public Bitmap result;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SplashBlurView(Context context) {
        super(context);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public SplashBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Sets the photo and makes its background: a grey copy for splash, a blurred one for blur.
     */
    public void setImage(Bitmap photo, boolean splash) {
        this.photo = photo;
        background = splash ? AppItems.toGrayscale(photo) : blur(photo);
        compose();
    }

    /**
     * Sets the effect's mask (opaque where the photo stays sharp) and frame; either may be null.
     */
    public void setEffect(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
        compose();
    }

    public Bitmap blur(Bitmap source) {
        float scale = Math.min(1.0f, BLUR_SIZE / (float) Math.max(source.getWidth(), source.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        return BlurUtil.renderScriptBlur(getContext(), small, BLUR_PERCENT);
    }

    public void compose() {
        if (photo == null) {
            return;
        }
        int width = photo.getWidth();
        int height = photo.getHeight();
        result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, null, new RectF(0, 0, width, height), paint);
        if (mask != null) {
            // The mask's alpha is kept and the photo is drawn into it only.
            int layer = canvas.saveLayer(0, 0, width, height, null);
            canvas.drawBitmap(mask, null, fitRect(mask, width, height), paint);
            canvas.drawBitmap(photo, 0, 0, maskPaint);
            canvas.restoreToCount(layer);
        }
        if (frame != null) {
            canvas.drawBitmap(frame, null, fitRect(frame, width, height), paint);
        }
        invalidate();
    }

    /**
     * A copy of the composed image at the photo's size, or null before a photo is set.
     */
    public Bitmap getResult() {
        return result == null ? null : result.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * The bitmap's rectangle scaled to fit width by height and centred there.
     */
    public static RectF fitRect(Bitmap bitmap, int width, int height) {
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        float left = (width - bitmap.getWidth() * scale) / 2;
        float top = (height - bitmap.getHeight() * scale) / 2;
        return new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (result != null && getWidth() > 0 && getHeight() > 0) {
            canvas.drawBitmap(result, null, fitRect(result, getWidth(), getHeight()), paint);
        }
    }
}
