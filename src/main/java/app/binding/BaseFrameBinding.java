package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvaren.photosquare.AppResources;

/**
 * Data-binding base for base_frame. The library builds the concrete subclass from the layout, so
 * every cast below relies on base_frame mapping to a BaseFrameBinding subclass.
 */
public abstract class BaseFrameBinding extends ViewDataBinding {
    @f.o0_2
    public final FrameLayout frameLayout;

    public BaseFrameBinding(Object component, View root, int indexBase, FrameLayout frameLayout) {
        super(component, root, indexBase);
        this.frameLayout = frameLayout;
    }

    @f.o0_2
    public static BaseFrameBinding inflate(@f.o0_2 LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil, which is null when none was set.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @f.o0_2
    public static BaseFrameBinding inflate(@f.o0_2 LayoutInflater inflater,
            @f.q0_2 ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @f.o0_2
    @Deprecated
    public static BaseFrameBinding inflateInternal(@f.o0_2 LayoutInflater inflater,
            @f.q0_2 ViewGroup parent, boolean attachToParent, @f.q0_2 Object component) {
        // The library handles attaching to parent here, unlike the view bindings that call addView
        // themselves.
        return (BaseFrameBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layout2.base_frame,
                parent, attachToParent, component);
    }

    @f.o0_2
    @Deprecated
    public static BaseFrameBinding inflateInternal(@f.o0_2 LayoutInflater inflater,
            @f.q0_2 Object component) {
        return (BaseFrameBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layout2.base_frame,
                null, false, component);
    }

    public static BaseFrameBinding bind(@f.o0_2 View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseFrameBinding bind(@f.o0_2 View view, @f.q0_2 Object component) {
        // The cast assumes the view was inflated from base_frame, so the library's mapping yields
        // a BaseFrameBinding.
        return (BaseFrameBinding) ViewDataBinding.bind(component, view, AppResources.Layout2.base_frame);
    }
}
