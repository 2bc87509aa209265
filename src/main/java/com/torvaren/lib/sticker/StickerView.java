/*
 * Keeps an ordered list of stickers drawn above the FrameLayout's children, with one current
 * sticker that gets a border and corner icons, and turns touch gestures into matrix changes on
 * that sticker. onTouchEvent sorts events by action and hands them to onTouchDown, handleMove and
 * onTouchUp. Those share the mode field, the down point, midPoint and downMatrix, and each move
 * rebuilds the sticker's matrix from downMatrix rather than adding to its last value. placeIcons
 * must run before icons are drawn or hit-tested, which dispatchDraw and findIconAt both do.
 * Changes go out through the optional StickerListener.
 */
package com.torvaren.lib.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.textsticker.TextSticker;
import textsticker.StickerIcon;

/**
 * Draws a list of stickers over its children, later ones on top. The current sticker gets a border
 * and the corner icons while icons are visible. A touch on an icon runs that icon's event;
 * otherwise the topmost sticker under the finger becomes current and one finger drags it, two
 * fingers scale and turn it about their midpoint, and a tap reports a click. A touch that hits
 * neither returns false, so it reaches the views below. While text is locked, text stickers
 * ignore touches.
 */
public class StickerView extends FrameLayout {
    /**
     * Gesture modes stored in mode: NONE ignores moves, DRAG translates the current sticker, ZOOM
     * scales and turns it with two fingers, and ICON forwards moves to currentIcon. Only the down,
     * pointer-down, pointer-up, up and cancel paths change the mode.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public static final int MODE_ICON = 3;

    /**
     * Draw order runs from index 0 first to the last index on top; findStickerAt walks the list
     * backwards so hit-testing matches what the user sees.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public final List<StickerIcon> icons = new ArrayList<>();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Four corners as x,y pairs: localCorners holds them in the sticker's own coordinates from
     * fillCorners, and mappedCorners holds the same points in view coordinates. placeIcons refills
     * both before each draw and each hit test.
     */
    public final float[] localCorners = new float[8];
    public final float[] mappedCorners = new float[8];
    /**
     * downMatrix is the current sticker's matrix at the start of the gesture; moveMatrix is reused
     * for every move so that no Matrix is allocated per event.
     */
    public final Matrix downMatrix = new Matrix();
    public final Matrix moveMatrix = new Matrix();
    /**
     * Shared pivot with several uses: the sticker centre after handleTouchDown, the midpoint of
     * two fingers in ZOOM mode, and scratch space in addSticker and flipCurrentSticker. A second
     * finger going down overwrites the centre stored by the first down.
     */
    public final PointF midPoint = new PointF();
    /**
     * Distance in pixels, scaled for the screen density, below which a release on both axes counts
     * as a tap.
     */
    public final int touchSlop;
    public Sticker currentSticker;
    public StickerIcon currentIcon;
    public StickerListener listener;
    public boolean iconsVisible = false;
    public boolean lockedText = false;
    public int mode = MODE_NONE;
    public float downX;
    public float downY;
    public float oldDistance;
    public float oldRotation;
    /**
     * Event time of the last tap, shared by all stickers, so two quick taps on different stickers
     * also report a double tap on the second one.
     */
    public long lastClickTime = 0;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        iconPaint.setColor(Color.WHITE);
    }

    /**
     * Every callback gets a non-null sticker. Index arguments are positions in stickers; for
     * onStickerDeleted it is the position the sticker had before it was removed.
     */
    public interface StickerListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerMoved(@NonNull Sticker sticker, int index);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker, int index);

        void onStickerTouchedDown(@NonNull Sticker sticker);
    }

    public StickerView setStickerListener(StickerListener listener) {
        this.listener = listener;
        return this;
    }

    public StickerListener getOnStickerOperationListener() {
        return listener;
    }

    /**
     * Centres the sticker in the view, keeping any scale it already has, and makes it current.
     */
    public void addSticker(@NonNull Sticker sticker) {
        // Maps the sticker's own centre through its matrix, then shifts by the gap to the view
        // centre. Example: a 1000 by 800 view and a mapped centre of (100, 50) give a shift of
        // (400, 350). getWidth and getHeight are 0 before the first layout, so a sticker added
        // earlier is centred on the origin.
        float[] centre = new float[2];
        sticker.fillCenter(midPoint);
        sticker.getMatrix().mapPoints(centre, new float[]{midPoint.x, midPoint.y});
        sticker.getMatrix().postTranslate(getWidth() / 2f - centre[0], getHeight() / 2f - centre[1]);
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    public void removeCurrentSticker() {
        if (currentSticker != null) remove(currentSticker);
    }

    public boolean remove(Sticker sticker) {
        int index = stickers.indexOf(sticker);
        if (index < 0) return false;
        // The listener gets the index the sticker had before removal; the stickers after it have
        // already moved down by one.
        stickers.remove(index);
        if (currentSticker == sticker) currentSticker = null;
        if (listener != null) listener.onStickerDeleted(sticker, index);
        invalidate();
        return true;
    }

    /**
     * Mirrors the current sticker left to right about its centre.
     */
    public void flipCurrentSticker() {
        if (currentSticker == null) return;
        currentSticker.fillCenter(midPoint);
        // preScale applies the mirror in the sticker's own space ahead of its existing matrix, so
        // the flip stays left to right relative to the sticker even when it is rotated, pivoting
        // on its unmapped centre.
        currentSticker.getMatrix().preScale(-1f, 1f, midPoint.x, midPoint.y);
        currentSticker.setFlippedHorizontally(!currentSticker.isFlippedHorizontally());
        if (listener != null) listener.onStickerFlipped(currentSticker);
        invalidate();
    }

    /**
     * Exchanges the draw order of two stickers; the last one is drawn on top.
     */
    public void swapLayers(int oldPosition, int newPosition) {
        // Out-of-range positions are ignored without notice, and the listener is not told about
        // swaps.
        if (oldPosition < 0 || newPosition < 0 || oldPosition >= stickers.size() || newPosition >= stickers.size()) return;
        Collections.swap(stickers, oldPosition, newPosition);
        invalidate();
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setIconsVisible(boolean visible) {
        this.iconsVisible = visible;
        invalidate();
    }

    public void setLockedText(boolean locked) {
        this.lockedText = locked;
        invalidate();
    }

    @Nullable
    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getCurrentStickerPosition() {
        return stickers.indexOf(currentSticker);
    }

    @NonNull
    public List<Sticker> getStickersList() {
        return stickers;
    }

    public void release() {
        // Each sticker gets onRelease before the list is cleared; no listener callback fires.
        for (Sticker sticker : stickers) {
            sticker.onRelease();
        }
        stickers.clear();
        currentSticker = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Stickers are drawn above the children; the border and icons follow only when placeIcons
        // has just placed them.
        if (!placeIcons()) return;
        float[] c = mappedCorners;
        // The four lines join corner 0 to corners 1 and 2, and corner 3 to corners 1 and 2, so the
        // border closes as a quadrilateral only when fillCorners gives corners 0 and 3 as diagonal
        // opposites.
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        for (StickerIcon icon : icons) {
            icon.draw(canvas, iconPaint);
        }
    }

    /**
     * Puts each icon on its corner of the current sticker. False when no border or icons show.
     */
    public boolean placeIcons() {
        // A locked text sticker can still be current, for instance right after addSticker, but
        // then shows no border or icons and offers no icon to touch.
        if (!iconsVisible || currentSticker == null || isLocked(currentSticker)) return false;
        currentSticker.fillCorners(localCorners);
        currentSticker.mapPoints(mappedCorners, localCorners);
        for (StickerIcon icon : icons) {
            // Gravity is clamped to a corner slot from 0 to 3: a gravity of 5 lands on corner 3,
            // read from mappedCorners[6] and [7], and a gravity of -1 lands on corner 0.
            int corner = Math.max(0, Math.min(3, icon.getGravity()));
            icon.place(mappedCorners[corner * 2], mappedCorners[corner * 2 + 1]);
        }
        return true;
    }

    public boolean isLocked(Sticker sticker) {
        return lockedText && sticker instanceof TextSticker;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for the down event means this view receives none of the rest of
                // the gesture, so the touch goes to the views behind it.
                if (!onTouchDown(event)) return false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // On a second finger, records the distance, angle and midpoint of the first two
                // pointers together with the matrix; later moves are measured against these. An
                // icon gesture stays in ICON mode.
                if (currentSticker != null && mode != MODE_ICON && event.getPointerCount() > 1) {
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downMatrix.set(currentSticker.getMatrix());
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM && currentSticker != null && listener != null) {
                    listener.onStickerZoomFinished(currentSticker);
                }
                // Lifting any one finger ends the gesture's mode, so the finger still down neither
                // drags nor zooms until a new down event.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                currentIcon = null;
                break;
        }
        return true;
    }

    /**
     * An icon of the current sticker wins over the stickers; otherwise the topmost sticker under
     * the finger becomes current. False when the touch hits neither.
     */
    public boolean onTouchDown(MotionEvent event) {
        // Starts as DRAG so that a sticker found under the finger keeps this mode; the icon branch
        // and the miss branch overwrite it.
        mode = MODE_DRAG;
        currentIcon = findIconAt(event.getX(), event.getY());
        if (currentIcon != null) {
            mode = MODE_ICON;
            // handleTouchDown runs before the icon's onDown so that the icon can rely on midPoint,
            // oldDistance, oldRotation and downMatrix, for example through
            // zoomAndRotateCurrentSticker.
            handleTouchDown(event);
            currentIcon.onDown(this, event);
            invalidate();
            return true;
        }
        // A miss sets currentSticker to null, which also hides the border and icons on the redraw.
        currentSticker = findStickerAt(event.getX(), event.getY());
        invalidate();
        if (currentSticker == null) {
            mode = MODE_NONE;
            return false;
        }
        handleTouchDown(event);
        if (listener != null) listener.onStickerTouchedDown(currentSticker);
        return true;
    }

    /**
     * Records the down point and the current sticker's matrix, centre, and the distance and angle
     * from that centre to the finger, which the moves that follow are measured against.
     */
    public void handleTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        if (currentSticker == null) return;
        PointF center = currentSticker.getMappedCenter();
        midPoint.set(center.x, center.y);
        oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
        oldRotation = angle(midPoint.x, midPoint.y, downX, downY);
        downMatrix.set(currentSticker.getMatrix());
    }

    public void handleMove(MotionEvent event) {
        if (mode == MODE_ICON) {
            if (currentIcon != null) currentIcon.onMove(this, event);
        } else if (mode == MODE_DRAG && currentSticker != null) {
            // Each move rebuilds the matrix from downMatrix plus the total offset since the down
            // event, so rounding from many small moves never piles up.
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
            currentSticker.setMatrix(moveMatrix);
        } else if (mode == MODE_ZOOM && currentSticker != null && event.getPointerCount() > 1) {
            float newDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            float newRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
            moveMatrix.set(downMatrix);
            // Scales by the ratio of finger spreads: fingers 200 px apart at the start and 300 px
            // apart now scale by 1.5 about the starting midpoint. The guard skips scaling when
            // both fingers began on the same point.
            if (oldDistance > 0) {
                moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
            }
            // atan2 angles lie between -180 and 180 degrees. Crossing that seam gives a difference
            // near 360, which postRotate draws the same as the small turn.
            moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
            currentSticker.setMatrix(moveMatrix);
        }
    }

    /**
     * A release that moved less than the touch slop is a tap, reported as a click, and a second
     * tap within the double-tap timeout also as a double tap. A longer move reports the drag.
     */
    public void onTouchUp(MotionEvent event) {
        if (mode == MODE_ICON && currentIcon != null) {
            currentIcon.onUp(this, event);
        } else if (mode == MODE_DRAG && currentSticker != null && listener != null) {
            Sticker sticker = currentSticker;
            // Both axes must stay inside the slop: a 5 px drift with a 16 px slop is a tap. Every
            // tap is reported as a click, even one that also completes a double tap.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                listener.onStickerClicked(sticker);
                // Example: taps at 1000 ms and 1200 ms with a 300 ms timeout report a double tap.
                // lastClickTime then moves to 1200, so a third tap at 1400 reports another one.
                if (event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    listener.onStickerDoubleTapped(sticker);
                }
                lastClickTime = event.getEventTime();
            } else {
                listener.onStickerMoved(sticker, stickers.indexOf(sticker));
            }
        }
        mode = MODE_NONE;
        currentIcon = null;
        invalidate();
    }

    /**
     * Scales and turns the current sticker about its centre so that the corner under the finger
     * follows it, measured from the state handleTouchDown recorded.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) return;
        // Distance and angle run from the sticker centre to the single finger, so the scale is how
        // far the finger moved out from that centre: going from 100 px to 150 px grows the sticker
        // by 1.5.
        float newDistance = distance(midPoint.x, midPoint.y, event.getX(), event.getY());
        moveMatrix.set(downMatrix);
        if (oldDistance > 0) {
            moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
        }
        moveMatrix.postRotate(angle(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation, midPoint.x, midPoint.y);
        currentSticker.setMatrix(moveMatrix);
        invalidate();
    }

    public void rotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) return;
        moveMatrix.set(downMatrix);
        // Applies the same turn as zoomAndRotateCurrentSticker but without the scale.
        moveMatrix.postRotate(angle(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation, midPoint.x, midPoint.y);
        currentSticker.setMatrix(moveMatrix);
        invalidate();
    }

    @Nullable
    public StickerIcon findIconAt(float x, float y) {
        // Icons are hit-tested at the positions placeIcons has just set, and only while they would
        // be drawn.
        if (!placeIcons()) return null;
        for (StickerIcon icon : icons) {
            if (icon.isHit(x, y)) return icon;
        }
        return null;
    }

    @Nullable
    public Sticker findStickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            // Locked text stickers are skipped, so a touch passes through them to a sticker
            // beneath.
            if (!isLocked(sticker) && sticker.containsPoint(x, y)) return sticker;
        }
        return null;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Gives the angle in degrees of the vector from the first point to the second, between -180
     * and 180. Screen y grows downward, so positive angles turn clockwise, the same sense as
     * Matrix.postRotate.
     */
    public static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
