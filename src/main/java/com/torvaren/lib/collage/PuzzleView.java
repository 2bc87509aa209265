/*
 * Keeps the pieces list paired with the layout's areas by index: setPuzzleLayout and onSizeChanged
 * lay the layout out in the view's padded bounds, and addPieceWithMatrix fills the areas in order.
 * Touch input runs through onTouchEvent, which records a mode, a start matrix and the touched
 * piece, and rebuilds that piece's matrix on each move. The end of a gesture goes to finishAction,
 * which chooses between swap, keep and unselect and reports the result to the listener. fillArea
 * settles a piece over its area, sometimes through one ValueAnimator. endSettle finishes that
 * animation before a new gesture, flip or rotation changes a matrix.
 */
package com.torvaren.lib.collage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.collage.geometry.MatrixUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one photo (piece) per area of a puzzle layout, each clipped to its area. A touched piece is
 * selected; one finger drags it, two fingers zoom it, and on release it is moved and scaled back
 * so it covers its area again. Released over another area, it swaps photos with that area. A tap
 * on the selected piece, or outside every piece, unselects.
 */
public class PuzzleView extends View {

    /**
     * Called by finishAction when a touch gesture ends; position is the piece's index in the
     * pieces list, which is also its area's index.
     */
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);

        void onPieceUnselected();

        void onPiecesSwapped(int srcPosition, int destPosition);
    }

    /**
     * Gesture states: NONE when nothing is handled or a zoom has ended, DRAG after a down on a
     * piece, ZOOM while two fingers are down on it.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    public PuzzleLayout puzzleLayout;
    public final RectF bounds = new RectF();
    public final List<PuzzlePiece> pieces = new ArrayList<>();
    public PuzzlePiece handlingPiece;
    /**
     * The piece left selected by the last finishAction; tapping it again without moving unselects
     * it.
     */
    public PuzzlePiece previousHandlingPiece;
    /**
     * The other piece under the finger during a drag, which is the swap target; it is null over
     * the dragged piece's own area or over a gap between areas.
     */
    public PuzzlePiece replacePiece;
    public OnPieceSelectedListener onPieceSelectedListener;

    public boolean touchEnable = true;
    public boolean needDrawLine;
    public boolean needDrawOuterLine;
    public boolean canMoveLine;
    public boolean isConstantLayout;
    public int lineColor;
    public int selectedLineColor;
    public int handleBarColor;
    public int lineSize = 4;
    public int animateDuration = 300;
    public float piecePadding;
    public float pieceRadian;

    public int currentMode = MODE_NONE;
    public float downX;
    public float downY;
    /**
     * Set once a drag passes touchSlop or a second finger lands, so the gesture no longer counts
     * as a tap.
     */
    public boolean moved;
    public float startDistance;
    public final PointF midPoint = new PointF();
    /**
     * The handled piece's matrix when the drag or zoom began; each move rebuilds the matrix from
     * it, so errors do not add up over many moves.
     */
    public final Matrix startMatrix = new Matrix();
    public int touchSlop;

    public Paint linePaint;
    public Paint selectedPaint;
    /**
     * The running settle animation started by fillArea, or null; only one is tracked at a time.
     */
    private ValueAnimator settleAnimator;
    public Paint swapPaint;

    public PuzzleView(Context context) {
        super(context);
        init();
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Distance in pixels a finger must travel before a touch counts as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.STROKE);
        swapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // 160 of 255: the drag preview over a swap target is drawn at about 63% opacity.
        swapPaint.setAlpha(160);
    }

    /**
     * Removes every piece and lays the new layout out in the view's bounds (empty before the view
     * has a size; onSizeChanged lays it out again).
     */
    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        // The pieces belong to the old layout's areas, so they are dropped; callers add the
        // drawables again, as changeLayout does.
        pieces.clear();
        clearHandling();
        this.puzzleLayout = puzzleLayout;
        if (puzzleLayout != null) {
            puzzleLayout.setOuterBounds(bounds);
            puzzleLayout.layout();
        }
        invalidate();
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    /**
     * Lays the current layout out in the new size and fits every piece into its area again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout's outer bounds exclude the view's padding.
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        if (puzzleLayout == null) {
            return;
        }
        puzzleLayout.setOuterBounds(bounds);
        puzzleLayout.layout();
        // Pairs pieces and areas by index up to the smaller of the two counts; each piece loses
        // its placement and is fitted again with no rotation.
        for (int i = 0; i < pieces.size() && i < puzzleLayout.getAreaCount(); i++) {
            PuzzlePiece piece = pieces.get(i);
            piece.area = puzzleLayout.getArea(i);
            piece.matrix.set(MatrixUtils.createDrawableMatrix(piece.area, piece.drawable, 0f));
        }
        invalidate();
    }

    /**
     * Lays an unattached view out at this size, so it can be drawn into a bitmap.
     */
    public void setViewSize(int width, int height) {
        // Measuring and laying out at an exact size runs onSizeChanged when the size differs,
        // which lays out the layout and refits the pieces.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.onPieceSelectedListener = listener;
    }

    /**
     * Kept for the callers; lines are never dragged here.
     */
    public void setCanMoveLine(boolean canMoveLine) {
        this.canMoveLine = canMoveLine;
    }

    public void setIsConstantLayout(boolean isConstantLayout) {
        this.isConstantLayout = isConstantLayout;
    }

    /**
     * Insets every area by the padding on each side; a piece that no longer covers its larger
     * area is scaled to cover it.
     */
    public void setPiecePadding(float padding) {
        this.piecePadding = padding;
        if (puzzleLayout != null) {
            // The padding is pushed to every area, so their bounds change before the pieces are
            // refitted without animation.
            puzzleLayout.setPadding(padding);
        }
        for (PuzzlePiece piece : pieces) {
            fillArea(piece, false);
        }
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPieceRadian(float radian) {
        this.pieceRadian = radian;
        if (puzzleLayout != null) {
            puzzleLayout.setRadian(radian);
        }
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void addPiece(Bitmap bitmap) {
        addPieceWithMatrix(new BitmapDrawable(getResources(), bitmap), null);
    }

    /**
     * Puts the drawable into the next free area, placed by the matrix, or fitted to cover the area
     * when the matrix is null. Pieces beyond the layout's area count are ignored.
     */
    public void addPieceWithMatrix(Drawable drawable, Matrix matrix) {
        // The area is chosen by the current piece count, which keeps piece i in area i.
        if (puzzleLayout == null || pieces.size() >= puzzleLayout.getAreaCount()) {
            return;
        }
        PuzzleArea area = puzzleLayout.getArea(pieces.size());
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // A given matrix is copied, so later changes by the caller or by gestures do not affect
        // each other.
        pieces.add(new PuzzlePiece(drawable, area,
                matrix != null ? new Matrix(matrix) : MatrixUtils.createDrawableMatrix(area, drawable, 0f)));
        invalidate();
    }

    public List<PuzzlePiece> getListPuzzlePieces() {
        return pieces;
    }

    /**
     * Puts the bitmap in the selected piece, fitted to cover its area.
     */
    public void replace(Bitmap bitmap, String path) {
        if (handlingPiece == null) {
            return;
        }
        // The area is kept, and the matrix is built again for the new drawable's size.
        handlingPiece.setDrawable(new BitmapDrawable(getResources(), bitmap));
        handlingPiece.matrix.set(MatrixUtils.createItemMatrix(handlingPiece, 0f));
        invalidate();
    }

    /**
     * Puts the bitmap in piece #index, keeping the piece's placement.
     */
    public void updatePieceBitmap(Bitmap bitmap, int index) {
        // An index outside the pieces list is ignored; the old matrix stays and now applies to the
        // new bitmap's intrinsic size.
        if (index < 0 || index >= pieces.size()) {
            return;
        }
        pieces.get(index).setDrawable(new BitmapDrawable(getResources(), bitmap));
        invalidate();
    }

    public void flipHorizontally() {
        if (handlingPiece == null) {
            return;
        }
        // Ends a running settle first, so the flip starts from the settled matrix and the animator
        // does not overwrite it afterwards.
        endSettle();
        PointF center = handlingPiece.getMappedCenter();
        // Mirroring about the mapped centre keeps the piece's centre in place on screen.
        handlingPiece.matrix.postScale(-1, 1, center.x, center.y);
        invalidate();
    }

    public void flipVertically() {
        if (handlingPiece == null) {
            return;
        }
        endSettle();
        PointF center = handlingPiece.getMappedCenter();
        handlingPiece.matrix.postScale(1, -1, center.x, center.y);
        invalidate();
    }

    /**
     * Turns the selected piece about its centre, then scales it to cover its area if it no longer
     * does.
     */
    public void rotate(float degrees) {
        if (handlingPiece == null) {
            return;
        }
        endSettle();
        PointF center = handlingPiece.getMappedCenter();
        handlingPiece.matrix.postRotate(degrees, center.x, center.y);
        // The fit runs without animation, so the rotated piece is back over its area at once.
        fillArea(handlingPiece, false);
        invalidate();
    }

    /**
     * Unselects without telling the listener.
     */
    public void clearHandling() {
        handlingPiece = null;
        previousHandlingPiece = null;
        replacePiece = null;
        currentMode = MODE_NONE;
        invalidate();
    }

    /**
     * The pieces' areas keep their places; the pieces move into the new layout's areas in order.
     */
    public void changeLayout(PuzzleLayout puzzleLayout) {
        // Drawables are gathered before setPuzzleLayout clears the pieces; each one is fitted
        // afresh, and any beyond the new area count is dropped by addPieceWithMatrix.
        List<Drawable> drawables = new ArrayList<>();
        for (PuzzlePiece piece : pieces) {
            drawables.add(piece.drawable);
        }
        setPuzzleLayout(puzzleLayout);
        for (Drawable drawable : drawables) {
            addPieceWithMatrix(drawable, null);
        }
    }

    public PuzzlePiece findPiece(float x, float y) {
        // Returns the first piece in list order whose area's inset bounds hold the point; the
        // padding gaps between areas match no piece.
        for (PuzzlePiece piece : pieces) {
            if (piece.area.containsCoordinates(x, y)) {
                return piece;
            }
        }
        return null;
    }

    /**
     * Scales the piece up about its centre when it is too small to cover its area, then moves it
     * so it covers the area; animated over animateDuration when asked.
     */
    public final void fillArea(final PuzzlePiece piece, boolean animate) {
        endSettle();
        // Nothing to do when the piece already covers its area at its current rotation.
        if (MatrixUtils.isWithinBounds(piece, piece.getRotation())) {
            return;
        }
        Matrix start = new Matrix(piece.matrix);
        float scale = MatrixUtils.getMatrixScale(piece.matrix);
        float fitScale = MatrixUtils.getFitScale(piece);
        // This only ever scales up: with scale 0.5 and fitScale 0.8 the piece grows by 1.6 about
        // its own centre.
        if (scale < fitScale) {
            PointF center = piece.getMappedCenter();
            piece.matrix.postScale(fitScale / scale, fitScale / scale, center.x, center.y);
        }
        float[] delta = MatrixUtils.getOutOfBoundsDelta(piece);
        // Shifts the piece by the negated sum of the deltas that MatrixUtils.getOutOfBoundsDelta
        // reports for each axis.
        piece.matrix.postTranslate(-(delta[0] + delta[2]), -(delta[1] + delta[3]));
        if (!animate || animateDuration <= 0) {
            invalidate();
            return;
        }
        final float[] from = new float[9];
        final float[] to = new float[9];
        final float[] current = new float[9];
        start.getValues(from);
        piece.matrix.getValues(to);
        // The target matrix is computed first, then the matrix is put back to the start so the
        // animation runs from there.
        piece.matrix.set(start);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        settleAnimator = animator;
        animator.setDuration(animateDuration);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                // Each of the nine entries moves in a straight line: an entry going from 1 to 2 is
                // 1.25 at fraction 0.25.
                current[i] = from[i] + (to[i] - from[i]) * fraction;
            }
            piece.matrix.setValues(current);
            invalidate();
        });
        animator.start();
    }

    private void endSettle() {
        if (settleAnimator != null) {
            // The field is cleared before end(), which runs the last update at once and leaves the
            // matrix at its target.
            ValueAnimator animator = settleAnimator;
            settleAnimator = null;
            animator.end();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        // Pieces are drawn first, clipped to their areas, so the lines, the selection outline and
        // the drag preview lie on top.
        for (PuzzlePiece piece : pieces) {
            piece.draw(canvas, true);
        }
        // Inner and outer lines share one paint.
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineSize);
        if (needDrawLine) {
            for (Line line : puzzleLayout.getLines()) {
                canvas.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, linePaint);
            }
        }
        if (needDrawOuterLine) {
            for (Line line : puzzleLayout.getOuterLines()) {
                canvas.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, linePaint);
            }
        }
        selectedPaint.setColor(selectedLineColor);
        selectedPaint.setStrokeWidth(lineSize);
        if (handlingPiece != null) {
            // Outlines the selected area along its rounded path.
            canvas.drawPath(handlingPiece.area.getPath(), selectedPaint);
        }
        // While a piece is dragged over another area, that area is outlined and the dragged photo
        // is shown over it, unclipped and translucent.
        if (handlingPiece != null && replacePiece != null) {
            canvas.drawPath(replacePiece.area.getPath(), selectedPaint);
            // The whole unclipped piece is drawn into a layer that is blended at swapPaint's
            // alpha.
            canvas.saveLayerAlpha(null, swapPaint.getAlpha());
            handlingPiece.draw(canvas, false);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off, the view behaves as a plain View and no piece is selected.
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch finishes any settle animation, so startMatrix is taken from the
                // settled matrix.
                endSettle();
                downX = event.getX();
                downY = event.getY();
                moved = false;
                replacePiece = null;
                // A down in a gap or outside all areas leaves nothing handled, and finishAction
                // then unselects.
                handlingPiece = findPiece(downX, downY);
                if (handlingPiece != null) {
                    currentMode = MODE_DRAG;
                    startMatrix.set(handlingPiece.matrix);
                } else {
                    currentMode = MODE_NONE;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a zoom; a third finger is ignored.
                if (handlingPiece != null && event.getPointerCount() == 2) {
                    endSettle();
                    currentMode = MODE_ZOOM;
                    moved = true;
                    replacePiece = null;
                    // The zoom scales from the finger distance and midpoint at this moment.
                    startDistance = distance(event);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    startMatrix.set(handlingPiece.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentMode == MODE_DRAG) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // Moves shorter than touchSlop from the down point are ignored until one
                    // passes it: with a slop of 8, a move of 3 and 4 (distance 5) does nothing.
                    if (!moved && Math.hypot(dx, dy) < touchSlop) {
                        break;
                    }
                    moved = true;
                    handlingPiece.matrix.set(startMatrix);
                    handlingPiece.matrix.postTranslate(dx, dy);
                    // The target is taken under the finger, not under the moved piece.
                    PuzzlePiece target = findPiece(event.getX(), event.getY());
                    replacePiece = target != handlingPiece ? target : null;
                } else if (currentMode == MODE_ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    // With a start distance of 200 and a current one of 300, the piece is scaled
                    // by 1.5 about the start midpoint.
                    float scale = distance(event) / startDistance;
                    handlingPiece.matrix.set(startMatrix);
                    handlingPiece.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of the zoom fingers settles the piece; mode NONE stops the remaining
                // finger from dragging it.
                if (currentMode == MODE_ZOOM) {
                    fillArea(handlingPiece, true);
                    currentMode = MODE_NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL ends the gesture the same way as UP, so a cancelled drag over another
                // area still swaps.
                finishAction();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public final void finishAction() {
        // -1 means no swap happened.
        int swapSource = -1;
        int swapTarget = -1;
        if (currentMode == MODE_DRAG && replacePiece != null) {
            // The dragged piece goes back to where it was, then the two areas swap photos.
            handlingPiece.matrix.set(startMatrix);
            Drawable drawable = handlingPiece.drawable;
            handlingPiece.setDrawable(replacePiece.drawable);
            replacePiece.setDrawable(drawable);
            handlingPiece.matrix.set(MatrixUtils.createItemMatrix(handlingPiece, 0f));
            replacePiece.matrix.set(MatrixUtils.createItemMatrix(replacePiece, 0f));
            // The indexes are taken before handlingPiece is cleared; after a swap nothing stays
            // selected, so the listener also receives onPieceUnselected.
            swapSource = pieces.indexOf(handlingPiece);
            swapTarget = pieces.indexOf(replacePiece);
            handlingPiece = null;
        } else if (handlingPiece != null) {
            // A tap on the already selected piece unselects it; any other touch keeps the piece
            // and settles it.
            if (!moved && handlingPiece == previousHandlingPiece) {
                handlingPiece = null;
            } else {
                fillArea(handlingPiece, true);
            }
        }
        // Remembered for the next gesture's tap test.
        previousHandlingPiece = handlingPiece;
        replacePiece = null;
        currentMode = MODE_NONE;
        invalidate();
        if (onPieceSelectedListener == null) {
            return;
        }
        // The swap is reported before the selection change.
        if (swapSource >= 0) {
            onPieceSelectedListener.onPiecesSwapped(swapSource, swapTarget);
        }
        if (handlingPiece != null) {
            onPieceSelectedListener.onPieceSelected(handlingPiece, pieces.indexOf(handlingPiece));
        } else {
            onPieceSelectedListener.onPieceUnselected();
        }
    }

    public static float distance(MotionEvent event) {
        // Distance between the first two pointers of the event.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
