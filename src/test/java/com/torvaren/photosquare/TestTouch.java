package com.torvaren.photosquare;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Touch events for the tests: one event of one or more fingers, dispatched to a view as Android does. */
public final class TestTouch {
    private TestTouch() {}

    /** Dispatches one event to view; xy holds each finger's x and y. Returns whether the view took it. */
    public static boolean dispatch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }
}
