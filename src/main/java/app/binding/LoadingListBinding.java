/*
 * Binds the loading_list layout: a ConstraintLayout root with a linear progress indicator, two
 * EpoxyRecyclerView lists, and title, subtitle and footer text views. inflate creates the tree and
 * passes it to bind. bind resolves the six children in field order and returns only when all are
 * found. The first missing id ends the search and is reported in a NullPointerException, and
 * getRoot and getRootLayout return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.torvaren.photosquare.AppResources;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * primaryList and secondaryList are separate views bound through the distinct ids primary_list
   * and secondary_list.
   */
  @NonNull
  public final EpoxyRecyclerView primaryList;

  @NonNull
  public final EpoxyRecyclerView secondaryList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView footerView;

  /**
   * Assigns the views as given with no checks; the two lists share a type, so swapping them here
   * compiles but binds them the wrong way round.
   */
  public LoadingListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull EpoxyRecyclerView primaryList, @NonNull EpoxyRecyclerView secondaryList,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView footerView) {
    this.rootLayout = rootLayout;
    this.progressIndicator = progressIndicator;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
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
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given; attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(AppResources.Layout.loading_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id that was not found.
    int id;
    // Each null lookup breaks out of this block, skipping the return and the lookups still
    // pending; if secondary_list is missing, the three text views are never searched.
    missingId: {
      id = AppResources.Id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = AppResources.Id.primary_list;
      // The result type comes from the assignment, so a view of another class with this id throws
      // ClassCastException instead of breaking out.
      EpoxyRecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = AppResources.Id.secondary_list;
      EpoxyRecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = AppResources.Id.loading_list_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.Id.loading_list_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = AppResources.Id.footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new LoadingListBinding((ConstraintLayout) rootView, progressIndicator, primaryList,
          secondaryList, titleView, subtitleView, footerView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
