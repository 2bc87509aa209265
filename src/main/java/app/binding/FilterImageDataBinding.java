/*
 * Declares the data-binding contract for the filter_image_data layout. It has five bindable
 * variables: a checked flag, two click listeners, a timestamp and a position. It also holds its
 * two ImageFilterView children. The setters are abstract, so every write goes through a subclass,
 * while the getters just read the public fields. The static inflate and bind methods hand the
 * layout id to ViewDataBinding and cast the result to this type. They use the default component
 * unless one is passed to the deprecated overloads.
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

import com.torvaren.photosquare.R;

public abstract class FilterImageDataBinding extends ViewDataBinding {
  @Bindable
  public Boolean checked;

  @Bindable
  public View.OnClickListener clickListener;

  @Bindable
  public View.OnClickListener secondClickListener;

  @Bindable
  public Long timestamp;

  /**
   * Being a primitive, position reads 0 before it is set, while the other variables read null.
   */
  @Bindable
  public int position;

  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final ImageFilterView checkImage;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the filter image and check image are the
   * only views this base type exposes.
   */
  public FilterImageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView filterImage, ImageFilterView checkImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterImage = filterImage;
    this.checkImage = checkImage;
  }

  /**
   * Writing the public field directly skips the setter, so the view is not marked for rebinding;
   * use the setter to change any variable.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);

  @Nullable
  public View.OnClickListener getSecondClickListener() {
    return secondClickListener;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return checked;
  }

  /**
   * Takes a primitive, so callers must unbox any Integer themselves before the call.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return position;
  }

  public abstract void setTimestamp(@Nullable Long timestamp);

  @Nullable
  public Long getTimestamp() {
    return timestamp;
  }

  @NonNull
  public static FilterImageDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, so behaviour matches the inflate overloads that take
    // none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterImageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterImageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflating and the attaching according to attachToRoot, unlike the
    // view-binding classes, which add the view themselves.
    return ViewDataBinding.<FilterImageDataBinding>inflateInternal(inflater, R.layout.filter_image_data, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FilterImageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterImageDataBinding>inflateInternal(inflater, R.layout.filter_image_data, null, false, component);
  }

  public static FilterImageDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterImageDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast takes whatever binding ViewDataBinding.bind produces for this layout id.
    return (FilterImageDataBinding)ViewDataBinding.bind(component, view, R.layout.filter_image_data);
  }
}
