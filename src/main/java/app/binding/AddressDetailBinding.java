/*
 * Binds the address_detail layout: inflate inflates without attaching, optionally adds the root to
 * the parent, and hands it to bind. bind finds nine children by id in a fixed order, then builds
 * the binding or throws naming the first missing id. Field names do not follow the ids, for
 * example note holds address_detail_time and label address_detail_date. wrapper and rootLayout
 * refer to the same root view.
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
 * View binding for R.layout.address_detail, the centred stamp of AddressDetailView: title, time and
 * date row (infoRow), country, the coordinate column and the added notes (frAddNote).
 */
public final class AddressDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final LinearLayout frAddNote;

  /** The root again, as the other address stamps name it. */
  @NonNull
  public final LinearLayout wrapper;

  /**
   * wrapper has no parameter of its own; it is set from rootLayout below.
   */
  public AddressDetailBinding(@NonNull LinearLayout rootLayout, @NonNull TextView title,
      @NonNull LinearLayout infoRow, @NonNull TextView note, @NonNull TextView label,
      @NonNull TextView subtitle, @NonNull LinearLayout rightColumn, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull LinearLayout frAddNote) {
    this.rootLayout = rootLayout;
    this.title = title;
    this.infoRow = infoRow;
    this.note = note;
    this.label = label;
    this.subtitle = subtitle;
    this.rightColumn = rightColumn;
    this.line1 = line1;
    this.line2 = line2;
    this.frAddNote = frAddNote;
    // Same object as rootLayout, so code that works with either field affects the same view.
    this.wrapper = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the same view that bind cast to a LinearLayout.
    return rootLayout;
  }

  @NonNull
  public static AddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens in the next step, and only then
    // must the parent be non-null.
    View root = inflater.inflate(R.layout.address_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either every child is found or a NullPointerException names the first missing id.
   */
  @NonNull
  public static AddressDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.address_detail_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // infoRow holds the time and date row; its two TextViews are looked up next.
      id = R.id.address_detail_info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.address_detail_time;
      // note holds address_detail_time and label holds address_detail_date.
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.address_detail_date;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // subtitle holds address_detail_country.
      id = R.id.address_detail_country;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.address_detail_coordinates;
      // rightColumn is the coordinates column; line1 and line2 hold the latitude and longitude
      // views inside it.
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.address_detail_lat;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.address_detail_lon;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // frAddNote holds address_detail_notes and is the last required view.
      id = R.id.address_detail_notes;
      LinearLayout frAddNote = ViewBindings.findChildViewById(rootView, id);
      if (frAddNote == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new AddressDetailBinding((LinearLayout) rootView, title, infoRow, note, label,
          subtitle, rightColumn, line1, line2, frAddNote);
    }
    // getResourceName gives the id's full package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
