/*
 * Connects the inflated dialog_rating view tree to typed fields, so callers reach its twelve views
 * without doing their own lookups. Both inflate methods inflate the layout and pass the root to
 * bind. bind resolves eleven children by id in a fixed order. It then either builds the binding
 * with the root cast to LinearLayout or throws, naming the first id it could not find. The fields
 * are final and set once in the constructor, so a binding keeps pointing at the views of the tree
 * it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

/**
 * Holds the dialog_rating layout's views: the face, the message, five stars, the feedback input,
 * the store note container and the two buttons; all are required.
 */
public final class RatingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ratingImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final LinearLayout feedbackContainer;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView laterButton;

  /**
   * Stores the views as given and checks nothing itself; bind is its only caller in this file and
   * passes the views in field order.
   */
  public RatingBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ratingImage,
      @NonNull TextView messageText, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5,
      @NonNull EditText feedbackInput, @NonNull LinearLayout feedbackContainer,
      @NonNull TextView submitButton, @NonNull TextView laterButton) {
    this.rootLayout = rootLayout;
    this.ratingImage = ratingImage;
    this.messageText = messageText;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.feedbackInput = feedbackInput;
    this.feedbackContainer = feedbackContainer;
    this.submitButton = submitButton;
    this.laterButton = laterButton;
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static RatingBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating with true would return the
    // parent instead of the layout root, and bind needs the root; parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    // attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the exception names the first missing view.
    int id;
    // A failed lookup breaks out of this block and skips the return, so falling out of the block
    // is the only way to reach the throw below. For example, if star_3 is absent, id holds
    // R.id.star_3 and the message names that resource.
    missingId: {
      id = R.id.rating_image;
      // findChildViewById searches only the descendants of rootView, so the root's own id is never
      // matched; a missing id yields null rather than an exception.
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.feedback_input;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      LinearLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.later_button;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      // The cast happens only after all eleven lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view message.
      return new RatingBinding((LinearLayout) rootView, ratingImage, messageText, star1, star2,
          star3, star4, star5, feedbackInput, feedbackContainer, submitButton, laterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRootLayout() {
    // Returns the same view as getRoot, typed as LinearLayout so callers need no cast.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
