/*
 * Extends ViewPager with a lock flag. While the flag is set, both touch entry points return false,
 * so the pager neither intercepts nor consumes finger input.
 */
package com.torvaren.photosquare.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off, so pages change only through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    public boolean swipeLocked = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * swipeLocked is also public, so callers may set it directly; either way the next touch event
     * sees the new value.
     */
    public void setSwipeLocked(boolean locked) {
        this.swipeLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When locked, super is never called, so no drag starts and the events stay with the child
        // views.
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked leaves the event unconsumed, so it falls through to the
        // parent views.
        return !swipeLocked && super.onTouchEvent(event);
    }
}
