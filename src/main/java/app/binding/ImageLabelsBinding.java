/*
 * Holds typed references to the image and the four text labels of the image_labels layout. inflate
 * builds that layout, optionally adds it to a parent, and passes the root to bind. bind finds each
 * view under the root, throws on the first one missing, and then builds the binding around the
 * root cast to RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageLabelsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Only stores references and does no lookups, so a caller using it directly should pass views
   * from the same tree.
   */
  public ImageLabelsBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageFilterView imageView,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the RelativeLayout root typed as View; getRootLayout returns the same object with its
   * concrete type.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it; the inflater still
   * gets parent so it can build layout params for it.
   */
  @NonNull
  public static ImageLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.image_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the image and then the first to fourth labels in that order, throwing
   * NullPointerException with the first missing id's resource name. For example, a tree lacking
   * both third_label and fourth_label reports only third_label.
   */
  @NonNull
  public static ImageLabelsBinding bind(@NonNull View rootView) {
    int imageViewId = AppResources.Id.label_image;
    ImageFilterView imageView = ViewBindings.findChildViewById(rootView, imageViewId);
    if (imageView == null) {
      String resourceName = rootView.getResources().getResourceName(imageViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int firstLabelId = AppResources.Id.first_label;
    TextView firstLabel = ViewBindings.findChildViewById(rootView, firstLabelId);
    if (firstLabel == null) {
      String resourceName = rootView.getResources().getResourceName(firstLabelId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int secondLabelId = AppResources.Id.second_label;
    TextView secondLabel = ViewBindings.findChildViewById(rootView, secondLabelId);
    if (secondLabel == null) {
      String resourceName = rootView.getResources().getResourceName(secondLabelId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int thirdLabelId = AppResources.Id.third_label;
    TextView thirdLabel = ViewBindings.findChildViewById(rootView, thirdLabelId);
    if (thirdLabel == null) {
      String resourceName = rootView.getResources().getResourceName(thirdLabelId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int fourthLabelId = AppResources.Id.fourth_label;
    TextView fourthLabel = ViewBindings.findChildViewById(rootView, fourthLabelId);
    if (fourthLabel == null) {
      String resourceName = rootView.getResources().getResourceName(fourthLabelId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root cast comes last, so the root must be a RelativeLayout or this throws
    // ClassCastException after all lookups have passed.
    return new ImageLabelsBinding((RelativeLayout) rootView, imageView, firstLabel, secondLabel,
        thirdLabel, fourthLabel);
  }
}
