/*
 * Gives typed access to the views of the detail_row layout so callers need no lookups of their
 * own. inflate builds the tree and may add it to a parent, then hands it to bind. bind finds the
 * four required children by id, stops at the first one missing, and passes the rest with the root
 * to the constructor. getRoot and getRootLayout return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailRowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final LinearLayout infoPanel;

   @NonNull
   public final TextView labelView;

   @NonNull
   public final TextView valueView;

   @NonNull
   public final TextView hintView;

   public DetailRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout infoPanel,
       @NonNull TextView labelView, @NonNull TextView valueView, @NonNull TextView hintView) {
     this.rootLayout = rootLayout;
     this.infoPanel = infoPanel;
     this.labelView = labelView;
     this.valueView = valueView;
     this.hintView = hintView;
   }

   @NonNull
   public ConstraintLayout getRootLayout() {
     return rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootLayout;
   }

   @NonNull
   public static DetailRowBinding inflate(@NonNull LayoutInflater inflater) {
     // Passes a null parent, so the row is built detached and gets no layout params from a
     // container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passes false so the parent only supplies layout params, and attaching is done by hand
     // below; attachToParent true therefore needs a non-null parent.
     View root = inflater.inflate(R.layout.detail_row, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static DetailRowBinding bind(@NonNull View rootView) {
     int id;
     // id is set before each lookup, so on a null result the break leaves it naming that view; if
     // label_view is absent, the message names label_view and value_view and hint_view are never
     // looked up.
     missingId: {
       id = R.id.info_panel;
       LinearLayout infoPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (infoPanel == null) {
         break missingId;
       }

       id = R.id.label_view;
       TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (labelView == null) {
         break missingId;
       }

       id = R.id.value_view;
       TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (valueView == null) {
         break missingId;
       }

       id = R.id.hint_view;
       TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (hintView == null) {
         break missingId;
       }

       // The cast means a root that is not a ConstraintLayout throws ClassCastException here, even
       // when all four ids were found.
       return new DetailRowBinding((ConstraintLayout) rootView, infoPanel, labelView, valueView,
           hintView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
