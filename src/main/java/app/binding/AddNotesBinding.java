/*
 * Binds the add_notes layout: inflate inflates the layout without attaching it, optionally adds it
 * to the parent, and passes the root to bind. bind looks up the twelve children by id, one after
 * another, and either builds the binding or throws naming the first id it could not find. Field
 * names differ from the ids; bind pairs them, for example row4 with add_notes_title_row and label6
 * with add_notes_time.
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
 * View binding for R.layout.add_notes, the stamp of AddNotesView: title row, time, date and weekday,
 * address line, the two coordinate rows and the added notes (llAddNotes).
 */
public final class AddNotesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView label6;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final TextView label4;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final TextView label5;

  @NonNull
  public final LinearLayout llAddNotes;

  /**
   * Stores the views exactly as given without checking them; bind supplies views it has already
   * found.
   */
  public AddNotesBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout row4,
      @NonNull TextView title, @NonNull TextView label6, @NonNull LinearLayout row3,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label1,
      @NonNull LinearLayout row1, @NonNull TextView label4, @NonNull LinearLayout row2,
      @NonNull TextView label5, @NonNull LinearLayout llAddNotes) {
    this.rootLayout = rootLayout;
    this.row4 = row4;
    this.title = title;
    this.label6 = label6;
    this.row3 = row3;
    this.label2 = label2;
    this.label3 = label3;
    this.label1 = label1;
    this.row1 = row1;
    this.label4 = label4;
    this.row2 = row2;
    this.label5 = label5;
    this.llAddNotes = llAddNotes;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the LinearLayout that bind cast.
    return rootLayout;
  }

  @NonNull
  public static AddNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately in the next step.
    View root = inflater.inflate(R.layout.add_notes, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either every child is found or a NullPointerException names the first missing id.
   */
  @NonNull
  public static AddNotesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break out of this block it names the view
    // that was missing.
    missingId: {
      id = R.id.add_notes_title_row;
      // A null result from this lookup ends the block straight away, and the later ids are never
      // looked up.
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.add_notes_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.add_notes_time;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // The three date-row views follow: row3 holds add_notes_date_row, label2 the date and label3
      // the weekday.
      id = R.id.add_notes_date_row;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.add_notes_date;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.add_notes_weekday;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // label1 holds the address line, and the lat and lon rows follow in row1/label4 and
      // row2/label5.
      id = R.id.add_notes_address;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.add_notes_lat_row;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.add_notes_lat;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.add_notes_lon_row;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.add_notes_lon;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // llAddNotes, looked up last, is the container for the added notes.
      id = R.id.add_notes_notes;
      LinearLayout llAddNotes = ViewBindings.findChildViewById(rootView, id);
      if (llAddNotes == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a LinearLayout or the
      // cast throws.
      return new AddNotesBinding((LinearLayout) rootView, row4, title, label6, row3, label2,
          label3, label1, row1, label4, row2, label5, llAddNotes);
    }
    // getResourceName gives the id's full package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
