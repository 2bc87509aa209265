/*
 * Data binding for a one-view frame layout that declares no variables, so a binding pass only
 * clears its dirty flag. The constructor collects one tagged view, passes it to the base class as
 * the FrameLayout, and schedules a first rebind. hasPendingBindings stays true until
 * executeBindings resets the flags to zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContainerFrameBinding extends ContainerFrameBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    @Nullable
    public static final SparseIntArray viewIdsArray = null;
    
    
    /**
     * Starts with every bit set (-1), so the binding reads as pending even before the
     * constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ContainerFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one slot, so bindings[0] is the only collected view that the
        // next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdsArray));
    }
    public ContainerFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tag that marked this view for mapBindings, and setRootTag then lets the root
        // be mapped back to this binding.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variableId and reports success without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
