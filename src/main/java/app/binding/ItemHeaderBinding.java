/*
 * Binds the header item layout. bind looks up five header containers and seven text views under a
 * LinearLayout root and passes them, with the root, to the constructor. The root view itself fills
 * the headerFour slot, so headerFour, root and rootLayout all name one view. A missing child
 * aborts with a NullPointerException that carries its resource name. The inflate overloads create
 * the tree and then call bind.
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

import com.torvaren.photosquare.AppResources;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout headerOne;

  @NonNull
  public final LinearLayout headerTwo;

  @NonNull
  public final LinearLayout headerThree;

  /**
   * Not looked up by id: bind supplies the root view here.
   */
  @NonNull
  public final LinearLayout headerFour;

  @NonNull
  public final LinearLayout headerFive;

  @NonNull
  public final LinearLayout headerSix;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;
  /** The stamp view's name for root. */
  @NonNull
  public final LinearLayout rootLayout;


  /**
   * Arguments are stored in parameter order. The header and text slots share types, so a direct
   * caller that swaps two of them still compiles but binds the wrong views.
   */
  public ItemHeaderBinding(@NonNull LinearLayout root, @NonNull LinearLayout headerOne,
      @NonNull LinearLayout headerTwo, @NonNull LinearLayout headerThree,
      @NonNull LinearLayout headerFour, @NonNull LinearLayout headerFive,
      @NonNull LinearLayout headerSix, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven) {
    this.root = root;
    this.headerOne = headerOne;
    this.headerTwo = headerTwo;
    this.headerThree = headerThree;
    this.headerFour = headerFour;
    this.headerFive = headerFive;
    this.headerSix = headerSix;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    // Aliases root, so rootLayout and root are the same object for the life of the binding.
    this.rootLayout = root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return this.root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.root;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which gives a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller asks to attach, so the inflater returns the
    // new root, which is what bind needs.
    View root = inflater.inflate(AppResources.Layout2.itemHeader, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.Id.headerOne;
      // Breaking out with id still set lets the error path report this exact resource.
      LinearLayout headerOne = ViewBindings.findChildViewById(rootView, id);
      if (headerOne == null) {
        break missingId;
      }

      id = AppResources.Id.headerTwo;
      LinearLayout headerTwo = ViewBindings.findChildViewById(rootView, id);
      if (headerTwo == null) {
        break missingId;
      }

      id = AppResources.Id.headerThree;
      LinearLayout headerThree = ViewBindings.findChildViewById(rootView, id);
      if (headerThree == null) {
        break missingId;
      }

      // The cast runs only after the first three lookups succeed. A non-LinearLayout root missing
      // one of those children still reports the missing id, while one that has them all fails here
      // with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      // There is no headerFour lookup, so the sequence jumps from headerThree to headerFive
      // because the root takes that slot.
      id = AppResources.Id.headerFive;
      LinearLayout headerFive = ViewBindings.findChildViewById(rootView, id);
      if (headerFive == null) {
        break missingId;
      }

      id = AppResources.Id.headerSix;
      LinearLayout headerSix = ViewBindings.findChildViewById(rootView, id);
      if (headerSix == null) {
        break missingId;
      }

      id = AppResources.Id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = AppResources.Id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = AppResources.Id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = AppResources.Id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = AppResources.Id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = AppResources.Id.textSix;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = AppResources.Id.textSeven;
      // textSeven is the last check. Reaching the return means all twelve lookups found a view.
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // The fifth argument, root, lands in the headerFour parameter. The first argument is a
      // separate cast of the same rootView.
      return new ItemHeaderBinding((LinearLayout) rootView, headerOne, headerTwo, headerThree, root,
          headerFive, headerSix, textOne, textTwo, textThree, textFour, textFive, textSix,
          textSeven);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
