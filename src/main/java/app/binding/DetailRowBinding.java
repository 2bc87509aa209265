package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.R;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Has the same fields and lookup IDs as InfoPanelBinding4, but inflates R.layout.detail_row.
 */
public final class DetailRowBinding implements b_2 {
   @o0_2
   public final ConstraintLayout rootLayout;

   @o0_2
   public final LinearLayout infoPanel;

   @o0_2
   public final TextView labelView;

   @o0_2
   public final TextView valueView;

   @o0_2
   public final TextView hintView;

   public DetailRowBinding(@o0_2 ConstraintLayout rootLayout, @o0_2 LinearLayout infoPanel,
       @o0_2 TextView labelView, @o0_2 TextView valueView, @o0_2 TextView hintView) {
     this.rootLayout = rootLayout;
     this.infoPanel = infoPanel;
     this.labelView = labelView;
     this.valueView = valueView;
     this.hintView = hintView;
   }

   @o0_2
   public ConstraintLayout getRootLayout() {
     return rootLayout;
   }

   @Override
   @o0_2
   public View getRoot() {
     return rootLayout;
   }

   @o0_2
   public static DetailRowBinding inflate(@o0_2 LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @o0_2
   public static DetailRowBinding inflate(@o0_2 LayoutInflater inflater,
       @q0_2 ViewGroup parent, boolean attachToParent) {
     // parent only supplies layout params here. The root is added to it only when attachToParent
     // is true, which then needs a non-null parent.
     View root = inflater.inflate(R.layout.detail_row, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @o0_2
   public static DetailRowBinding bind(@o0_2 View rootView) {
     int id;
     // Any missing view breaks out with id still holding its ID, so a partial binding is never
     // returned.
     missingId: {
       id = R.id.info_panel;
       LinearLayout infoPanel = (LinearLayout) c_2.a(rootView, id);
       if (infoPanel == null) {
         break missingId;
       }

       id = R.id.label_view;
       TextView labelView = (TextView) c_2.a(rootView, id);
       if (labelView == null) {
         break missingId;
       }

       id = R.id.value_view;
       TextView valueView = (TextView) c_2.a(rootView, id);
       if (valueView == null) {
         break missingId;
       }

       id = R.id.hint_view;
       TextView hintView = (TextView) c_2.a(rootView, id);
       if (hintView == null) {
         break missingId;
       }

       return new DetailRowBinding((ConstraintLayout) rootView, infoPanel, labelView, valueView,
           hintView);
     }
     // The message carries the full resource name of the missing ID.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
