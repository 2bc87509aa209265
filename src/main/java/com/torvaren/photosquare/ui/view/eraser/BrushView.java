/*
 * Draws a brush cursor over an image for an eraser tool, raised above the finger by offsetY so the
 * touch point stays visible. startPath and addPoint build a Path of touch positions shifted up by
 * the same offsetY. onDraw draws the style chosen by drawMode from the shared centre, radius and
 * path fields. None of the setters call invalidate, so changes show only when the view is redrawn.
 */
package com.torvaren.photosquare.ui.view.eraser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.torvaren.photosquare.AppResources;

import androidx.core.content.ContextCompat;

@SuppressLint("AppCompatCustomView")
public class BrushView extends ImageView {
    public final float large_size;
    public DisplayMetrics displayMetrics;
    /**
     * Vertical lift in pixels between the finger and the drawn cursor; with density 2 it is 200
     * px, so a touch at y=500 is recorded at y=300.
     */
    public float offsetY;
    public float centerX;
    public float centerY;
    public float ringRadius;
    public float dotRadius;
    public float crossRadius;
    public int mode;
    /**
     * Mode codes 0 to 3, compared against drawMode in onDraw; setMode accepts any int, and an
     * unknown value draws only the finger dot, and only when offsetY is positive.
     */
    public int modeOff;
    public int modeDot;
    public int modeRing;
    public int modeCross;
    public int drawMode;
    public Path path;

    /**
     * When true, onDraw stops after the ImageView content, which hides the cursor and the path.
     */
    public boolean locked = false;
    public float density;
    public int alpha;

    public BrushView(Context context) {
        super(context);
        displayMetrics = getResources().getDisplayMetrics();
        density = displayMetrics.density;
        alpha = 200;
        // Sizes are given in dp and converted with the screen density; at density 2, ringRadius
        // becomes 66 px and dotRadius 6 px.
        large_size = 66 * density;
        offsetY = 100 * density;
        centerX = 166 * density;
        centerY = 200 * density;
        ringRadius = 33 * density;
        dotRadius = 3 * density;
        crossRadius = 33 * density;


        modeOff = 0;
        modeDot = 1;
        modeRing = 2;
        modeCross = 3;
        drawMode = modeDot;

        path = new Path();
    }

    /**
     * Same initialization as the single-argument constructor; this is the constructor used when
     * the view is inflated with attributes.
     */
    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = getResources().getDisplayMetrics();
        density = displayMetrics.density;
        alpha = 200;
        large_size = 66 * density;
        offsetY = 100 * density;
        centerX = 166 * density;
        centerY = 200 * density;
        ringRadius = 33 * density;
        dotRadius = 3 * density;
        crossRadius = 33 * density;
        modeOff = 0;
        modeDot = 1;
        modeRing = 2;
        modeCross = 3;
        drawMode = modeDot;

        path = new Path();
    }

    public void addPoint(float x, float y) {
        // Appends a line to the raised touch point; without a prior startPath the line starts at
        // the end of the previous stroke, or at the origin.
        path.lineTo(x, y - offsetY);
    }

    public void startPath(float x, float y) {
        // Drops the previous stroke before moving to the new start, using the same offsetY shift
        // as addPoint.
        path.reset();
        path.moveTo(x, y - offsetY);
    }

    public int getMode() {
        return drawMode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While locked the image is still drawn by super.onDraw; only the cursor is hidden.
        if(locked) return;
        canvas.save();

        if(drawMode != modeOff){
            Paint currPaint = new Paint();
            currPaint.setColor(ContextCompat.getColor(getContext(), AppResources.ColorIds.brushColor));

            // Only cross mode shows the recorded stroke, as a 3 dp green line at alpha 200 of 255.
            if(drawMode == modeCross){
                currPaint.setColor(Color.argb( alpha, 0, 255, 0));
                currPaint.setStrokeWidth(3 * density);
                currPaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, currPaint);
            }


            // A small dot at the unshifted centre marks the real touch point under the raised
            // cursor; ring mode draws it even when offsetY is 0.
            if (offsetY > 0 || drawMode == modeRing) {
                currPaint.setColor(ContextCompat.getColor(getContext(), AppResources.ColorIds.brushColor));
                currPaint.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY, dotRadius, currPaint);
            }

            // Dot mode draws a filled disc of ringRadius at the raised position.
            if (drawMode == modeDot) {
                currPaint.setColor(ContextCompat.getColor(getContext(), AppResources.ColorIds.brushColor));
                currPaint.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY - offsetY, ringRadius, currPaint);
            }
            else if (drawMode == modeCross) {
                Paint circle = new Paint();
                circle.setColor(ContextCompat.getColor(getContext(), AppResources.ColorIds.brushColor));
                circle.setStyle(Paint.Style.STROKE);
                circle.setStrokeWidth(4 * density);
                circle.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY - offsetY, crossRadius, circle);
                circle.setStrokeWidth(1 * density);

                canvas.drawLine(centerX - crossRadius, centerY - offsetY, centerX + crossRadius, centerY - offsetY, circle);
                canvas.drawLine(centerX, centerY - crossRadius - offsetY, centerX, centerY + crossRadius - offsetY, circle);
            }
            else if (drawMode == modeRing) {
                Paint circle = new Paint();
                circle.setColor(ContextCompat.getColor(getContext(), AppResources.ColorIds.brushColor));
                circle.setStyle(Paint.Style.STROKE);
                circle.setStrokeWidth(4 * density);
                circle.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY - offsetY, crossRadius, circle);
                circle.setStrokeWidth(1 * density);
                canvas.drawLine(centerX - crossRadius, centerY - offsetY, centerX + crossRadius, centerY - offsetY, circle);
                canvas.drawLine(centerX, centerY - crossRadius - offsetY, centerX, centerY + crossRadius - offsetY, circle);
            }

        }else canvas.drawColor(Color.TRANSPARENT);
    }


    public void setLock(boolean locked){
        this.locked = locked;
    }

    public void setMode(int mode) {
        drawMode = mode;
    }
}
