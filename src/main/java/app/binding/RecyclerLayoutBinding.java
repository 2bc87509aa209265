/*
 * Holds typed references to the views of the recycler_layout layout, including an
 * EpoxyRecyclerView and its title. inflate builds the layout, optionally adds it to a parent, and
 * passes the root to bind. bind checks six views under the root in order and throws on the first
 * missing one. The root itself is cast to ConstraintLayout and passed twice to the constructor, so
 * rootLayout and contentLayout are one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayoutCompat compatLayout;

  /**
   * Found under panel_layout, the id name CameraScreenBinding binds as a ConstraintLayout; here
   * the view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * When built by bind, this is the same instance as rootLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the arguments as given and does not require rootLayout and contentLayout to match,
   * though bind passes the same view for both.
   */
  public RecyclerLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayoutCompat compatLayout, @NonNull RelativeLayout overlayLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.compatLayout = compatLayout;
    this.overlayLayout = overlayLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after inflating
   * with attachToRoot false.
   */
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, except that the root is cast to ConstraintLayout between the
   * panel_layout and recycler_view lookups. A root of another type therefore throws
   * ClassCastException at that point, before the last two views are checked.
   */
  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    int frameLayoutId = AppResources.Id.recycler_frame;
    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, frameLayoutId);
    if (frameLayout == null) {
      String resourceName = rootView.getResources().getResourceName(frameLayoutId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int relativeLayoutId = AppResources.Id.relative_layout;
    RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, relativeLayoutId);
    if (relativeLayout == null) {
      String resourceName = rootView.getResources().getResourceName(relativeLayoutId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int compatLayoutId = AppResources.Id.compat_layout;
    LinearLayoutCompat compatLayout = ViewBindings.findChildViewById(rootView, compatLayoutId);
    if (compatLayout == null) {
      String resourceName = rootView.getResources().getResourceName(compatLayoutId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int overlayLayoutId = AppResources.Id.panel_layout;
    RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, overlayLayoutId);
    if (overlayLayout == null) {
      String resourceName = rootView.getResources().getResourceName(overlayLayoutId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root view doubles as the content layout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // The view under recycler_view must be an EpoxyRecyclerView, the type this assignment casts
    // to.
    int recyclerViewId = AppResources.Id.recycler_view;
    EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, recyclerViewId);
    if (recyclerView == null) {
      String resourceName = rootView.getResources().getResourceName(recyclerViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int titleTextId = AppResources.Id.recycler_title;
    TextView titleText = ViewBindings.findChildViewById(rootView, titleTextId);
    if (titleText == null) {
      String resourceName = rootView.getResources().getResourceName(titleTextId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // contentLayout fills both the root slot and the content slot, so getRoot and contentLayout
    // return the same view.
    return new RecyclerLayoutBinding(contentLayout, frameLayout,
        relativeLayout, compatLayout, overlayLayout, contentLayout, recyclerView, titleText);
  }
}
