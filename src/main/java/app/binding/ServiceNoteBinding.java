/*
 * Binds the service_note layout's tree to twenty-one typed view fields: the root plus twenty
 * children looked up by id. Both inflate overloads inflate the layout and hand the root to bind.
 * bind resolves the children in a fixed order and either returns a binding with the root cast to
 * LinearLayout or throws, naming the first absent id. Several field names differ from their ids,
 * so the id assigned in bind, not the field name, tells which view a field holds.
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
 * View binding for R.layout.service_note, the stamp of ServiceNoteView: title, time, address, the two
 * coordinate rows, the date row, the three services, the phone digits and the added notes (headerRow).
 */
public final class ServiceNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Holds the view with id service_note_time_row; the text with id service_note_time is dateView.
   */
  @NonNull
  public final LinearLayout valueView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView addressView;

  /**
   * Holds service_note_lat_row; lineOneView holds service_note_lat.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView lineOneView;

  /**
   * Holds service_note_lon_row; lineTwoView holds service_note_lon.
   */
  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView lineTwoView;

  /**
   * Holds service_note_date_row.
   */
  @NonNull
  public final LinearLayout thirdRow;

  /**
   * Holds service_note_weekday.
   */
  @NonNull
  public final TextView phoneView;

  /**
   * Holds service_note_date.
   */
  @NonNull
  public final TextView footerView;

  /**
   * Holds service_note_service1_row.
   */
  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView serviceOneView;

  /**
   * Holds service_note_service2_row, a LinearLayout.
   */
  @NonNull
  public final LinearLayout captionView;

  @NonNull
  public final TextView serviceTwoView;

  /**
   * Holds service_note_service3_row.
   */
  @NonNull
  public final LinearLayout subtitleView;

  @NonNull
  public final TextView serviceThreeView;

  /**
   * Holds service_note_phone_row.
   */
  @NonNull
  public final LinearLayout counterView;

  /**
   * Holds service_note_phone, which is a LinearLayout here, not a single TextView.
   */
  @NonNull
  public final LinearLayout numberContainer;

  /**
   * Holds service_note_notes.
   */
  @NonNull
  public final LinearLayout headerRow;

  /**
   * Parameter order matches both the field order and the argument order in bind. Neighbouring
   * parameters of the same type can be swapped without a compile error, so keep these three lists
   * in step when adding or moving a view.
   */
  public ServiceNoteBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleView,
      @NonNull LinearLayout valueView, @NonNull TextView dateView, @NonNull TextView addressView,
      @NonNull LinearLayout firstRow, @NonNull TextView lineOneView,
      @NonNull LinearLayout secondRow, @NonNull TextView lineTwoView,
      @NonNull LinearLayout thirdRow, @NonNull TextView phoneView, @NonNull TextView footerView,
      @NonNull LinearLayout fourthRow, @NonNull TextView serviceOneView,
      @NonNull LinearLayout captionView, @NonNull TextView serviceTwoView,
      @NonNull LinearLayout subtitleView, @NonNull TextView serviceThreeView,
      @NonNull LinearLayout counterView, @NonNull LinearLayout numberContainer,
      @NonNull LinearLayout headerRow) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.valueView = valueView;
    this.dateView = dateView;
    this.addressView = addressView;
    this.firstRow = firstRow;
    this.lineOneView = lineOneView;
    this.secondRow = secondRow;
    this.lineTwoView = lineTwoView;
    this.thirdRow = thirdRow;
    this.phoneView = phoneView;
    this.footerView = footerView;
    this.fourthRow = fourthRow;
    this.serviceOneView = serviceOneView;
    this.captionView = captionView;
    this.serviceTwoView = serviceTwoView;
    this.subtitleView = subtitleView;
    this.serviceThreeView = serviceThreeView;
    this.counterView = counterView;
    this.numberContainer = numberContainer;
    this.headerRow = headerRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ServiceNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind; the parent only
    // supplies layout params. If attachToParent is true while parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.service_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either every child is found or a NullPointerException names the first missing id.
   */
  @NonNull
  public static ServiceNoteBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to the throw below, and only a complete set of children reaches
    // the return. The lookups run in the order written, so if both service_note_lat and
    // service_note_phone are absent, the message names service_note_lat.
    missingId: {
      id = R.id.service_note_title;
      // findChildViewById looks only among the descendants of rootView and returns null, not an
      // exception, when the id is absent.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.service_note_time_row;
      LinearLayout valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.service_note_time;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.service_note_address;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.service_note_lat_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.service_note_lat;
      TextView lineOneView = ViewBindings.findChildViewById(rootView, id);
      if (lineOneView == null) {
        break missingId;
      }

      id = R.id.service_note_lon_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.service_note_lon;
      TextView lineTwoView = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoView == null) {
        break missingId;
      }

      id = R.id.service_note_date_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.service_note_weekday;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.service_note_date;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.service_note_service1_row;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.service_note_service1;
      TextView serviceOneView = ViewBindings.findChildViewById(rootView, id);
      if (serviceOneView == null) {
        break missingId;
      }

      id = R.id.service_note_service2_row;
      LinearLayout captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.service_note_service2;
      TextView serviceTwoView = ViewBindings.findChildViewById(rootView, id);
      if (serviceTwoView == null) {
        break missingId;
      }

      id = R.id.service_note_service3_row;
      LinearLayout subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.service_note_service3;
      TextView serviceThreeView = ViewBindings.findChildViewById(rootView, id);
      if (serviceThreeView == null) {
        break missingId;
      }

      id = R.id.service_note_phone_row;
      LinearLayout counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.service_note_phone;
      LinearLayout numberContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.service_note_notes;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException even
      // when every child was found.
      return new ServiceNoteBinding((LinearLayout) rootView, titleView, valueView, dateView,
          addressView, firstRow, lineOneView, secondRow, lineTwoView, thirdRow, phoneView,
          footerView, fourthRow, serviceOneView, captionView, serviceTwoView, subtitleView,
          serviceThreeView, counterView, numberContainer, headerRow);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package:type/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
