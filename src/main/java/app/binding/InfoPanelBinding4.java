/*
 * Gives typed access to the views of the info_panel layout, in the same shape as the detail row
 * binding: a root ConstraintLayout, a LinearLayout and three TextViews. Either inflate overload
 * inflates the layout, may attach it to a parent, and finishes in bind. bind resolves the four ids
 * in a fixed order and either builds the binding or throws for the first id it could not find.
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

public final class InfoPanelBinding4 implements ViewBinding {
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

   public InfoPanelBinding4(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout infoPanel,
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
   public static InfoPanelBinding4 inflate(@NonNull LayoutInflater inflater) {
     // Shortcut with no parent and no attaching; the result must be added to a container by the
     // caller.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static InfoPanelBinding4 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attaching is left out of the inflate call and done with addView afterwards, so a null
     // parent with attachToParent true fails at that addView.
     View root = inflater.inflate(R.layout.info_panel, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static InfoPanelBinding4 bind(@NonNull View rootView) {
     int id;
     // Each failed lookup breaks out of this block with id still set to the view it was seeking,
     // which the code after the block turns into the error message.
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

       // rootView is cast here, after the child lookups, so a tree rooted in another view type
       // passes every id check and then fails the cast.
       return new InfoPanelBinding4((ConstraintLayout) rootView, infoPanel, labelView, valueView,
           hintView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
