/*
 * Binds the stamp_options layout. inflate() creates the view tree, bind() looks up 35 required
 * children beneath the root in a fixed order, and the constructor stores them. Each stamp part has
 * a row LinearLayout and a switch ImageView. Title, address, the three services and phone also
 * have a TextView and an edit ImageView. Once the primary fields are set, the constructor points
 * each alias field at one of those same objects, so one view may answer to up to four names. A
 * missing child stops binding with a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

/**
 * View binding for R.layout.stamp_options, the option panel of a timestamp stamp (camera and photo
 * editor): one row a part of the stamp with its switch, the title, address, service and phone texts with
 * their edit buttons, the add-note button and the added notes. The camera's pieces name the same views in
 * other ways; those names are the aliases at the end.
 */
public final class OverlayBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot() returns it, and bind() casts the layout root to this
   * type.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Primary fields follow in the same order as bind()'s lookups and the constructor's parameters.
   * Each one comes from a single stamp_options id.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Title part: row, switch, text and edit button. This is the four-view group that address, the
   * three services and phone repeat.
   */
  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final ImageView titleToggle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView editTitleButton;

  /**
   * The time part has only a row and a switch, with no text or edit button. Lat/long, map and text
   * box have the same two-view shape.
   */
  @NonNull
  public final LinearLayout timeRow;

  @NonNull
  public final ImageView timeToggle;

  /**
   * Address part, a full four-view group bound from the stamp_options_address ids.
   */
  @NonNull
  public final LinearLayout addressRow;

  @NonNull
  public final ImageView addressToggle;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView editAddressButton;

  @NonNull
  public final LinearLayout latLngRow;

  @NonNull
  public final ImageView latLngToggle;

  /**
   * The three service groups are bound from ids that differ only in their digit. Adding or
   * removing a view in one group means changing all three lookups and the constructor parameters
   * in step.
   */
  @NonNull
  public final LinearLayout service1Row;

  @NonNull
  public final ImageView sv1Toggle;

  @NonNull
  public final TextView service1Text;

  @NonNull
  public final ImageView editService1Button;

  @NonNull
  public final LinearLayout service2Row;

  @NonNull
  public final ImageView sv2Toggle;

  @NonNull
  public final TextView service2Text;

  @NonNull
  public final ImageView editService2Button;

  @NonNull
  public final LinearLayout service3Row;

  @NonNull
  public final ImageView sv3Toggle;

  @NonNull
  public final TextView service3Text;

  @NonNull
  public final ImageView editService3Button;

  /**
   * Phone part, the last four-view group. Its text view carries the most aliases of any view.
   */
  @NonNull
  public final LinearLayout phoneRow;

  @NonNull
  public final ImageView phoneToggle;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView editPhoneButton;

  @NonNull
  public final LinearLayout mapRow;

  @NonNull
  public final ImageView mapToggle;

  @NonNull
  public final LinearLayout textBoxRow;

  @NonNull
  public final ImageView textBoxToggle;

  /**
   * The add-note button and the notes container end the primary list; notesContainer is the last
   * lookup in bind().
   */
  @NonNull
  public final TextView addNoteButton;

  @NonNull
  public final LinearLayout notesContainer;

  /** The camera's names, in the order of the fields above. */
  @NonNull
  public final ImageView nextButton;

  /**
   * Alias of titleRow, despite its name. Like every alias below, it is the same object as a
   * primary field and is set only in the constructor.
   */
  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final ImageView ivTitleSw;

  @NonNull
  public final ImageView titleSwitch;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView titleOption;

  @NonNull
  public final ImageView titleButton;

  @NonNull
  public final LinearLayout optionsTitle;

  @NonNull
  public final ImageView ivTimeSw;

  @NonNull
  public final ImageView timeSwitch;

  /**
   * Alias of addressRow.
   */
  @NonNull
  public final LinearLayout optionsList;

  @NonNull
  public final ImageView ivAddressSw;

  @NonNull
  public final ImageView addressSwitch;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView secondaryOption;

  @NonNull
  public final ImageView addressButton;

  /**
   * Alias of latLngRow.
   */
  @NonNull
  public final LinearLayout optionsDivider;

  @NonNull
  public final ImageView ivLatLongSw;

  @NonNull
  public final ImageView latLongSwitch;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout overlay0;

  @NonNull
  public final ImageView ivService1Sw;

  /**
   * Alias of service1Text, not addressText, so setting text through addressOption changes the
   * first service line.
   */
  @NonNull
  public final TextView addressOption;

  @NonNull
  public final TextView serviceOneButton;

  /**
   * Alias of editService1Button.
   */
  @NonNull
  public final ImageView photoButton;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout overlay1;

  @NonNull
  public final ImageView ivService2Sw;

  /**
   * Alias of service2Text; it is unrelated to latLngRow or latLngToggle.
   */
  @NonNull
  public final TextView latLongOption;

  @NonNull
  public final TextView serviceTwoButton;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout overlay2;

  @NonNull
  public final ImageView ivService3Sw;

  /**
   * Alias of service3Text.
   */
  @NonNull
  public final TextView timeOption;

  @NonNull
  public final TextView serviceThreeButton;

  @NonNull
  public final ImageView secondaryButton;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout background32;

  @NonNull
  public final ImageView ivPhoneNumberSw;

  @NonNull
  public final TextView phoneNumberText;

  /**
   * Alias of phoneText, as are phoneNumberText and phoneButton. The map views are reached as
   * placeholderRow, designContainer, ivMapSw and mapSwitch.
   */
  @NonNull
  public final TextView mapOption;

  @NonNull
  public final TextView phoneButton;

  @NonNull
  public final ImageView tertiaryButton;

  @NonNull
  public final LinearLayout placeholderRow;

  /**
   * Alias of mapRow.
   */
  @NonNull
  public final LinearLayout designContainer;

  @NonNull
  public final ImageView ivMapSw;

  @NonNull
  public final ImageView mapSwitch;

  /**
   * Alias of textBoxRow.
   */
  @NonNull
  public final LinearLayout optionsFooter;

  @NonNull
  public final ImageView ivTextboxSw;

  @NonNull
  public final ImageView textBoxSwitch;

  /**
   * A LinearLayout despite its name: alias of notesContainer.
   */
  @NonNull
  public final LinearLayout frameLayout;

  /**
   * Stores the 36 given views, then derives every alias field from them. It performs no lookups of
   * its own, so the aliases follow whatever views were passed, even if they came in the wrong
   * order.
   */
  public OverlayBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView closeButton,
      @NonNull LinearLayout titleRow, @NonNull ImageView titleToggle, @NonNull TextView titleText,
      @NonNull ImageView editTitleButton, @NonNull LinearLayout timeRow,
      @NonNull ImageView timeToggle, @NonNull LinearLayout addressRow,
      @NonNull ImageView addressToggle, @NonNull TextView addressText,
      @NonNull ImageView editAddressButton, @NonNull LinearLayout latLngRow,
      @NonNull ImageView latLngToggle, @NonNull LinearLayout service1Row,
      @NonNull ImageView sv1Toggle, @NonNull TextView service1Text,
      @NonNull ImageView editService1Button, @NonNull LinearLayout service2Row,
      @NonNull ImageView sv2Toggle, @NonNull TextView service2Text,
      @NonNull ImageView editService2Button, @NonNull LinearLayout service3Row,
      @NonNull ImageView sv3Toggle, @NonNull TextView service3Text,
      @NonNull ImageView editService3Button, @NonNull LinearLayout phoneRow,
      @NonNull ImageView phoneToggle, @NonNull TextView phoneText,
      @NonNull ImageView editPhoneButton, @NonNull LinearLayout mapRow,
      @NonNull ImageView mapToggle, @NonNull LinearLayout textBoxRow,
      @NonNull ImageView textBoxToggle, @NonNull TextView addNoteButton,
      @NonNull LinearLayout notesContainer) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.titleRow = titleRow;
    this.titleToggle = titleToggle;
    this.titleText = titleText;
    this.editTitleButton = editTitleButton;
    this.timeRow = timeRow;
    this.timeToggle = timeToggle;
    this.addressRow = addressRow;
    this.addressToggle = addressToggle;
    this.addressText = addressText;
    this.editAddressButton = editAddressButton;
    this.latLngRow = latLngRow;
    this.latLngToggle = latLngToggle;
    this.service1Row = service1Row;
    this.sv1Toggle = sv1Toggle;
    this.service1Text = service1Text;
    this.editService1Button = editService1Button;
    this.service2Row = service2Row;
    this.sv2Toggle = sv2Toggle;
    this.service2Text = service2Text;
    this.editService2Button = editService2Button;
    this.service3Row = service3Row;
    this.sv3Toggle = sv3Toggle;
    this.service3Text = service3Text;
    this.editService3Button = editService3Button;
    this.phoneRow = phoneRow;
    this.phoneToggle = phoneToggle;
    this.phoneText = phoneText;
    this.editPhoneButton = editPhoneButton;
    this.mapRow = mapRow;
    this.mapToggle = mapToggle;
    this.textBoxRow = textBoxRow;
    this.textBoxToggle = textBoxToggle;
    this.addNoteButton = addNoteButton;
    this.notesContainer = notesContainer;
    // Alias assignments start here. They read only constructor parameters, never other fields, so
    // their order among themselves does not matter.
    this.nextButton = closeButton;
    this.optionsLayout = titleRow;
    this.ivTitleSw = titleToggle;
    // ivTitleSw and titleSwitch are both titleToggle. A click listener set through one replaces
    // the listener set through the other, because a View keeps only one OnClickListener.
    this.titleSwitch = titleToggle;
    this.titleTextView = titleText;
    this.titleOption = titleText;
    this.titleButton = editTitleButton;
    this.optionsTitle = timeRow;
    this.ivTimeSw = timeToggle;
    this.timeSwitch = timeToggle;
    // optionsList, like optionsLayout and optionsTitle above, names a stamp-part row, here the
    // address row.
    this.optionsList = addressRow;
    this.ivAddressSw = addressToggle;
    this.addressSwitch = addressToggle;
    this.addressTextView = addressText;
    this.secondaryOption = addressText;
    this.addressButton = editAddressButton;
    this.optionsDivider = latLngRow;
    this.ivLatLongSw = latLngToggle;
    this.latLongSwitch = latLngToggle;
    // rowOne and overlay0 both name service1Row; rowTwo/overlay1 and rowThree/overlay2 repeat this
    // for services 2 and 3.
    this.rowOne = service1Row;
    this.overlay0 = service1Row;
    this.ivService1Sw = sv1Toggle;
    // addressOption and serviceOneButton are the first service's text, not the address text bound
    // earlier.
    this.addressOption = service1Text;
    this.serviceOneButton = service1Text;
    this.photoButton = editService1Button;
    this.rowTwo = service2Row;
    this.overlay1 = service2Row;
    this.ivService2Sw = sv2Toggle;
    this.latLongOption = service2Text;
    this.serviceTwoButton = service2Text;
    this.rightButton = editService2Button;
    this.rowThree = service3Row;
    this.overlay2 = service3Row;
    this.ivService3Sw = sv3Toggle;
    this.timeOption = service3Text;
    this.serviceThreeButton = service3Text;
    this.secondaryButton = editService3Button;
    this.rowFour = phoneRow;
    this.background32 = phoneRow;
    this.ivPhoneNumberSw = phoneToggle;
    // phoneText gets three aliases here, so it is reachable under four names in total.
    this.phoneNumberText = phoneText;
    this.mapOption = phoneText;
    this.phoneButton = phoneText;
    this.tertiaryButton = editPhoneButton;
    // placeholderRow and designContainer are both the map row.
    this.placeholderRow = mapRow;
    this.designContainer = mapRow;
    this.ivMapSw = mapToggle;
    this.mapSwitch = mapToggle;
    this.optionsFooter = textBoxRow;
    this.ivTextboxSw = textBoxToggle;
    this.textBoxSwitch = textBoxToggle;
    // The last alias, frameLayout, is the notes container.
    this.frameLayout = notesContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The same object as rootLayout. When inflate() was called with attachToParent true, it is
    // also the child just added to parent.
    return rootLayout;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation through the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself. With true it would return
    // parent, and bind() would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.stamp_options, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either every child is found or a NullPointerException names the first missing id.
   */
  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // Set before each lookup and left as it is by a break, so after the block it names the child
    // that was not found.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. The first missing id stops the chain, so
      // later ids are not checked in that run.
      id = R.id.stamp_options_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Like every lookup here, this searches the root's descendants and never matches the root
      // itself.
      id = R.id.stamp_options_title_row;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.stamp_options_title_switch;
      ImageView titleToggle = ViewBindings.findChildViewById(rootView, id);
      if (titleToggle == null) {
        break missingId;
      }

      id = R.id.stamp_options_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.stamp_options_title_edit;
      ImageView editTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (editTitleButton == null) {
        break missingId;
      }

      id = R.id.stamp_options_time_row;
      LinearLayout timeRow = ViewBindings.findChildViewById(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.stamp_options_time_switch;
      ImageView timeToggle = ViewBindings.findChildViewById(rootView, id);
      if (timeToggle == null) {
        break missingId;
      }

      id = R.id.stamp_options_address_row;
      LinearLayout addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.stamp_options_address_switch;
      ImageView addressToggle = ViewBindings.findChildViewById(rootView, id);
      if (addressToggle == null) {
        break missingId;
      }

      id = R.id.stamp_options_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.stamp_options_address_edit;
      ImageView editAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (editAddressButton == null) {
        break missingId;
      }

      id = R.id.stamp_options_latlng_row;
      LinearLayout latLngRow = ViewBindings.findChildViewById(rootView, id);
      if (latLngRow == null) {
        break missingId;
      }

      id = R.id.stamp_options_latlng_switch;
      ImageView latLngToggle = ViewBindings.findChildViewById(rootView, id);
      if (latLngToggle == null) {
        break missingId;
      }

      // The service lookups repeat one four-id pattern of row, switch, text and edit for services
      // 1, 2 and 3.
      id = R.id.stamp_options_service1_row;
      LinearLayout service1Row = ViewBindings.findChildViewById(rootView, id);
      if (service1Row == null) {
        break missingId;
      }

      id = R.id.stamp_options_service1_switch;
      ImageView sv1Toggle = ViewBindings.findChildViewById(rootView, id);
      if (sv1Toggle == null) {
        break missingId;
      }

      id = R.id.stamp_options_service1;
      TextView service1Text = ViewBindings.findChildViewById(rootView, id);
      if (service1Text == null) {
        break missingId;
      }

      id = R.id.stamp_options_service1_edit;
      ImageView editService1Button = ViewBindings.findChildViewById(rootView, id);
      if (editService1Button == null) {
        break missingId;
      }

      id = R.id.stamp_options_service2_row;
      LinearLayout service2Row = ViewBindings.findChildViewById(rootView, id);
      if (service2Row == null) {
        break missingId;
      }

      id = R.id.stamp_options_service2_switch;
      ImageView sv2Toggle = ViewBindings.findChildViewById(rootView, id);
      if (sv2Toggle == null) {
        break missingId;
      }

      id = R.id.stamp_options_service2;
      TextView service2Text = ViewBindings.findChildViewById(rootView, id);
      if (service2Text == null) {
        break missingId;
      }

      id = R.id.stamp_options_service2_edit;
      ImageView editService2Button = ViewBindings.findChildViewById(rootView, id);
      if (editService2Button == null) {
        break missingId;
      }

      id = R.id.stamp_options_service3_row;
      LinearLayout service3Row = ViewBindings.findChildViewById(rootView, id);
      if (service3Row == null) {
        break missingId;
      }

      id = R.id.stamp_options_service3_switch;
      ImageView sv3Toggle = ViewBindings.findChildViewById(rootView, id);
      if (sv3Toggle == null) {
        break missingId;
      }

      id = R.id.stamp_options_service3;
      TextView service3Text = ViewBindings.findChildViewById(rootView, id);
      if (service3Text == null) {
        break missingId;
      }

      id = R.id.stamp_options_service3_edit;
      ImageView editService3Button = ViewBindings.findChildViewById(rootView, id);
      if (editService3Button == null) {
        break missingId;
      }

      // The phone group is the last four-view group; only two-view groups and the note views
      // follow it.
      id = R.id.stamp_options_phone_row;
      LinearLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.stamp_options_phone_switch;
      ImageView phoneToggle = ViewBindings.findChildViewById(rootView, id);
      if (phoneToggle == null) {
        break missingId;
      }

      id = R.id.stamp_options_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.stamp_options_phone_edit;
      ImageView editPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneButton == null) {
        break missingId;
      }

      id = R.id.stamp_options_map_row;
      LinearLayout mapRow = ViewBindings.findChildViewById(rootView, id);
      if (mapRow == null) {
        break missingId;
      }

      id = R.id.stamp_options_map_switch;
      ImageView mapToggle = ViewBindings.findChildViewById(rootView, id);
      if (mapToggle == null) {
        break missingId;
      }

      id = R.id.stamp_options_textbox_row;
      LinearLayout textBoxRow = ViewBindings.findChildViewById(rootView, id);
      if (textBoxRow == null) {
        break missingId;
      }

      id = R.id.stamp_options_textbox_switch;
      ImageView textBoxToggle = ViewBindings.findChildViewById(rootView, id);
      if (textBoxToggle == null) {
        break missingId;
      }

      // The last two lookups are the add-note TextView and the notes LinearLayout. The binding is
      // built only after both succeed.
      id = R.id.stamp_options_add_note;
      TextView addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.stamp_options_notes;
      LinearLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeed. The LinearLayout cast throws ClassCastException
      // for any other root type, and the constructor then fills every alias field.
      return new OverlayBinding((LinearLayout) rootView, closeButton, titleRow, titleToggle,
          titleText, editTitleButton, timeRow, timeToggle, addressRow, addressToggle, addressText,
          editAddressButton, latLngRow, latLngToggle, service1Row, sv1Toggle, service1Text,
          editService1Button, service2Row, sv2Toggle, service2Text, editService2Button,
          service3Row, sv3Toggle, service3Text, editService3Button, phoneRow, phoneToggle,
          phoneText, editPhoneButton, mapRow, mapToggle, textBoxRow, textBoxToggle, addNoteButton,
          notesContainer);
    }
    // Example: when stamp_options_phone_edit is absent, the 28 lookups before it succeed and id
    // holds R.id.stamp_options_phone_edit. The message then ends with that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
