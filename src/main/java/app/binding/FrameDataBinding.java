/*
 * Data-binding wrapper for a layout whose root is a ConstraintLayout holding one frame container.
 * The constructor maps the view tree into a two-slot array, passes slot 1 to the superclass as the
 * frame and keeps slot 0 as the root, then marks everything dirty. It has no variables or observed
 * fields, so executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameDataBinding extends FrameContainerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Tells mapBindings which id-bearing views to collect and into which slot of the bindings
     * array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The frame container is collected into bindings slot 1.
        sViewsWithIds.put(com.torvaren.photosquare.R.id.frame_container, 1);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * A nonzero value means a rebind is pending. The constructor's call to invalidateAll sets it
     * to 1 before anything can read it.
     */
    public long mDirtyFlags = -1L;

    public FrameDataBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Passes 2 as the slot count: slot 0 for the root and slot 1 for the frame_container view
        // registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FrameDataBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 1 is cast to FrameLayout, so the view under frame_container must be a FrameLayout.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit under the instance lock, then asks the framework to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id without storing anything, so setting a variable never
        // fails and has no effect.
        return true;
    }

    /**
     * Nothing to apply; clearing the flags is all that makes hasPendingBindings return false
     * afterward.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
