/*
 * Binds the list_item layout: a root LinearLayout with an icon and a title view. bind resolves the
 * icon and then the title by id. contentLayout is not looked up at all: it is the root view cast
 * to LinearLayout, so rootLayout and contentLayout refer to the same object. A missing icon or
 * title ends bind with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  /**
   * Set by bind to the root view itself, the same object as rootLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  public ListItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given; attaching is done below only on request, and with a
    // null parent that request throws at addView.
    View root = inflater.inflate(AppResources.Layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.list_item_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // No lookup is made here, so this step cannot break out of the block; a root that is not a
      // LinearLayout throws ClassCastException here, before the title lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = AppResources.Id.list_item_title;
      // Only reached once the icon is found; id now names the title, so a missing title is the one
      // reported.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ListItemBinding((LinearLayout) rootView, iconView, contentLayout, titleView);
    }
    // getResourceName turns whichever id was last set into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
