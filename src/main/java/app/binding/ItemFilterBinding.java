/*
 * Binds the filter item layout by plain view lookup, with no data variables. inflate creates the
 * view tree, and bind resolves six required children by id under the root and stores them with the
 * root in an immutable holder. A missing child stops bind with a NullPointerException that names
 * the resource, so a returned binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Holds the same view as root, since bind passes rootView for both.
   */
  @NonNull
  public final RelativeLayout rootCopy;

  @NonNull
  public final ImageFilterView imagePreview;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  public ItemFilterBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootCopy,
      @NonNull ImageFilterView imagePreview, @NonNull RelativeLayout layoutContent,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth) {
    this.root = root;
    this.rootCopy = rootCopy;
    this.imagePreview = imagePreview;
    this.layoutContent = layoutContent;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return this.root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attaching is done separately below, so
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(AppResources.Layout2.itemFilter, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than a missing-id error.
      RelativeLayout rootCopy = (RelativeLayout) rootView;

      id = AppResources.Id.imagePreview;
      // A null result means no view under rootView has this id. Breaking leaves id set, so the
      // error path can name it.
      ImageFilterView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = AppResources.Id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = AppResources.Id.filterTextFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.Id.filterTextSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = AppResources.Id.textThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = AppResources.Id.textFourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      return new ItemFilterBinding((RelativeLayout) rootView, rootCopy, imagePreview, layoutContent,
          textFirst, textSecond, textThird, textFourth);
    }
    // id holds the last id tried, so the message names the first missing view in lookup order. If
    // imagePreview exists but layoutContent does not, the layoutContent resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
