/*
 * Animates a side-anchored view during a back gesture and after it. update() records each
 * BackEventCompat in the inherited pendingState and, once an earlier state exists, calls
 * applyPivotScale. That method stretches or shrinks the view toward its gravity edge and
 * counter-scales its children. animateReset() consumes the stored state and animates the scales
 * back to 1. slideIn() moves the view off screen on its gravity side, then restores translation
 * and scale. Shift distances come from dimension resources, read once in the constructor.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import annotation.IntArg;
import annotation.Internal;
import annotation.NonNull;
import annotation.Nullable;
import annotation.RestrictTo;

import androidx.activity.BackEventCompat;

import compat.LayoutUtils;

import design.R;

import interpolator.SlideInterpolator;

import motion.AnimUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SlideTransition extends ViewTransitionBase<View> {

    /**
     * Horizontal shift in pixels used when the view shrinks. applyPivotScale divides it by the
     * view width to get a scale fraction.
     */
    public final float shiftStart;
    /**
     * Horizontal shift in pixels used when the view grows. It is also turned into a fraction of
     * the width.
     */
    public final float shiftEnd;
    /**
     * Vertical shrink in pixels, turned into a fraction of the view height.
     */
    public final float shiftVertical;

    public SlideTransition(@NonNull View view) {
        super(view);

        Resources res = view.getResources();
        shiftStart = res.getDimension(R.dimen.shift_start);
        shiftEnd = res.getDimension(R.dimen.shift_end);
        shiftVertical = res.getDimension(R.dimen.shift_vertical);
    }

    public void animateReset() {
        // The state is taken and cleared before the null check. A second call in a row therefore
        // returns without animating, and the next update() treats its event as the first one
        // again.
        BackEventCompat state = pendingState;
        pendingState = null;

        if (state == null) {
            return;
        }

        AnimatorSet anim = new AnimatorSet();

        anim.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f));

        // The vertical scale of each direct child is animated back to 1 together with the parent.
        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;

            for (int i = 0; i < v.getChildCount(); i++) {
                View child = v.getChildAt(i);
                anim.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1f));
            }
        }

        anim.setDuration(duration);
        anim.start();
    }

    public final boolean hasGravity(@IntArg int gravity, @IntArg int mask) {
        // START and END are resolved to LEFT or RIGHT for the view's layout direction before
        // masking, and every bit of mask must be present. For example, START in a right-to-left
        // layout resolves to RIGHT, so hasGravity(START, LEFT) is false.
        return (Gravity.getAbsoluteGravity(gravity, LayoutUtils.getLayoutDirection(view)) & mask) == mask;
    }

    public void slideIn(@NonNull BackEventCompat state, @IntArg int gravity, @Nullable Animator.AnimatorListener listener, @Nullable ValueAnimator.AnimatorUpdateListener updateListener) {
        // Swipe edge 0 is BackEventCompat's left edge. applyPivotScale uses this flag to decide
        // whether the view grows or shrinks.
        final boolean forward = state.getSwipeEdge() == 0;
        final boolean isLeft = hasGravity(gravity, Gravity.LEFT);
        // The view travels its full scaled width plus its margin on that side. For example, width
        // 300, scaleX 0.9 and left margin 16 give 286, applied as -286 for a left-anchored view.
        final float translation = view.getWidth() * view.getScaleX() + getMarginForSide(isLeft);
        final ObjectAnimator slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, isLeft ? -translation : translation);
        if (updateListener != null) {
            slide.addUpdateListener(updateListener);
        }
        slide.setInterpolator(new SlideInterpolator());
        // Duration grows with gesture progress. At progress 0.5 it lies halfway between
        // minDuration and maxDuration.
        slide.setDuration(AnimUtils.lerpInt(minDuration, maxDuration, state.getProgress()));
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the slide ends, translation is set to zero and pivot scaling is applied
                // again at progress 0.
                view.setTranslationX(0);
                applyPivotScale(0f, forward, gravity);
            }
        });
        if (listener != null) {
            slide.addListener(listener);
        }

        slide.start();
    }

    public final int getMarginForSide(boolean isLeft) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // Only MarginLayoutParams carry margins. Any other layout params, or none at all, count as
        // no margin.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            int margin = 0;
            if (isLeft) {
                margin = mlp.leftMargin;
            } else {
                margin = mlp.rightMargin;
            }
            return margin;
        } else {
            return 0;
        }
    }

    public void setPendingState(@NonNull BackEventCompat state) {
        // Stores the event without scaling, so a following update() finds an earlier state and
        // applies the pivot scale.
        pendingState = state;
    }

    // Scales the view from its gravity edge and counter-scales the children so they keep their proportions.
    @Internal
    public void applyPivotScale(float progress, boolean forward, @IntArg int gravity) {
        float adjProgress = interpolate(progress);
        boolean isLeft = hasGravity(gravity, Gravity.LEFT);
        // reverse is true for a left-edge swipe on a left-gravity view, or a non-left edge on a
        // non-left-gravity view. In that case the view grows by shiftEnd; otherwise it shrinks by
        // shiftStart.
        boolean reverse = forward == isLeft;

        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();
        // A view that is not laid out yet has zero size. Returning here avoids dividing the shifts
        // by zero.
        if (viewWidth <= 0f || viewHeight <= 0f) {
            return;
        }

        float shiftXStart = shiftStart / viewWidth;
        float shiftXEnd = shiftEnd / viewWidth;
        float shiftY = shiftVertical / viewHeight;

        // Putting the pivot on the gravity edge keeps that edge fixed while the view scales.
        view.setPivotX(isLeft ? 0 : viewWidth);

        // Example: width 400 and shiftEnd 20 give 0.05, so at adjusted progress 1 a reverse
        // gesture sets scaleX to 1.05. A non-reverse one with shiftStart 20 sets 0.95.
        float parentShiftX = AnimUtils.lerp(0, reverse ? shiftXEnd : -shiftXStart, adjProgress);
        float parentScaleX = 1f + parentShiftX;
        view.setScaleX(parentScaleX);

        // With shiftVertical 40 and height 800, full progress sets scaleY to 0.95.
        float parentScaleY = 1f - AnimUtils.lerp(0, shiftY, adjProgress);
        view.setScaleY(parentScaleY);

        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;

            for (int i = 0; i < v.getChildCount(); i++) {
                View child = v.getChildAt(i);
                // For left gravity this is viewWidth minus the child's left (right minus width
                // equals left), which is the parent's right edge in child coordinates. Otherwise
                // it is -left, the parent's left edge. A Y pivot of -top is the parent's top edge.
                float pivotX = isLeft ? viewWidth - child.getRight() + child.getWidth() : -child.getLeft();
                child.setPivotX(pivotX);
                child.setPivotY(-child.getTop());

                float scaleX = reverse ? 1f - parentShiftX : 1f;
                // The child's total scale becomes parentScaleX times scaleX on both axes. With the
                // numbers above it is 1.05 × 0.95 ≈ 0.998 horizontally, and 0.95 × (1.05 / 0.95 ×
                // 0.95) ≈ 0.998 vertically. The zero check avoids dividing by zero.
                float scaleY = parentScaleY != 0 ? parentScaleX / parentScaleY * scaleX : 1f;
                child.setScaleX(scaleX);
                child.setScaleY(scaleY);
            }
        }
    }

    public void update(@NonNull BackEventCompat state, @IntArg int gravity) {
        BackEventCompat prevState = pendingState;
        // The new state is stored before the check. The first event only primes pendingState, and
        // scaling starts with the second.
        pendingState = state;

        if (prevState == null) {
            return;
        }

        boolean forward = state.getSwipeEdge() == 0;
        applyPivotScale(state.getProgress(), forward, gravity);
    }
}
