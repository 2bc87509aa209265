/*
 * Turns the premium_activity layout into a holder of its seven required views. inflate builds the
 * layout unattached, optionally adds it to a parent and passes the root to bind. bind looks up the
 * ids from close_button to terms_link in that order and throws NullPointerException naming the
 * first one absent; otherwise it returns a binding whose getRoot is the top LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

/**
 * Holds the premium screen's views (premium_activity): close, the benefits list, the price, buy,
 * restore and the two links; all are required.
 */
public final class PremiumActivityBinding implements ViewBinding {
  /**
   * The rootView given to bind, cast to LinearLayout there.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView benefitsList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final TextView restoreButton;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView termsLink;

  /**
   * Keeps the references exactly as bind passes them; no null checks run here.
   */
  public PremiumActivityBinding(@NonNull LinearLayout root, @NonNull ImageView closeButton,
      @NonNull RecyclerView benefitsList, @NonNull TextView priceText, @NonNull TextView buyButton,
      @NonNull TextView restoreButton, @NonNull TextView privacyLink, @NonNull TextView termsLink) {
    this.root = root;
    this.closeButton = closeButton;
    this.benefitsList = benefitsList;
    this.priceText = priceText;
    this.buyButton = buyButton;
    this.restoreButton = restoreButton;
    this.privacyLink = privacyLink;
    this.termsLink = termsLink;
  }

  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout_ attributes on the layout's top tag are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.premium_activity, parent, false);
    // attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws here after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PremiumActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the exception names the first missing view.
    int id;
    // A break from any lookup skips the return and reaches the throw.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.benefits_list;
      RecyclerView benefitsList = ViewBindings.findChildViewById(rootView, id);
      if (benefitsList == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.restore_button;
      TextView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      // terms_link is looked up last, so a layout missing both links reports privacy_link.
      id = R.id.terms_link;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PremiumActivityBinding((LinearLayout) rootView, closeButton, benefitsList,
          priceText, buyButton, restoreButton, privacyLink, termsLink);
    }
    // id holds the failed lookup's value, turned into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
