/*
 * Renders text as a sticker: a bitmap-backed drawable sized to the text, an optional rounded solid
 * or gradient background, and a StaticLayout drawn on top. updateLayout sizes the box from the
 * measured text and maxWidth, steps the text size down until it fits, cuts overflow with an
 * ellipsis and builds textLayout. draw and drawWithMatrix save the canvas and concatenate a
 * matrix, then drawContent paints the drawable, the background and the text and restores the
 * canvas. onDrawBorder uses the matrix stored by onMatrixChanged and needs textLayout to be built
 * first. The static accessors give RotationSnapListener the rotation, threshold and snapped state.
 */
package app.textsticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import com.torvaren.lib.sticker.Sticker;
import androidx.core.content.ContextCompat;

public class TextSticker extends Sticker {
    /**
     * Its intrinsic size is the sticker's size through getWidth and getHeight, so it must be
     * non-null whenever the sticker is measured.
     */
    public Drawable drawable;

    /**
     * Built by updateLayout and setAlignment. drawContent skips the text while this is null, but
     * onDrawBorder reads it without a check.
     */
    public StaticLayout textLayout;
    /**
     * When its width equals getWidth, drawing offsets the text by paddingX + 100. Otherwise it
     * uses the rectangle's own left and top.
     */
    public Rect textBounds;
    public Rect drawBounds;
    public Layout.Alignment alignment;
    public final TextPaint textPaint;

    public String text = "";

    public int backgroundColor;
    public int backgroundAlpha;
    public int cornerRadius;
    public int paddingX;
    public int paddingY;
    public int alpha = 255;

    /**
     * Pixel sizes: updateLayout starts at maxTextSize and shrinks no lower than minTextSize.
     */
    public float maxTextSize, minTextSize;

    public final Context context;

    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;

    //bang xu ly de ve duong bao khi xoay vat the
    public Path pathOuter;
    public Path pathInner;
    public Path transformedOuter;

    public RotationDetector.RotationListener rotationListener;
    public float rotation;
    public Matrix transformMatrix;
    /**
     * Set by RotationSnapListener. When true, drawContent strokes the guide paths.
     */
    public boolean snapped;
    public Path transformedInner;

    public Paint pathPaint;
    public ShadowStyle shadow;
    public int fontSize;
    public Bitmap bitmap = null;

    public int textColor;
    public RotationDetector rotationDetector;
    /**
     * The snap window in degrees. At 0, the field's default, no "< threshold" test in
     * RotationSnapListener can pass, so nothing snaps.
     */
    public float snapThreshold;
    public String subtitle = null;

    /**
     * These values are the cases of createGradient's switch. Each name gives the direction the
     * colors run, for example GRADIENT_DOWN goes from the top edge to the bottom.
     */
    public static final int GRADIENT_DOWN = 1;
    public static final int GRADIENT_DOWN_LEFT = 2;
    public static final int GRADIENT_LEFT = 3;
    public static final int GRADIENT_UP_LEFT = 4;
    public static final int GRADIENT_UP = 5;
    public static final int GRADIENT_UP_RIGHT = 6;
    public static final int GRADIENT_RIGHT = 7;
    public static final int GRADIENT_DOWN_RIGHT = 8;
    public static final String ELLIPSIS = "\u2026";
    public static final float DEFAULT_TEXT_SIZE = 50.0F;
    public static final int HORIZONTAL_PADDING = 100;
    public static final int VERTICAL_PADDING = 30;
    /**
     * gradientDirection -1 together with useSolidColor true marks solid text. useShader true means
     * the background uses backgroundColor rather than gradientPaint.
     */
    public int gradientDirection = -1;
    public boolean useSolidColor = true;
    public int gradientColor = -1;
    public boolean useShader = true;
    public Paint gradientPaint = new Paint();
    public int maxWidth = 0;

    /**
     * maxWidth caps the box width used by updateLayout; the constructors without a width leave it
     * 0, no cap. The 400x400 bitmap only gives the bounds a size until updateLayout replaces it.
     */
    public TextSticker(@NonNull Context context, int width, String text) {
        this.context = context;
        this.text = text;
        // For example, a width of 1000 gives maxWidth 990.
        maxWidth = width - 10;
        this.minTextSize = this.dpToPx(6.0F);
        this.maxTextSize = this.dpToPx(50.0F);
        this.bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        this.drawable = (Drawable) (new BitmapDrawable(context.getResources(), this.bitmap));
        this.backgroundColor = 0;
        this.cornerRadius = 0;
        this.backgroundAlpha = 255;
        this.paddingX = 0;
        this.paddingY = 0;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.textPaint = new TextPaint(1);
        this.drawBounds = new Rect(0, 0, this.getWidth(), this.getHeight2());
        this.textBounds = new Rect(0, 0, this.getWidth(), this.getHeight2());
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(this.maxTextSize);
    }

