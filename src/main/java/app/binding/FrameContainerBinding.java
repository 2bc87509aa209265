/*
 * Wraps the frame_container layout in a data binding whose one typed field exposes the root
 * FrameLayout. Every bind and inflate overload funnels into one of two ViewDataBinding helpers,
 * bind or inflateInternal, with the same layout id. Unless the caller passes a component, each
 * uses the default binding component from DataBindingUtil, and the helper's result is cast back to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvaren.photosquare.AppResources;

public abstract class FrameContainerBinding extends ViewDataBinding {
  /**
   * The FrameLayout given at construction; final and declared non-null.
   */
  @NonNull
  public final FrameLayout root;

  public FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public static FrameContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrameContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding helper returns the base type, so this cast relies on the view having
    // been inflated from frame_container.
    return (FrameContainerBinding)bind(component, view, AppResources.Layout.frame_container);
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (FrameContainerBinding)inflateInternal(inflater, AppResources.Layout.frame_container, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root takes no layout params from a container and is not
    // attached.
    return (FrameContainerBinding)inflateInternal(inflater, AppResources.Layout.frame_container, null, false, component);
  }
}
