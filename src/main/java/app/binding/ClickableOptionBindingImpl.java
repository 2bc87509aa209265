/*
 * Concrete binding for clickable_option that pushes the four variables onto four views. Position
 * goes to the left image's resource loader and the click listener goes to the left image. Checked
 * sets the right image's selected state and enabled sets the divider's. Each setter stores its
 * value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears the flags under the lock and updates only the views whose bits are set, with bit 0x10
 * meaning a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.BindingAdapters;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClickableOptionBindingImpl extends ClickableOptionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no included layouts and no ID-only views, mapBindings collects the four tagged
        // views into a four-slot array.
        sViewsWithIds = null;
    }

    /**
     * Bits are 0x1 position, 0x2 enabled, 0x4 click listener, 0x8 checked and 0x10 refresh all; -1
     * sets every bit, and the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final View divider;

    public ClickableOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ClickableOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 0);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Binding tags are cleared once each view has been taken from the mapped array.
        this.container.setTag(null);
        this.leftImage = (android.widget.ImageView) bindings[1];
        this.leftImage.setTag(null);
        this.rightImage = (android.widget.ImageView) bindings[2];
        this.rightImage.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x10 alone passes every mask in executeBindings, so all four
                // views are rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            // The cast unboxes an Integer, so a null variable here throws NullPointerException.
            setPosition((int) variable);
        }
        else if (5 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            // Unknown IDs leave every variable unchanged and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable ID, 6, that setVariable maps to position.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base was built with zero local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during this pass sets a fresh bit
            // and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int position = this.position;
        java.lang.Boolean enabled = this.enabled;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.Boolean checked = this.checked;

        boolean enabledBoolean = false;
        boolean checkedBoolean = false;

        if ((dirtyFlags & 0x12L) != 0) {
                // A null Boolean leaves the default false.
                if (enabled != null) {
                    // read enabled.booleanValue()
                    enabledBoolean = enabled.booleanValue();
                }
        }
        // Example: after only setChecked, flags are 0x8; 0x8 & 0x12 is 0 and 0x8 & 0x18 is 0x8, so
        // only checked is read and only the right image is updated.
        if ((dirtyFlags & 0x18L) != 0) {
                if (checked != null) {
                    // read checked.booleanValue()
                    checkedBoolean = checked.booleanValue();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.loadImageFromResource(this.leftImage, position);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.leftImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindSelected(this.rightImage, checkedBoolean);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.bindSelected(this.divider, enabledBoolean);
        }
    }
}
