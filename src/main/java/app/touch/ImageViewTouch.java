/*
 * Image view that drags, scales and rotates its image straight from raw touch events. One finger
 * moves it through the inherited postTranslate, and two fingers scale and rotate it through
 * postScale and postRotate. onTouchEvent keeps a pointer state, the last point, and the previous
 * finger spacing and angle, and updates each after every move, so each event applies only the
 * change since the one before. While a finger is down it also builds a smoothed Path of the first
 * pointer's trail, and resets it on release. A Handler sets the transitioning flag and notifies
 * the OnStateListener when it receives message 0.
 */
package app.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public class ImageViewTouch extends ImageViewBase {
    public static final float DEFAULT_SCALE = 1.0f;
    public static final String TAG = "ImageViewTouch";
    /**
     * Called with status 0 by the handler after it sets transitioning; may be null, and the
     * handler checks for that.
     */
    public OnStateListener stateListener;
    /**
     * Recomputed on every setDrawable as a third of the maximum scale, so a max scale of 6 gives a
     * step of 2.
     */
    public float zoomStep;
    /**
     * End of the trail so far; only changes when the finger moves at least one pixel on some axis.
     */
    public float lastX, lastY;
    public Path trailPath = new Path();
    public int touchMode, touchSlop;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public boolean doubleTapEnabled = true;
    public boolean scaleEnabled = true;
    public boolean rotateEnabled = true;
    public boolean scrollEnabled = true;
    public int radius = 30;
    public float currentScale = 1.0f;
    /**
     * When true, onTouchEvent consumes every event without moving the image or touching the trail.
     */
    public boolean lockTouch = false;
    public boolean zooming, transitioning = false;
    public int animationState = 0;
    public Handler handler;

    public ImageViewTouch(Context context) {
        super(context);
        // A Handler built without a Looper attaches to the looper of the thread running this
        // constructor; any message whose what is not 0 is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    setTransitioning(ImageViewTouch.this, true);
                    OnStateListener listener = ImageViewTouch.this.stateListener;
                    if (listener != null) {
                        listener.onStateChanged(0);
                    }
                }
            }
        };
        zooming = false;
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Same message handling as the single-argument constructor, so both construction paths
        // react to message 0 alike.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    setTransitioning(ImageViewTouch.this, true);
                    OnStateListener listener = ImageViewTouch.this.stateListener;
                    if (listener != null) {
                        listener.onStateChanged(0);
                    }
                }
            }
        };
        zooming = false;
    }

    public static void setTransitioning(ImageViewTouch view, boolean transitioning) {
        view.transitioning = transitioning;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void setDrawable(Drawable drawable, Matrix initial_matrix, float min_zoom, float max_zoom) {
        super.setDrawable(drawable, initial_matrix, min_zoom, max_zoom);
        // Runs after the superclass has stored the new limits, so getMaxScale reflects max_zoom;
        // for example a maximum of 3 gives a step of 1.
        this.zoomStep = this.getMaxScale() / 3;
    }

    public void zoomIn(float s) {
        postScale(s);
    }

    public void zoomBy(float v) {
        postScale(v);
        invalidate();
    }

    public void zoomTo(float v) {
        postScale(v);
        invalidate();
    }

    public void centerBitmap() {
        RectF newRect = this.getBitmapRect();
        // Shifts by half the difference between the right and left margins. For a 1000-wide view
        // and a rect from 100 to 700, x = (1000 - 700 - 100) / 2 = 100, which moves the rect to
        // 200..800 and leaves 200 on each side; y works the same way.
        float x = ((getWidth() - newRect.right) + (-newRect.left)) / 2f, y = ((getHeight() - newRect.bottom) + (-newRect.top)) / 2f;
        postTranslate(x, y);
    }

    public void alignLeft() {
        RectF bitmapRect = this.getBitmapRect();
        // Moves the image's left edge onto the view's left edge without changing its vertical
        // position.
        postTranslate(-bitmapRect.left, 0);
    }

    public void alignRight() {
        RectF bitmapRect = this.getBitmapRect();
        // Moves the image's right edge onto the view's right edge.
        postTranslate((getWidth() - bitmapRect.right), 0);
    }

    public void alignTop() {
        RectF bitmapRect = this.getBitmapRect();
        postTranslate(0, -bitmapRect.top);
    }

    public void centerBottom() {
        RectF bitmapRect = this.getBitmapRect();
        // Moves the image's bottom edge onto the view's bottom edge, keeping x unchanged.
        postTranslate(0, getHeight() - bitmapRect.bottom);
    }

    /**
     * Reads pointer indices 0 and 1, so the event must carry at least two pointers; onTouchEvent
     * calls it only in the two-finger paths.
     */
    public final void computeMidPoint(PointF point, MotionEvent motionEvent) {
        float x = motionEvent.getX(0) + motionEvent.getX(1);
        float y = motionEvent.getY(0) + motionEvent.getY(1);
        point.set(x/2, y/2);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, from atan2. For example, pointer 0
     * at (10,10) and pointer 1 at (0,0) give 45.
     */
    public final float computeRotation(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        double r = Math.atan2(y, x);
        return (float) Math.toDegrees(r);
    }

    /**
     * Euclidean distance between the first two pointers; pointers at (0,0) and (3,4) give 5.
     */
    public final float computeSpacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(x*x + y*y);
    }

    public PointF currentPoint = new PointF();

    /**
     * Draws a quadratic curve with the previous point as control and the midpoint to the new point
     * as end, which rounds the corners between samples. Moves under one pixel on both axes are
     * skipped and do not advance the last point.
     */
    public final void updateTrail(PointF pointF) {
        float dx = Math.abs(pointF.x - lastX), dy = Math.abs(pointF.y - lastY);
        if (dx >= 1 || dy >= 1) {
            trailPath.quadTo(lastX, lastY, (pointF.x + lastX) / 2, (pointF.y + lastY) / 2);
            lastX = pointF.x;
            lastY = pointF.y;
        }

    }

    public boolean getDoubleTapEnabled() { return doubleTapEnabled; }

    public int getRadius() {
        return radius;
    }

    /**
     * Clears any earlier trail and starts a new contour at the touch point, so later updateTrail
     * calls curve from here.
     */
    public final void startTrail(PointF point) {
        this.trailPath.reset();
        this.trailPath.moveTo(point.x, point.y);
        this.lastX = point.x;
        this.lastY = point.y;
    }

    public final void endTrail() {
        // Closes the trail at the last point, then resets the path, so no trail is kept after the
        // finger lifts.
        this.trailPath.lineTo(this.lastX, this.lastY);
        this.trailPath.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true claims the gesture, so the view keeps receiving the rest of the events
        // even while locked.
        if (lockTouch)
            return true;
        // event.getX() and getY() read pointer index 0, so currentPoint always follows the first
        // pointer of the event.
        currentPoint.set(event.getX(), event.getY());
        // pointerState: 0 = idle, 1 = dragging, 2 = second pointer lifted, 3 = pinch zoom/rotate
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both the trail and the drag start from the first contact point.
                startTrail(currentPoint);
                pointerState = 1;
                lastPoint.set(currentPoint.x, currentPoint.y);
                break;
            case MotionEvent.ACTION_UP:
                endTrail();
                pointerState = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the change to exactly two pointers sets up a pinch; a third finger leaves
                // the current baselines alone.
                if (event.getPointerCount() == 2) {
                    // If the new finger took index 0, currentPoint is now that finger, so
                    // lastPoint is moved to it to avoid a jump on the next drag.
                    if (event.getActionIndex() < 1)
                        lastPoint.set(currentPoint.x, currentPoint.y);

                    pointerState = 3;
                    // Spacing, angle and midpoint are stored as the baselines for the first
                    // two-finger move.
                    this.oldDistance = computeSpacing(event);
                    this.oldAngle = computeRotation(event);
                    computeMidPoint(midPoint, event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // State 2 makes the next move re-anchor lastPoint instead of translating, so the
                // remaining finger doesn't jump the image by the gap between the fingers.
                pointerState = 2;
                break;
            case MotionEvent.ACTION_MOVE:

                updateTrail(currentPoint);

                float dx = currentPoint.x - lastPoint.x;
                float dy = currentPoint.y - lastPoint.y;

                // Translates by the change since the previous event and then moves lastPoint, so
                // each event applies only its own delta.
                if (pointerState == 1) {
                    postTranslate(dx, dy);
                    lastPoint.set(currentPoint.x, currentPoint.y);
                }

                if (pointerState == 2) {
                    // Back to dragging without moving the image this time; translation resumes on
                    // the following move.
                    pointerState = 1;
                    lastPoint.set(currentPoint.x, currentPoint.y);
                }

                if (pointerState == 3) {
                    float newDistance = computeSpacing(event);
                    computeMidPoint(midPoint, event);
                    // Scales by the ratio to the previous spacing, then stores the new spacing.
                    // Going from 100 to 120 scales by 1.2, and a further move to 132 scales by
                    // 1.1, a total of 1.32.
                    postScale(newDistance / this.oldDistance);
                    this.oldDistance = newDistance;

                    float angle = computeRotation(event);
                    // Rotates by the change in angle since the last move, so a twist from 10 to 15
                    // degrees rotates the image by 5.
                    postRotate(angle - this.oldAngle);
                    this.oldAngle = angle;

                }

                break;

        }
        // Every event is consumed, so parent views never get this view's touches.
        return true;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        // Touch slop is taken from ViewConfiguration, which already scales it for the screen
        // density.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        touchMode = 1;
    }

    public interface OnStateListener{
        void onStateChanged(int status);
    }

    public void setLockTouch(boolean lockTouch) {
        this.lockTouch = lockTouch;
    }
}
