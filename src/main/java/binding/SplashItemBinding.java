/*
 * setSrc stores the path, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes a snapshot of the flags and clears them under the lock, then loads the
 * asset if either bit was set. All flag access is synchronized on this, so a setter can run while
 * a rebind is pending.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.BindingAdapters;

/**
 * Data binding for epoxy_item_splash, one image row of the splash screen (ItemSplashModel): the
 * root ImageView shows the asset named by the src variable (6), through
 * BindingAdapters.loadImageFromAsset.
 */
public class SplashItemBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView imageView;

    /** Asset path of the image, relative to the assets folder. */
    @Nullable
    public String src;

    /** Bit 1: src changed; bit 2: rebind everything. */
    private long mDirtyFlags = -1L;

    public SplashItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The binding has one slot: the root ImageView lands at index 0, which the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SplashItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields, so onFieldChange never has a field to react to.
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first executeBindings load the image even if setSrc
        // is never called; in that case src is null.
        invalidateAll();
    }

    public void setSrc(@Nullable String src) {
        this.src = src;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the same variable id that setVariable accepts for src.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public String getSrc() {
        return src;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            // A value that is not a String makes this cast throw ClassCastException.
            setSrc((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial flags of -1 count as pending until the constructor's invalidateAll
            // replaces them with 2.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared before the load, a setSrc that arrives during it sets
            // bit 1 again and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // For example, flags of 1 after setSrc or 2 after invalidateAll both give a nonzero result
        // with mask 3, so either triggers the load.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImageFromAsset(this.imageView, this.src);
        }
    }
}
