/*
 * Binds the search bar layout and exposes its views under several names. bind checks that the
 * input, the two icons, the title and the subtitle exist, then builds the binding. The constructor
 * then copies those references into alias fields such as textInput, ivBack and ivClear. The apply
 * button is the only view found inside the constructor, by findViewById on the root, instead of
 * through bind's checked lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /** The third button: applies the text (the camera's ivBackHide). */
  @NonNull
  public final ImageView applyButton;

  /** The names the timestamp screens give the views above. */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivBackHide;

  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView searchIcon, @NonNull ImageView clearIcon, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // findViewById returns null when there is no applyIcon view, and bind's missing-view check
    // does not cover this lookup.
    this.applyButton = rootView.findViewById(R.id.applyIcon);
    this.rootLayout = rootView;
    // textInput, etInput and inputText are all the same EditText as searchInput. Likewise,
    // closeButton and ivBack are searchIcon, clearButton and ivClear are clearIcon, and rootLayout
    // is rootView.
    this.textInput = searchInput;
    this.etInput = searchInput;
    this.inputText = searchInput;
    this.closeButton = searchIcon;
    this.ivBack = searchIcon;
    this.clearButton = clearIcon;
    this.ivClear = clearIcon;
    // Reads the applyButton field assigned above, so this line must stay after that assignment.
    this.ivBackHide = applyButton;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, so parent must be non-null in
    // that case.
    View root = inflater.inflate(AppResources.Layout2.searchBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {

    int id;
    // Each lookup records its id first, so a break lands on the exception below with the id of the
    // missing view.
    missingId: {
      id = AppResources.Id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = AppResources.Id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = AppResources.Id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // titleText is read from the searchTitle id.
      id = AppResources.Id.searchTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new SearchBarBinding((ConstraintLayout) rootView, searchInput, searchIcon, clearIcon,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
