/*
 * Abstract data-binding class for the clickable_option layout. It holds four bindable variables:
 * position, enabled, click listener and checked. Their setters are left to
 * ClickableOptionBindingImpl, which records a dirty bit and requests a rebind on each set. The
 * static inflate and bind factories all pass the clickable_option layout ID to ViewDataBinding.
 * When no component is given, they fill in DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ClickableOptionBinding extends ViewDataBinding {
    /**
     * The variable fields are public, but assigning them directly skips the dirty flag and rebind
     * that the setters perform, so views update only through the setters.
     */
    @Bindable
    public int position;

    @Bindable
    public Boolean enabled;

    @Bindable
    public View.OnClickListener clickListener;

    @Bindable
    public Boolean checked;

    public ClickableOptionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    // The extra argument is ignored.
    public ClickableOptionBinding(Object bindingComponent, View root, int localFieldCount, int extra) {
        // ClickableOptionBindingImpl calls this overload with zero local fields and zero as the
        // extra value.
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return position;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    @Nullable
    public Boolean getEnabled() {
        return enabled;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setChecked(@Nullable Boolean checked);

    @Nullable
    public Boolean getChecked() {
        return checked;
    }

    @NonNull
    public static ClickableOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, as the overload it calls passes
        // null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClickableOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClickableOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object component) {
        // Every inflate overload ends here or in the parentless overload below, both keyed to the
        // clickable_option layout.
        return ViewDataBinding.<ClickableOptionBinding>inflateInternal(inflater, AppResources.Layout.clickable_option, parent,
                attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ClickableOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ClickableOptionBinding>inflateInternal(inflater, AppResources.Layout.clickable_option, null, false, component);
    }

    public static ClickableOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClickableOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is clickable_option, the layout ID passed in.
        return (ClickableOptionBinding)bind(component, view, AppResources.Layout.clickable_option);
    }
}
