/*
 * Keeps a filter-toggle row's views in step with five bound variables. Each setter stores its
 * value, sets one bit in mDirtyFlags, notifies the property change and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and pushes only the
 * affected values into the views. The bits are position 0x1, id 0x2, clickListener 0x4,
 * longClickListener 0x8 and checked 0x10, and invalidateAll sets 0x20 so that every update in
 * executeBindings runs. The views themselves are wired once in the constructor from the array that
 * mapBindings fills.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.BindingAdapters;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FilterToggleBinding extends FilterPanelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final LinearLayout linearContainer;
    /**
     * Pending-change bitmask. The constructor's invalidateAll call replaces this starting value
     * with 0x20, and every read or write of it happens inside synchronized (this).
     */
    public long mDirtyFlags = -1L;

    public FilterToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for four view slots, matching the indices 0 to 3 that the next
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FilterToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 go to the superclass as previewImage and thumbImage; slot 0 becomes
        // constraintRoot and slot 3 linearContainer below.
        super(bindingComponent, root, 0, (ImageFilterView) bindings[1], (ImageFilterView) bindings[2]);
        this.previewImage.setTag(null);
        this.thumbImage.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.linearContainer = (LinearLayout) bindings[3];
        this.linearContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // method leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        // The fields are copied to locals so that one pass works from a single consistent set of
        // values.
        int position = this.position;
        Long id = this.id;
        View.OnClickListener clickListener = this.clickListener;
        View.OnClickListener longClickListener = this.longClickListener;
        Boolean checked = this.checked;
        
        // Each dirty bit marks one changed variable; bit 0x20 is set by invalidateAll
        long cachedId = 0L;
        // 0x26 covers id, clickListener and invalidateAll, the inputs of the click binding at the
        // end. Example: setId(5L) sets 0x2, 0x2 & 0x26 is nonzero, so cachedId becomes 5 and the
        // root gets its listener again; a null id unboxes to 0.
        if ((dirtyFlags & 0x26L) != 0) {
            cachedId = ViewDataBinding.safeUnbox(id);
        }
        
        boolean cached = false;
        // safeUnbox turns a null checked into false.
        if ((dirtyFlags & 0x30L) != 0) {
            cached = ViewDataBinding.safeUnbox(checked);
        }

        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.loadFilterImage(this.previewImage, position);
        }
        
        if ((dirtyFlags & 0x28L) != 0) {
            this.thumbImage.setOnClickListener(longClickListener);
        }
        
        // Example: after setChecked(true) only 0x10 is set. 0x10 & 0x30 selects both views here,
        // while 0x10 & 0x21, 0x10 & 0x28 and 0x10 & 0x26 are zero, so the image and the listeners
        // are left alone.
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.bindSelected(this.thumbImage, cached);
            BindingAdapters.bindSelected(this.linearContainer, cached);
        }
        
        if ((dirtyFlags & 0x26L) != 0) {
            BindingAdapters.setSafeClickListener(this.constraintRoot, clickListener, cachedId);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        super.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLongClickListener(@Nullable View.OnClickListener longClickListener) {
        this.longClickListener = longClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        super.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        super.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Routes a generic variable id to its typed setter, casting the value to that setter's
        // type. An unknown id changes nothing and returns false.
        boolean targetTracked = true;
        if (6 == variableId) {
            setPosition((Integer) value);
        } else if (7 == variableId) {
            setId((Long) value);
        } else if (1 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (2 == variableId) {
            setLongClickListener((View.OnClickListener) value);
        } else if (3 == variableId) {
            setChecked((Boolean) value);
        } else {
            targetTracked = false;
        }
        return targetTracked;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setId(@Nullable Long id) {
        this.id = id;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(7);
        super.requestRebind();
    }
}
