/*
 * Binds the photo_grid_item layout: a RelativeLayout root with nested container and content
 * layouts, a photo ImageView, four edge layouts, six divider views and a rotate ImageView. bind
 * looks up the fourteen children in field order and builds the binding only if every lookup
 * succeeds. The first miss stops the search and is reported by name in a NullPointerException.
 * inflate builds the tree from photo_grid_item, delegates to bind and attaches to the parent only
 * on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;

public final class PhotoGridItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Found by id below the root, so it is a separate view from rootLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView photoView;

  /**
   * The four edge layouts share one type and are told apart only by their ids top_layout,
   * bottom_layout, left_layout and right_layout.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * Typed as plain View, so any view class carrying these divider ids satisfies the lookups.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerSix;

  /**
   * Assigning the lookup to ImageView makes a view of another class with this id throw
   * ClassCastException rather than break.
   */
  @NonNull
  public final ImageView rotateButton;

  /**
   * Takes fifteen views in a fixed positional order; many share the type RelativeLayout or View,
   * so swapping two arguments compiles but binds the wrong view, and direct callers must follow
   * this order.
   */
  public PhotoGridItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout container, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView photoView, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout rightLayout, @NonNull View dividerOne, @NonNull View dividerTwo,
      @NonNull View dividerThree, @NonNull View dividerFour, @NonNull View dividerFive,
      @NonNull View dividerSix, @NonNull ImageView rotateButton) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.contentLayout = contentLayout;
    this.photoView = photoView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.rotateButton = rotateButton;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PhotoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; attaching is done below only when asked, and
    // asking with a null parent throws at addView.
    View root = inflater.inflate(AppResources.Layout.photo_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGridItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names exactly the view that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block, skipping every later lookup and the return,
    // and reaches the throw.
    missingId: {
      id = AppResources.Id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.Id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = AppResources.Id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.Id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.Id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = AppResources.Id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // With divider_three missing, for example, dividerOne and dividerTwo are found, the break
      // fires on divider_three, and divider_four through the rotate button are never looked up.
      id = AppResources.Id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = AppResources.Id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = AppResources.Id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = AppResources.Id.divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = AppResources.Id.divider_five;
      View dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = AppResources.Id.divider_six;
      View dividerSix = ViewBindings.findChildViewById(rootView, id);
      if (dividerSix == null) {
        break missingId;
      }

      // This id is taken from com.torvaren.photosquare.R.id rather than AppResources.Id as the
      // other lookups are; a miss is still reported through the same id variable.
      id = com.torvaren.photosquare.R.id.rotate_button;
      ImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new PhotoGridItemBinding((RelativeLayout) rootView, container, contentLayout,
          photoView, topLayout, bottomLayout, leftLayout, rightLayout, dividerOne, dividerTwo,
          dividerThree, dividerFour, dividerFive, dividerSix, rotateButton);
    }
    // getResourceName turns the held id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
