/*
 * Concrete text_panel binding. A static table maps each view id to a slot in the bindings array
 * that ViewDataBinding.mapBindings fills, and the constructor hands those slots to
 * TextPanelBinding's fields. dirtyFlags tracks whether a rebind is pending: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it. There are
 * no variables or observed fields, so a rebind only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvaren.photosquare.AppResources.Id;

public class TextPanelBindingImpl extends TextPanelBinding {
    /**
     * Read from slot 0 of the bindings array, the layout's root ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public static final IncludedLayouts includedLayouts;

    /**
     * Maps view ids to slots 1 to 10. Slot 0 is read as the root in the constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Nonzero means a rebind is pending. It is guarded by synchronized (this) in every method that
     * touches it.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        includedLayouts = null;
        viewIdMap.put(Id.text_caption_one, 1);
        viewIdMap.put(Id.text_caption_two, 2);
        viewIdMap.put(Id.frame_thumbnail, 3);
        viewIdMap.put(Id.text_caption_three, 4);
        viewIdMap.put(Id.frame_overlay, 5);
        viewIdMap.put(Id.text_title, 6);
        viewIdMap.put(Id.frame_panel_content, 7);
        viewIdMap.put(Id.text_caption_four, 8);
        viewIdMap.put(Id.text_caption_five, 9);
        viewIdMap.put(Id.view_divider, 10);
    }

    public TextPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, one for the root plus ten mapped views, and lets mapBindings fill
        // them from the view tree before the main constructor runs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    public TextPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows viewIdMap, not field order. For example, text_caption_three is put in
        // slot 4, and bindings[4] is passed as aCaptionThree. captionFive reads slot 9, and the
        // divider reads slot 10.
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[9], (FrameLayout)bindings[3], (FrameLayout)bindings[7], (FrameLayout)bindings[5], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[6], (View)bindings[10]);
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root's tag before setRootTag associates this binding with the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only marks the binding clean.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports that no observed field change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId without storing the value.
        return true;
    }
}
