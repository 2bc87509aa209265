package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.photosquare.R;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Holds the views of R.layout.settings. Unlike the other bindings here, its root is a
 * LinearLayout, and no ID is looked up for thirdRow.
 */
public final class SettingsBinding implements b_2 {
   @o0_2
   public final LinearLayout rootLayout;

   @o0_2
   public final LinearLayout headerRow;

   @o0_2
   public final LinearLayout firstRow;

   @o0_2
   public final LinearLayout secondRow;

   @o0_2
   public final LinearLayout thirdRow;

   @o0_2
   public final LinearLayout fourthRow;

   @o0_2
   public final TextView titleView;

   @o0_2
   public final TextView subtitleView;

   @o0_2
   public final TextView valueView;

   @o0_2
   public final TextView captionView;

   @o0_2
   public final TextView footerView;

   @o0_2
   public final TextView summaryView;

   @o0_2
   public final TextView counterView;

   public SettingsBinding(@o0_2 LinearLayout rootLayout, @o0_2 LinearLayout headerRow,
       @o0_2 LinearLayout firstRow, @o0_2 LinearLayout secondRow,
       @o0_2 LinearLayout thirdRow, @o0_2 LinearLayout fourthRow,
       @o0_2 TextView titleView, @o0_2 TextView subtitleView, @o0_2 TextView valueView,
       @o0_2 TextView captionView, @o0_2 TextView footerView, @o0_2 TextView summaryView,
       @o0_2 TextView counterView) {
     this.rootLayout = rootLayout;
     this.headerRow = headerRow;
     this.firstRow = firstRow;
     this.secondRow = secondRow;
     this.thirdRow = thirdRow;
     this.fourthRow = fourthRow;
     this.titleView = titleView;
     this.subtitleView = subtitleView;
     this.valueView = valueView;
     this.captionView = captionView;
     this.footerView = footerView;
     this.summaryView = summaryView;
     this.counterView = counterView;
   }

   @o0_2
   public LinearLayout getRootLayout() {
     return rootLayout;
   }

   @Override
   @o0_2
   public View getRoot() {
     return rootLayout;
   }

   @o0_2
   public static SettingsBinding inflate(@o0_2 LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @o0_2
   public static SettingsBinding inflate(@o0_2 LayoutInflater inflater,
       @q0_2 ViewGroup parent, boolean attachToParent) {
     // The root is attached to parent only on request. If attachToParent is true and parent is
     // null, addView throws NullPointerException.
     View root = inflater.inflate(R.layout.settings, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @o0_2
   public static SettingsBinding bind(@o0_2 View rootView) {
     int id;
     missingId: {
       id = R.id.header_row;
       LinearLayout headerRow = (LinearLayout) c_2.a(rootView, id);
       if (headerRow == null) {
         break missingId;
       }

       id = R.id.first_row;
       LinearLayout firstRow = (LinearLayout) c_2.a(rootView, id);
       if (firstRow == null) {
         break missingId;
       }

       id = R.id.second_row;
       LinearLayout secondRow = (LinearLayout) c_2.a(rootView, id);
       if (secondRow == null) {
         break missingId;
       }
       // The root layout also serves as the third row.
       LinearLayout rootLayout = (LinearLayout) rootView;

       id = R.id.fourth_row;
       LinearLayout fourthRow = (LinearLayout) c_2.a(rootView, id);
       if (fourthRow == null) {
         break missingId;
       }

       // The text views use *_text IDs, not the *_view names of their fields. Renaming an ID in
       // the layout means changing it here as well.
       id = R.id.title_text;
       TextView titleView = (TextView) c_2.a(rootView, id);
       if (titleView == null) {
         break missingId;
       }

       id = R.id.subtitle_text;
       TextView subtitleView = (TextView) c_2.a(rootView, id);
       if (subtitleView == null) {
         break missingId;
       }

       id = R.id.value_text;
       TextView valueView = (TextView) c_2.a(rootView, id);
       if (valueView == null) {
         break missingId;
       }

       id = R.id.caption_text;
       TextView captionView = (TextView) c_2.a(rootView, id);
       if (captionView == null) {
         break missingId;
       }

       id = R.id.footer_text;
       TextView footerView = (TextView) c_2.a(rootView, id);
       if (footerView == null) {
         break missingId;
       }

       id = R.id.summary_text;
       TextView summaryView = (TextView) c_2.a(rootView, id);
       if (summaryView == null) {
         break missingId;
       }

       id = R.id.counter_text;
       TextView counterView = (TextView) c_2.a(rootView, id);
       if (counterView == null) {
         break missingId;
       }

       // rootLayout is passed twice, as the root and as thirdRow, so both fields refer to one
       // view. Anything done through thirdRow acts on the whole panel.
       return new SettingsBinding(rootLayout, headerRow, firstRow, secondRow, rootLayout,
           fourthRow, titleView, subtitleView, valueView, captionView, footerView, summaryView,
           counterView);
     }
     // Reached only through a break, with id holding the first ID that was not found.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
