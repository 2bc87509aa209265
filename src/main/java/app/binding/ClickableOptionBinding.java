package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvaren.photosquare.AppResources;

import f.o0_2;
import f.q0_2;

/**
 * Bindable state for the clickable_option layout. The fields are public, but assigning one
 * directly marks nothing dirty. The views only change when the abstract setters are used.
 */
public abstract class ClickableOptionBinding extends ViewDataBinding {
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
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return position;
    }

    public abstract void setEnabled(@q0_2 Boolean enabled);

    @q0_2
    public Boolean getEnabled() {
        return enabled;
    }

    public abstract void setClickListener(@q0_2 View.OnClickListener clickListener);

    @q0_2
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setChecked(@q0_2 Boolean checked);

    @q0_2
    public Boolean getChecked() {
        return checked;
    }

    @o0_2
    public static ClickableOptionBinding inflate(@o0_2 LayoutInflater inflater) {
        // Uses the default component and no parent, so the returned root is not attached to any
        // view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @o0_2
    public static ClickableOptionBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
            boolean attachToParent) {
        // Same as the deprecated overload, with the default binding component filled in.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @o0_2
    @Deprecated
    public static ClickableOptionBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
            boolean attachToParent, @q0_2 Object component) {
        return ViewDataBinding.<ClickableOptionBinding>inflateInternal(inflater, AppResources.Layout.clickable_option, parent,
                attachToParent, component);
    }

    @o0_2
    @Deprecated
    public static ClickableOptionBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 Object component) {
        return ViewDataBinding.<ClickableOptionBinding>inflateInternal(inflater, AppResources.Layout.clickable_option, null, false, component);
    }

    public static ClickableOptionBinding bind(@o0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClickableOptionBinding bind(@o0_2 View view, @q0_2 Object component) {
        // view must be the root of a clickable_option layout. The layout ID passed here ties the
        // result to that layout before the cast.
        return (ClickableOptionBinding)bind(component, view, AppResources.Layout.clickable_option);
    }
}
