/*
 * Binds the note_sheet layout. inflate() builds the view tree, bind() finds its five required
 * children below the root, and the constructor stores them. The constructor then stores each view
 * again under alias fields. For example, etAddress, titleInput and noteTitleInput are one
 * EditText, and etName and descriptionInput are noteContentInput. A listener or text set through
 * any alias reaches that same view. If a child is missing, binding stops with a
 * NullPointerException that names its resource id.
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
 * View binding for R.layout.note_sheet, the sheet that adds a note to a timestamp stamp: a title
 * and a content input, close, clear (the content) and add. The camera names the same views
 * etAddress/etName (titleInput/descriptionInput) and doneButton/clearNameButton/saveNoteButton.
 */
public final class BottomBarBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot() returns it, and bind() requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText noteTitleInput;

  @NonNull
  public final EditText noteContentInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView addButton;

  /**
   * Every field from here down is an alias of a view stored above. No alias gets a lookup of its
   * own, so the pairing exists only in the constructor.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final ImageView clearNameButton;

  @NonNull
  public final TextView saveNoteButton;

  public BottomBarBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView closeButton,
      @NonNull EditText noteTitleInput, @NonNull EditText noteContentInput,
      @NonNull ImageView clearButton, @NonNull TextView addButton) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.noteTitleInput = noteTitleInput;
    this.noteContentInput = noteContentInput;
    this.clearButton = clearButton;
    this.addButton = addButton;
    // Each alias is assigned from a constructor parameter. Because every field is final, an alias
    // can never come to point at a different view than its primary field.
    this.etAddress = noteTitleInput;
    this.titleInput = noteTitleInput;
    this.etName = noteContentInput;
    this.descriptionInput = noteContentInput;
    this.doneButton = closeButton;
    this.clearNameButton = clearButton;
    this.saveNoteButton = addButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. inflate() then returns the layout root itself rather than parent, which is the view
    // bind() must search and cast.
    View root = inflater.inflate(R.layout.note_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException. The
      // one-argument inflate passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either every child is found or a NullPointerException names the first missing id.
   */
  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // Set before each lookup and left as it is by a break, so after the block it still holds the
    // id of the view that was not found.
    int id;
    missingId: {
      id = R.id.note_sheet_close;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.note_sheet_title;
      EditText noteTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (noteTitleInput == null) {
        break missingId;
      }

      id = R.id.note_sheet_content;
      EditText noteContentInput = ViewBindings.findChildViewById(rootView, id);
      if (noteContentInput == null) {
        break missingId;
      }

      id = R.id.note_sheet_clear;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.note_sheet_add;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Reached only after all five children are found. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomBarBinding((LinearLayout) rootView, closeButton, noteTitleInput,
          noteContentInput, clearButton, addButton);
    }
    // Example: if note_sheet_title is absent, id is still R.id.note_sheet_title. The message then
    // ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
