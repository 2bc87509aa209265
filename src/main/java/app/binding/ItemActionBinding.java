/*
 * Binds the item_action layout: a root LinearLayout, an AppCompatImageView icon, a plain View
 * divider and a RelativeLayout for actions. inflate feeds the new tree to bind. bind resolves the
 * icon, divider and action layout in that order and throws on the first that is missing, so a
 * returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout actionLayout;

  /**
   * Assigns the views as given with no checks; bind is the path that guarantees they come from one
   * tree.
   */
  public ItemActionBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView iconView, @NonNull View dividerView,
      @NonNull RelativeLayout actionLayout) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.actionLayout = actionLayout;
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
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, while attaching is done below only on
    // request; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(AppResources.Layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here, skipping the return; id then names the missing view in the
    // exception.
    missingId: {
      id = AppResources.Id.item_action_icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = AppResources.Id.divider_view;
      // Typed only as View, so any view class carrying divider_view satisfies this lookup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = AppResources.Id.action_layout;
      // Assigning to RelativeLayout makes a wrongly typed view with this id throw
      // ClassCastException rather than break.
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemActionBinding((LinearLayout) rootView, iconView, dividerView, actionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