    public TextSticker(@NonNull Context context) {
        this(context, (Drawable) null);
    }

    @RequiresApi(api = 17)
    public TextSticker(@NonNull final Context context, @Nullable final Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        if (this.drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, com.torvaren.photosquare.R.drawable.text_sticker_background);
        }

        this.backgroundColor = Color.RED;
        this.cornerRadius = 30;
        this.backgroundAlpha = 100;
        this.paddingX = 100;
        this.paddingY = 100;
        this.textPaint = new TextPaint(1);
        this.drawBounds = new Rect(0, 0, this.getWidth(), this.getHeight2());
        this.textBounds = new Rect(0, 0, this.getWidth(), this.getHeight2());
        this.minTextSize = this.dpToPx(6.0F);
        this.maxTextSize = this.dpToPx(50.0F);
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(this.maxTextSize);
    }

    /**
     * Uses scaledDensity, so sizes follow the user's font scale. For example, 50 at scaledDensity
     * 3 gives 150 px.
     */
    public final float dpToPx(float dp) {
        Resources r = this.context.getResources();
        return dp * r.getDisplayMetrics().scaledDensity;
    }

    @NonNull
    public TextSticker setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        this.gradientDirection = -1;
        this.useSolidColor = true;
        this.textPaint.setColor(this.textColor);
        if (this.textPaint.getShader() != null) {
            this.textPaint.setShader((Shader) null);
        }
        this.textPaint.setAlpha(this.alpha);
        return this;
    }

    @Override
    @NonNull
    public TextSticker setAlpha(@IntRange(
            from = 0L,
            to = 255L
    ) int alpha) {
        // Applies only to the text. The background uses backgroundAlpha.
        this.alpha = alpha;
        this.textPaint.setAlpha(alpha);
        return this;
    }

    /**
     * No relayout is needed. drawContent reapplies this alpha to gradientPaint on every draw.
     */
    public void setBackgroundAlpha(int alpha) {
        this.backgroundAlpha = alpha;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setPaddingY(int paddingY) {
        // Padding changes the box size, so the layout is rebuilt.
        this.paddingY = paddingY;
        this.updateLayout();
    }

    public void setPaddingX(int paddingX) {
        this.paddingX = paddingX;
        this.updateLayout();
    }

    /**
     * Dropping gradientPaint sends drawContent to the solid branch. A color of 0 draws no
     * background.
     */
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.useShader = true;
        this.gradientColor = -1;
        this.gradientPaint = null;
    }

    /**
     * gradientColor is only stored for getGradientColor. The shader spans the box size at call
     * time, and a later updateLayout does not rebuild it. An unknown direction leaves a plain
     * white paint (-1), and any exception is printed, leaving the fields set so far.
     */
    public void setGradient(int gradientColor, int gradientDirection, int[] colors) {
        try {
            this.backgroundColor = 0;
            this.useShader = false;
            this.gradientColor = gradientColor;
            this.gradientPaint = new Paint();
            this.gradientPaint.setAntiAlias(true);
            this.gradientPaint.setDither(true);
            this.gradientPaint.setFilterBitmap(true);
            this.gradientPaint.setColor(-1);
            this.gradientPaint.setAlpha(this.backgroundAlpha);
            Shader shader = createGradient(gradientDirection, colors, this.getWidth(), this.getHeight2());
            this.gradientPaint.setShader(shader);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first argument is what getGradientDirection later reports, and the second picks the
     * shader direction. The shader spans the box minus the fixed 100 and 30 margins on each side.
     * For example, a 1000x200 box gives 800x140. If either size is not positive or colors is null,
     * the current shader stays.
     */
    public void setTextGradient(int color, int gradientDirection, int[] colors) {
        this.textColor = -1111111111;
        this.gradientDirection = color;
        this.useSolidColor = false;
        int width = this.getWidth() - 200;
        int height = this.getHeight2() - 60;
        if (width > 0 && height > 0 && colors != null) {
            Shader gradient = (Shader) createGradient(gradientDirection, colors, width, height);
            this.textPaint.setShader(gradient);
        }

    }

    // Accessors used by RotationSnapListener
    public static float rotationFromMatrix(TextSticker textSticker, Matrix matrix) {
        // Delegates to the private computeRotation so the listener can read the matrix angle.
        return textSticker.computeRotation(matrix);
    }

    public static float getRotation(TextSticker textSticker) {
        return textSticker.rotation;
    }

    public static float setRotation(TextSticker textSticker, float rotation) {
        textSticker.rotation = rotation;
        return rotation;
    }

    public static float getSnapThreshold(TextSticker sticker) {
        return sticker.snapThreshold;
    }

    public static boolean setSnapped(TextSticker sticker, boolean snapped) {
        sticker.snapped = snapped;
        return snapped;
    }

    /**
     * Takes atan2 of matrix values 1 and 0, converts with 180/π and rounds, giving whole degrees
     * in -180..180. For example, values 0 and 1 give 90.
     */
    private float computeRotation(Matrix matrix) {
        float degrees = 0.0F;
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        degrees = (float) Math.round(Math.atan2((double) matrixValues[1], (double) matrixValues[0]) * 57.29577951308232D);
        return degrees;
    }

    /**
     * Colors are spaced evenly because positions are null, and CLAMP extends the end colors past
     * the line. For example, direction 8 over 800x140 runs from (0,0) to (800,140). Any direction
     * outside 1..8 returns null.
     */
    public static Shader createGradient(int gradientDirection, int[] colors, int w, int h) {
        Shader shader = null;
        switch (gradientDirection) {
            case 1:

                shader = (Shader) (new LinearGradient(0.0F, 0.0F, 0.0F, (float) h, colors, (float[]) null, TileMode.CLAMP));
                break;
            case 2:

                shader = (Shader) (new LinearGradient((float) w, 0.0F, 0.0F, (float) h, colors, (float[]) null, TileMode.CLAMP));
                break;
            case 3:

                shader = (Shader) (new LinearGradient((float) w, 0.0F, 0.0F, 0.0F, colors, (float[]) null, TileMode.CLAMP));
                break;
            case 4:

                shader = (Shader) (new LinearGradient((float) w, (float) h, 0.0F, 0.0F, colors, (float[]) null, TileMode.CLAMP));
                break;
            case 5:

                shader = (Shader) (new LinearGradient(0.0F, (float) h, 0.0F, 0.0F, colors, (float[]) null, TileMode.CLAMP));
                break;
            case 6:

                shader = (Shader) (new LinearGradient(0.0F, (float) h, (float) w, 0.0F, colors, (float[]) null, TileMode.CLAMP));
                break;
            case 7:

                shader = (Shader) (new LinearGradient(0.0F, 0.0F, (float) w, 0.0F, colors, (float[]) null, TileMode.CLAMP));
                break;
            case 8:

                shader = (Shader) (new LinearGradient(0.0F, 0.0F, (float) w, (float) h, colors, (float[]) null, TileMode.CLAMP));
        }

        return shader;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Leaves textPaint at textSize as a side effect. updateLayout relies on this, because the last
     * measured size is the one its final layout uses. For example, width 1000 with paddingX 0 lays
     * out at 800 px.
     */
    public int measureTextHeight(@NonNull CharSequence text, int width, float textSize) {
        this.textPaint.setTextSize(textSize);
        int layoutWidth = width - (this.paddingX + 100) * 2;
        if (layoutWidth <= 0) {
            layoutWidth = 100;
        }
        StaticLayout measureLayout = new StaticLayout(text, this.textPaint, layoutWidth, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        return measureLayout.getHeight();
    }


    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    public ShadowStyle getShadow() {
        return this.shadow;
    }

    public void handleTouch(MotionEvent motionEvent) {
    }

    @NonNull
    public TextSticker updateLayout() {
        // The width estimate and line height below both use maxTextSize. Empty text counts as 100
        // px, and a subtitle adds 50.
        textPaint.setTextSize(this.maxTextSize);
        int textWidth;
        if (getText() != null && !getText().equals("")) {
            textWidth = (int) textPaint.measureText((String) getText());
        } else {
            textWidth = 100;
        }
        if (subtitle != null) {
            textWidth = textWidth + 50;
        }
        // Estimates the line count as ceil(textWidth / available width). For example, with
        // maxWidth 990 and paddingX 0, 790 px are available, so a 1600 px text gives 2.03, which
        // becomes 3 lines at full maxWidth. Shorter text, or any text when maxWidth is 0, stays on
        // one line, with the box sized to the text plus 2 * (paddingX + 100).
        int w = 0;
        int h = 0;
        if (maxWidth > 0 && textWidth >= maxWidth - (this.paddingX + 100) * 2) {
            float scale = textWidth / (float) (maxWidth - (this.paddingX + 100) * 2);
            h = (int) scale;
            if (scale > (float) h) {
                ++h;
            }
            w = maxWidth;
        } else {
            w = (this.paddingX + 100) * 2 + textWidth;
            h = 1;
        }
        // For example, ascent -46 and descent 12 give 58 px per line. Three lines give 174, and
        // with paddingY 0 the box is 174 + 2 * 30 = 234 tall.
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        int mtextHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
        int textHeight = mtextHeight * h;
        int dValue = this.paddingY + 30;
        int h1 = textHeight + dValue * 2;

        // The old bitmap is recycled before it is replaced. Sizes are clamped to 1 because
        // createBitmap rejects zero or negative dimensions.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }

        this.bitmap = Bitmap.createBitmap(w <= 0 ? 1 : w, h1 <= 0 ? 1 : h1, Bitmap.Config.ARGB_8888);
        this.drawable = (Drawable) (new BitmapDrawable(context.getResources(), bitmap));
        // Both bounds now match the new drawable, so drawContent takes its padded branch.
        this.drawBounds.set(0, 0, this.getWidth(), this.getHeight2());
        this.textBounds.set(0, 0, this.getWidth(), this.getHeight2());

        int rectHeight = this.textBounds.height();
        int rectWidth = this.textBounds.width();
        String string = this.getText();
        if (string != null && string.length() > 0 && rectHeight > 0 && rectWidth > 0) {
            float mTextSize = this.maxTextSize;
            if (!(mTextSize <= 0.0F)) {
                int getTextHeight = this.measureTextHeight(string, rectWidth, mTextSize);
                // Steps down 2 px at a time, clamped at minTextSize. For example, from 150 with
                // minimum 18 it tries 148, 146 and so on until the height fits.
                while (getTextHeight > rectHeight && mTextSize > this.minTextSize) {
                    mTextSize = Math.max(mTextSize - 2.0F, this.minTextSize);
                    getTextHeight = this.measureTextHeight(string, rectWidth, mTextSize);
                }

                // Still too tall at the smallest size: lastLine is the line before the one that
                // crosses the box bottom. Each pass measures the current slice of that line, then
                // drops one character from its end, until the ellipsis fits within rectWidth.
                if (mTextSize == this.minTextSize && getTextHeight > rectHeight) {
                    TextPaint paint = new TextPaint(this.textPaint);
                    paint.setTextSize(mTextSize);
                    rectWidth = rectWidth - (this.paddingX + 100) * 2;
                    if (rectWidth <= 0) {
                        rectWidth = 100;
                    }

                    StaticLayout layout = new StaticLayout(string, paint, rectWidth, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
                    if (layout.getLineCount() > 0) {
                        int lastLine = layout.getLineForVertical(rectHeight) - 1;
                        if (lastLine >= 0) {
                            int start = layout.getLineStart(lastLine);
                            int end = layout.getLineEnd(lastLine);
                            float lineWidth = layout.getLineWidth(lastLine);
                            float ellipseWidth = paint.measureText("\u2026");
                            // Shorten the last visible line until the ellipsis fits
                            while ((float) rectWidth < lineWidth + ellipseWidth) {
                                lineWidth = paint.measureText(string.subSequence(start, end).toString());
                                --end;
                            }

                            // Replaces the stored text itself, so later updateLayout calls start
                            // from the shortened string.
                            this.setText(string.subSequence(0, end) + "\u2026");
                        }
                    }
                }

                int width = this.textBounds.width() - (this.paddingX + 100) * 2;
                if (width <= 0) {
                    width = 100;
                }

                // Uses this.text, which may have been shortened, and textPaint, which is still at
                // the size the loop settled on.
                this.textLayout = new StaticLayout(this.text, this.textPaint, width, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
                return this;
            }
        }

        // When the guard fails, textLayout keeps its previous value, which may be null.
        return this;
    }

    @Override
    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    private void resetState() {
    }

    private void resetCache() {
    }

    public final void drawContent(Canvas canvas, Matrix matrix) {
        // Callers save the canvas and concatenate the matrix first. Every path below leaves the
        // save count where it was before that save.
        if (this.drawable != null) {
            this.drawable.setBounds(this.drawBounds);
            this.drawable.draw(canvas);
        }

        Paint paint = new Paint();
        boolean hasBackground = false;
        Paint gradient;
        Paint backgroundPaint;
        // A gradient applies only after setGradient. Otherwise a non-zero backgroundColor is
        // drawn. Otherwise there is no background.
        if (!this.useShader && this.gradientPaint != null) {
            gradient = this.gradientPaint;
            gradient.setAlpha(this.backgroundAlpha);
            backgroundPaint = this.gradientPaint;
            hasBackground = true;
        } else if (this.backgroundColor != 0) {
            paint.setColor(this.backgroundColor);
            paint.setAlpha(this.backgroundAlpha);
            backgroundPaint = paint;
            hasBackground = true;
        } else {
            backgroundPaint = paint;
        }

        if (hasBackground) {
            RectF rect = new RectF(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight2());
            canvas.drawRoundRect(rect, (float) this.cornerRadius, (float) this.cornerRadius, backgroundPaint);
            // The restore, save and concat reapply the matrix on a fresh save level, which the
            // text translate below then uses.
            canvas.restore();
            canvas.save();
            canvas.concat(matrix);
        }

        int offsetY = 0;
        int offsetX = 0;
        if (this.textLayout != null) {
        // For example, with height 234 and a layout 174 tall, the text starts at x = paddingX +
        // 100 and y = 30.
        if (this.textBounds.width() == this.getWidth()) {
            int halfHeight = this.getHeight2() / 2;
            int halfLayoutHeight = this.textLayout.getHeight() / 2;
            offsetX = this.paddingX + 100;
            offsetY = halfHeight - halfLayoutHeight;
            canvas.translate((float) offsetX, (float) offsetY);
        } else {
            offsetX = this.textBounds.left;
            offsetY = this.textBounds.top;
            offsetY += this.textBounds.height() / 2 - this.textLayout.getHeight() / 2;
            canvas.translate((float) offsetX, (float) offsetY);
        }

        this.textLayout.draw(canvas);
        }
        // The restore drops the translate and matrix. The save, concat and restore after it cancel
        // out, leaving the canvas untransformed for the guide paths.
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        canvas.restore();
        // The paths are mapped by the sticker matrix by hand because the canvas is untransformed
        // here. transformedOuter, transformedInner and pathPaint must also be set whenever both
        // source paths are.
        if (this.snapped && this.pathOuter != null && this.pathInner != null) {
            this.pathOuter.transform(this.getMatrix(), this.transformedOuter);
            this.pathInner.transform(this.getMatrix(), this.transformedInner);
            canvas.drawPath(this.transformedOuter, this.pathPaint);
            canvas.drawPath(this.transformedInner, this.pathPaint);
        }
    }

    @NonNull
    public TextSticker setAlignment(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        int width = this.textBounds.width() - (this.paddingX + 100) * 2;
        if (width <= 0) {
            width = 100;
        }

        this.textLayout = new StaticLayout(this.text, this.textPaint, width, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        return this;
    }

    @NonNull
    public TextSticker setLineSpacing(float lineSpacingExtra, float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        this.lineSpacingExtra = lineSpacingExtra;
        this.paddingY = (int) lineSpacingExtra;
        this.updateLayout();
        return this;
    }

    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        this.drawBounds.set(0, 0, this.getWidth(), this.getHeight2());
        this.textBounds.set(0, 0, this.getWidth(), this.getHeight2());
        return this;
    }

    @NonNull
    public TextSticker setDrawableWithBounds(@NonNull Drawable drawable, @Nullable Rect bounds) {
        this.drawable = drawable;
        this.drawBounds.set(0, 0, this.getWidth(), this.getHeight2());
        if (bounds == null) {
            this.textBounds.set(0, 0, this.getWidth(), this.getHeight2());
        } else {
            this.textBounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }

        return this;
    }

    @Override
    public void onRelease() {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }

        if (this.drawable != null) {
            this.drawable = null;
        }

    }

    @NonNull
    public TextSticker setText(@Nullable String text) {
        this.text = text;
        return this;
    }

    @NonNull
    public TextSticker setTextSize(@Dimension(unit = 2) float size) {
        this.textPaint.setTextSize(this.dpToPx(size));
        this.maxTextSize = this.textPaint.getTextSize();
        return this;
    }

    @NonNull
    public TextSticker setMinTextSize(float size) {
        this.minTextSize = this.dpToPx(size);
        return this;
    }

    @NonNull
    public TextSticker setTypeface(@Nullable Typeface typeface) {
        this.textPaint.setTypeface(typeface);
        return this;
    }

    @NonNull
    public TextSticker setTypefaceWithSubtitle(@Nullable Typeface typeface, String subtitle) {
        this.textPaint.setTypeface(typeface);
        this.subtitle = subtitle;
        this.updateLayout();
        return this;
    }

    @NonNull
    public TextSticker setShadow(ShadowStyle shadowStyle) {
        if (shadowStyle != null) {
            this.shadow = shadowStyle;
            this.textPaint.setShadowLayer(shadowStyle.getRadius(), shadowStyle.getDx(), shadowStyle.getDy(), shadowStyle.getColor());
        }

        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Matrix matrix = this.getMatrix();
        canvas.save();
        canvas.concat(matrix);
        this.drawContent(canvas, matrix);
    }

    @Override
    public void drawWithMatrix(@NonNull Canvas canvas, Matrix matrix) {
        canvas.save();
        canvas.concat(matrix);
        this.drawContent(canvas, matrix);
    }

    @Override
    public void onDrawBorder(Canvas canvas, boolean isBorder) {

        Matrix matrix = this.transformMatrix;
        canvas.save();
        canvas.concat(matrix);
        if (this.drawable != null) {
            this.drawable.setBounds(this.drawBounds);
            this.drawable.draw(canvas);
        }

        canvas.restore();
        canvas.save();
        canvas.concat(matrix);


        if (this.textBounds.width() == this.getWidth()) {
            int offsetY = this.getHeight2() / 2;
            int layoutHeight = this.textLayout.getHeight();
            offsetY -= layoutHeight / 2;
            canvas.translate(0.0F, (float) offsetY);
        } else {
            int left = this.textBounds.left;
            int top = this.textBounds.top;
            int halfBoundsHeight = this.textBounds.height() / 2;
            int layoutHeight = this.textLayout.getHeight();
            top += halfBoundsHeight - layoutHeight / 2;
            canvas.translate((float) left, (float) top);
        }

        this.textLayout.draw(canvas);
        canvas.restore();
    }


    @Override
    public void onMatrixChanged(Matrix matrix, float f) {
        this.transformMatrix = new Matrix();
        this.transformMatrix.set(matrix);
        this.transformMatrix.postScale(f, f);
    }

    @NonNull
    public TextSticker passThrough() {
        return this;
    }

    public int getBackgroundAlpha() {
        return this.backgroundAlpha;
    }

    @Override
    @NonNull
    public int getAlpha() {
        return this.alpha;
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getGradientColor() {
        return this.gradientColor;
    }

    public int getGradientDirection() {
        return this.gradientDirection;
    }

    public boolean isUseShader() {
        return this.useShader;
    }

    public boolean isUseSolidColor() {
        return this.useSolidColor;
    }

    public float getLineSpacingExtra() {
        return this.lineSpacingExtra;
    }

    public float getMinTextSize() {
        return this.minTextSize;
    }

    public int getPaddingY() {
        return this.paddingY;
    }

    public int getPaddingX() {
        return this.paddingX;
    }

    @Override
    @NonNull
    public Drawable getDrawable() {
        return this.drawable;
    }

    public Rect getDrawBounds() {
        return this.drawBounds;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    /**
     * Sets the size in pixels without conversion and leaves maxTextSize alone, so the next
     * updateLayout starts again from maxTextSize.
     */
    public TextSticker setFontSize(int size) {
        this.textPaint.setTextSize((float) size);
        this.fontSize = size;
        return this;
    }

    @NonNull
    public TextSticker setDrawable2(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Nullable
    public String getText() {
        return this.text;
    }

    @NonNull
    public Layout.Alignment getAlignment() {
        return this.alignment;
    }
}
