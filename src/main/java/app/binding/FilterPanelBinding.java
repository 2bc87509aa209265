/*
 * Declares the data-binding holder for the filter panel layout. It exposes the layout's two image
 * views and five bindable variables, each with a getter here and an abstract setter that a
 * concrete subclass implements. Callers get an instance through the static inflate or bind
 * methods, which pass the layout id to ViewDataBinding and cast the result. The overloads without
 * a component argument supply DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvaren.photosquare.AppResources;

public abstract class FilterPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView previewImage;

  @NonNull
  public final ImageFilterView thumbImage;

  @Bindable
  public View.OnClickListener clickListener;

  @Bindable
  public View.OnClickListener longClickListener;

  /**
   * Boxed, so null is a third state distinct from false, and getChecked hands it back unchanged.
   */
  @Bindable
  public Boolean checked;

  /**
   * Primitive int, so it reads 0 until a value is set, unlike the boxed id and checked fields.
   */
  @Bindable
  public int position;

  @Bindable
  public Long id;

  public FilterPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView previewImage,
      ImageFilterView thumbImage) {
    // The component and local field count go straight to ViewDataBinding, and the two image views
    // are stored only after that constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.thumbImage = thumbImage;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // The field is public and non-final, so a direct write elsewhere also changes what this
    // returns.
    return clickListener;
  }

  public abstract void setLongClickListener(@Nullable View.OnClickListener longClickListener);

  @Nullable
  public View.OnClickListener getLongClickListener() {
    return longClickListener;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return checked;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  public abstract void setId(@Nullable Long id);

  @Nullable
  public Long getId() {
    return id;
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root has no parent and no layout
    // params from a container.
    return (FilterPanelBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layout2.filterPanel, null, false, component);
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FilterPanelBinding) ViewDataBinding.inflateInternal(inflater, AppResources.Layout2.filterPanel, root, attachToRoot, component);
  }

  public static FilterPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind with the filter panel layout id, and the cast holds only
    // for a view inflated from that layout.
    return (FilterPanelBinding)bind(component, view, AppResources.Layout2.filterPanel);
  }
}
