/*
 * Gives typed access to the linear_text_grid2 layout: a LinearLayout root, its row layouts and six
 * TextViews. inflate builds the view unattached, optionally adds it to the parent, and calls bind.
 * bind looks up each child by id in a fixed order and throws on the first one missing, naming it.
 * Two extra fields alias views already held: frAddNote is the row6 view and title is the label6
 * view. The constructor sets both from those same arguments.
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

public final class LinearTextGridBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;
  /** The stamp view's name for row6. */
  @NonNull
  public final LinearLayout frAddNote;

  /** The stamp view's name for label6. */
  @NonNull
  public final TextView title;


  /**
   * Twelve references are stored with no checks; bind is the path that ensures none is null.
   */
  public LinearTextGridBinding2(@NonNull LinearLayout rootLayout, @NonNull LinearLayout row6,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6) {
    this.rootLayout = rootLayout;
    this.row6 = row6;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    // Both aliases come from existing arguments, so frAddNote always equals row6 and title always
    // equals label6; changing text through title changes label6.
    this.frAddNote = row6;
    this.title = label6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static LinearTextGridBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes stay unresolved until the caller adds the view
    // with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearTextGridBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the parent gives layout params and
    // addView attaches; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.linear_text_grid2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextGridBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.row6;
      // The locals are named differently from the ids they hold. row1 holds id row6, row2 holds
      // row1, row3 holds row2 and row4 holds row3, and they fill the row6, row1, row2 and row3
      // parameters in that order.
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here, once the four row lookups have
      // passed.
      LinearLayout linearTextGrid2 = (LinearLayout) rootView;

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      return new LinearTextGridBinding2(linearTextGrid2, row1, row2, row3, row4,
          linearTextGrid2, label1, label2, label3, label4, label5, label6);
    }
    // id keeps the child that failed, so the exception names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
