/*
 * Binds the text_row layout: a RelativeLayout root with label, value and detail text views.
 * inflate creates the tree and passes it to bind. bind resolves label, value and detail in that
 * order and either returns a binding with all three set or throws, naming the first missing id.
 * getRoot and getRootLayout at the end both return the same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;

public final class TextRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView detailView;

  /**
   * Assigns the three text views as given; they share one type, so argument order alone decides
   * which field holds which view.
   */
  public TextRowBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView labelView,
      @NonNull TextView valueView, @NonNull TextView detailView) {
    this.rootLayout = rootLayout;
    this.labelView = labelView;
    this.valueView = valueView;
    this.detailView = detailView;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(AppResources.Layout.text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that failed.
    int id;
    // A null lookup breaks here; with value_view missing, for example, the detail lookup is
    // skipped and value_view is reported.
    missingId: {
      id = AppResources.Id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = AppResources.Id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = AppResources.Id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new TextRowBinding((RelativeLayout) rootView, labelView, valueView, detailView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Satisfies ViewBinding and returns the same object as getRootLayout, typed as View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
