/*
 * Abstract data-binding holder for the base_frame layout that exposes its FrameLayout and sends
 * every factory method through the library's ViewDataBinding inflateInternal or bind. The
 * overloads without a component argument fill in DataBindingUtil's default component. Each cast
 * relies on the binding that the library maps to base_frame being a BaseFrameBinding subclass;
 * otherwise a ClassCastException is thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvaren.photosquare.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * indexBase is passed unchanged to the ViewDataBinding constructor, and frameLayout is stored
     * as given without a null check.
     */
    public BaseFrameBinding(Object component, View root, int indexBase, FrameLayout frameLayout) {
        super(component, root, indexBase);
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static BaseFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseFrameBinding inflateInternal(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast throws ClassCastException if the binding the library creates for base_frame is
        // not a BaseFrameBinding.
        return (BaseFrameBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layout2.base_frame,
                parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static BaseFrameBinding inflateInternal(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attaching, the inflated root comes back detached and gets no
        // layout params from a container.
        return (BaseFrameBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layout2.base_frame,
                null, false, component);
    }

    public static BaseFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseFrameBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID tells the library which binding to build for a view that is already
        // inflated.
        return (BaseFrameBinding) ViewDataBinding.bind(component, view, AppResources.Layout2.base_frame);
    }
}
