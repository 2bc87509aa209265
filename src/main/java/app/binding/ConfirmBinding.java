/*
 * Binds the dialog_confirm layout. inflate() or inflateAttached() create the view tree, bind()
 * finds the single confirm button beneath the root, and the instance keeps both. getRootLayout()
 * and getRoot() return the same root object, one typed as LinearLayout and one as View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

/**
 * Holds the dialog_confirm layout's root and its confirm button.
 */
public final class ConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView confirmButton;

  public ConfirmBinding(@NonNull LinearLayout rootLayout, @NonNull TextView confirmButton) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ConfirmBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root rather than parent, which
    // is the view bind() expects.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    // attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmBinding bind(@NonNull View rootView) {
    int id = R.id.confirm_button;
    TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
    if (confirmButton == null) {
      // Reports the missing child by its resource name rather than its raw integer id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root of dialog_confirm is not a LinearLayout.
    return new ConfirmBinding((LinearLayout) rootView, confirmButton);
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
}
