/*
 * Binds the photo grid layout, whose RelativeLayout root holds twenty-four required child views:
 * two frames, two LinearLayoutCompat containers, thirteen LinearLayouts, three RelativeLayouts,
 * two ImageViews and two TextViews. bind resolves them one by one in a fixed order and builds the
 * holder only when every lookup succeeds. The first missing id ends the method with a
 * NullPointerException naming that resource. The inflate overloads build the tree from the layout
 * resource, attach it if asked, and then go through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;

public final class PhotoGridBinding2 implements ViewBinding {
  /**
   * The inflated root itself, cast from the view passed to bind. getRoot and getRootLayout both
   * return it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout frameStart;

  @NonNull
  public final FrameLayout frameEnd;

  @NonNull
  public final LinearLayoutCompat compatTop;

  @NonNull
  public final LinearLayout linearA;

  @NonNull
  public final LinearLayout linearB;

  @NonNull
  public final LinearLayout linearC;

  @NonNull
  public final LinearLayout linearD;

  @NonNull
  public final LinearLayout linearE;

  @NonNull
  public final LinearLayoutCompat compatBottom;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final LinearLayout linearF;

  @NonNull
  public final LinearLayout linearG;

  @NonNull
  public final LinearLayout linearH;

  @NonNull
  public final LinearLayout linearI;

  @NonNull
  public final LinearLayout linearJ;

  @NonNull
  public final LinearLayout linearK;

  @NonNull
  public final LinearLayout linearL;

  @NonNull
  public final LinearLayout linearM;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final RelativeLayout relativeMiddle;

  @NonNull
  public final RelativeLayout relativeBottom;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Takes the root and then the twenty-four children in the same order as the fields. Many
   * neighbouring parameters share a type, so swapped arguments compile and bind the wrong views.
   */
  public PhotoGridBinding2(@NonNull RelativeLayout root, @NonNull FrameLayout frameStart,
      @NonNull FrameLayout frameEnd, @NonNull LinearLayoutCompat compatTop,
      @NonNull LinearLayout linearA, @NonNull LinearLayout linearB,
      @NonNull LinearLayout linearC, @NonNull LinearLayout linearD,
      @NonNull LinearLayout linearE, @NonNull LinearLayoutCompat compatBottom,
      @NonNull RelativeLayout relativeTop, @NonNull LinearLayout linearF,
      @NonNull LinearLayout linearG, @NonNull LinearLayout linearH,
      @NonNull LinearLayout linearI, @NonNull LinearLayout linearJ,
      @NonNull LinearLayout linearK, @NonNull LinearLayout linearL,
      @NonNull LinearLayout linearM, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull RelativeLayout relativeMiddle,
      @NonNull RelativeLayout relativeBottom, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.root = root;
    this.frameStart = frameStart;
    this.frameEnd = frameEnd;
    this.compatTop = compatTop;
    this.linearA = linearA;
    this.linearB = linearB;
    this.linearC = linearC;
    this.linearD = linearD;
    this.linearE = linearE;
    this.compatBottom = compatBottom;
    this.relativeTop = relativeTop;
    this.linearF = linearF;
    this.linearG = linearG;
    this.linearH = linearH;
    this.linearI = linearI;
    this.linearJ = linearJ;
    this.linearK = linearK;
    this.linearL = linearL;
    this.linearM = linearM;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.relativeMiddle = relativeMiddle;
    this.relativeBottom = relativeBottom;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    // Typed variant of getRoot that returns the same object, so callers need no cast.
    return this.root;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Meets the ViewBinding contract with the same root that getRootLayout returns.
    return this.root;
  }

  @NonNull
  public static PhotoGridBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGridBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attach forced to false so the inflater
    // returns the grid root itself. Passing the caller's attach flag through would return the
    // parent instead, and the cast in bind would then target the wrong view.
    View root = inflater.inflate(AppResources.Layout2.photoGrid, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGridBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. The first one that returns null leaves id set to that
      // resource, and that is the id the error reports.
      id = AppResources.Id.frameStart;
      // The generic return type is inferred from the local's type. A view with this id but another
      // class throws ClassCastException at the assignment instead of reaching the missing-id path.
      FrameLayout frameStart = ViewBindings.findChildViewById(rootView, id);
      if (frameStart == null) {
        break missingId;
      }

      id = AppResources.Id.frameEnd;
      FrameLayout frameEnd = ViewBindings.findChildViewById(rootView, id);
      if (frameEnd == null) {
        break missingId;
      }

      id = AppResources.Id.compatTop;
      // LinearLayoutCompat is not a LinearLayout subclass, so the layout must declare this element
      // as the compat class for the inferred cast to hold.
      LinearLayoutCompat compatTop = ViewBindings.findChildViewById(rootView, id);
      if (compatTop == null) {
        break missingId;
      }

      id = AppResources.Id.linearA;
      LinearLayout linearA = ViewBindings.findChildViewById(rootView, id);
      if (linearA == null) {
        break missingId;
      }

      id = AppResources.Id.linearB;
      LinearLayout linearB = ViewBindings.findChildViewById(rootView, id);
      if (linearB == null) {
        break missingId;
      }

      id = AppResources.Id.linearC;
      LinearLayout linearC = ViewBindings.findChildViewById(rootView, id);
      if (linearC == null) {
        break missingId;
      }

      id = AppResources.Id.linearD;
      LinearLayout linearD = ViewBindings.findChildViewById(rootView, id);
      if (linearD == null) {
        break missingId;
      }

      id = AppResources.Id.linearE;
      LinearLayout linearE = ViewBindings.findChildViewById(rootView, id);
      if (linearE == null) {
        break missingId;
      }

      id = AppResources.Id.compatBottom;
      // Same compat type as compatTop, so a plain LinearLayout with this id would fail the cast.
      LinearLayoutCompat compatBottom = ViewBindings.findChildViewById(rootView, id);
      if (compatBottom == null) {
        break missingId;
      }

      id = AppResources.Id.relativeTop;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = AppResources.Id.linearF;
      // linearF to linearM are eight separate required lookups. A missing one stops the method at
      // that point, and later ids are never searched.
      LinearLayout linearF = ViewBindings.findChildViewById(rootView, id);
      if (linearF == null) {
        break missingId;
      }

      id = AppResources.Id.linearG;
      LinearLayout linearG = ViewBindings.findChildViewById(rootView, id);
      if (linearG == null) {
        break missingId;
      }

      id = AppResources.Id.linearH;
      LinearLayout linearH = ViewBindings.findChildViewById(rootView, id);
      if (linearH == null) {
        break missingId;
      }

      id = AppResources.Id.linearI;
      LinearLayout linearI = ViewBindings.findChildViewById(rootView, id);
      if (linearI == null) {
        break missingId;
      }

      id = AppResources.Id.linearJ;
      LinearLayout linearJ = ViewBindings.findChildViewById(rootView, id);
      if (linearJ == null) {
        break missingId;
      }

      id = AppResources.Id.linearK;
      LinearLayout linearK = ViewBindings.findChildViewById(rootView, id);
      if (linearK == null) {
        break missingId;
      }

      id = AppResources.Id.linearL;
      LinearLayout linearL = ViewBindings.findChildViewById(rootView, id);
      if (linearL == null) {
        break missingId;
      }

      id = AppResources.Id.linearM;
      LinearLayout linearM = ViewBindings.findChildViewById(rootView, id);
      if (linearM == null) {
        break missingId;
      }

      id = AppResources.Id.imageFirst;
      // Any ImageView subclass satisfies this type, so an ImageFilterView with this id would still
      // bind.
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = AppResources.Id.imageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = AppResources.Id.relativeMiddle;
      // findChildViewById searches the root's descendants, not the root itself, so this id must
      // belong to a child view.
      RelativeLayout relativeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (relativeMiddle == null) {
        break missingId;
      }

      id = AppResources.Id.relativeBottom;
      RelativeLayout relativeBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottom == null) {
        break missingId;
      }

      id = AppResources.Id.textFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.Id.textSecond;
      // textSecond is the last check. Reaching the return means all twenty-four lookups found a
      // view.
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The root cast comes only after every child is found. A root of another type that is also
      // missing a child reports the missing id, not a ClassCastException.
      return new PhotoGridBinding2((RelativeLayout) rootView, frameStart, frameEnd, compatTop,
          linearA, linearB, linearC, linearD, linearE, compatBottom, relativeTop, linearF, linearG,
          linearH, linearI, linearJ, linearK, linearL, linearM, imageFirst, imageSecond,
          relativeMiddle, relativeBottom, textFirst, textSecond);
    }
    // If every view through linearL exists but linearM does not, id equals the linearM resource,
    // and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
