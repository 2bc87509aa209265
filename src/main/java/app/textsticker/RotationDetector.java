package app.textsticker;

import android.view.MotionEvent;

/**
 * Follows two fingers and reports how far the line between them has turned since the second
 * finger went down, in degrees.
 */
public class RotationDetector {
    public interface RotationListener {
        void onRotationChanged(RotationDetector rotationDetector);
    }

    public final RotationListener listener;
    public float startAngle;
    public float angle;

    public RotationDetector(RotationListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    public void onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) return;
        float current = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            startAngle = current;
            angle = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            angle = current - startAngle;
            if (listener != null) listener.onRotationChanged(this);
        }
    }
}
