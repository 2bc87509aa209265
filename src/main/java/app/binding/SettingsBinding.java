/*
 * Gives typed access to the settings layout, whose root is a LinearLayout holding five row layouts
 * and seven TextViews. inflate builds the tree and passes it to bind, which checks each id in a
 * fixed order and throws for the first one missing. The binding keeps two second names: thirdRow
 * is the root itself and valueTwoView is summaryView, so those pairs are the same objects. The
 * layout ids end in _text while the fields end in View; bind does the matching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final LinearLayout headerRow;

   @NonNull
   public final LinearLayout firstRow;

   @NonNull
   public final LinearLayout secondRow;

   @NonNull
   public final LinearLayout thirdRow;

   @NonNull
   public final LinearLayout fourthRow;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final TextView subtitleView;

   @NonNull
   public final TextView valueView;

   @NonNull
   public final TextView captionView;

   @NonNull
   public final TextView footerView;

   @NonNull
   public final TextView summaryView;

   @NonNull
   public final TextView counterView;
   /** The stamp view's name for summaryView. */
   @NonNull
   public final TextView valueTwoView;


   public SettingsBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout headerRow,
       @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
       @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
       @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView valueView,
       @NonNull TextView captionView, @NonNull TextView footerView, @NonNull TextView summaryView,
       @NonNull TextView counterView) {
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
     // An alias rather than a separate view, so text set through valueTwoView shows in
     // summaryView.
     this.valueTwoView = summaryView;
   }

   @NonNull
   public LinearLayout getRootLayout() {
     return rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootLayout;
   }

   @NonNull
   public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is given, so the layout comes back detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater only uses parent for layout params; the addView below needs parent to be
     // non-null when attachToParent is true.
     View root = inflater.inflate(R.layout.settings, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static SettingsBinding bind(@NonNull View rootView) {
     int id;
     // id tracks the view being looked up, so a break leaves it on the first one missing; if
     // second_row is absent, the message names second_row and nothing after it is looked up.
     missingId: {
       id = R.id.header_row;
       LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (headerRow == null) {
         break missingId;
       }

       id = R.id.first_row;
       LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (firstRow == null) {
         break missingId;
       }

       id = R.id.second_row;
       LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (secondRow == null) {
         break missingId;
       }
       // The root layout also serves as the third row.
       LinearLayout rootLayout = (LinearLayout) rootView;

       // The root cast above runs after only three rows have been checked, so a root that is not a
       // LinearLayout throws ClassCastException before any text view is looked up.
       id = R.id.fourth_row;
       LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (fourthRow == null) {
         break missingId;
       }

       // Field names and ids differ from here on: title_text fills titleView, and so on through
       // counter_text filling counterView.
       id = R.id.title_text;
       TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (titleView == null) {
         break missingId;
       }

       id = R.id.subtitle_text;
       TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (subtitleView == null) {
         break missingId;
       }

       id = R.id.value_text;
       TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (valueView == null) {
         break missingId;
       }

       id = R.id.caption_text;
       TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (captionView == null) {
         break missingId;
       }

       id = R.id.footer_text;
       TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (footerView == null) {
         break missingId;
       }

       id = R.id.summary_text;
       TextView summaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (summaryView == null) {
         break missingId;
       }

       id = R.id.counter_text;
       TextView counterView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (counterView == null) {
         break missingId;
       }

       // rootLayout is passed twice, as the root and as the fifth argument, so getRoot,
       // getRootLayout and thirdRow all return one view; no third_row id is ever looked up.
       return new SettingsBinding(rootLayout, headerRow, firstRow, secondRow, rootLayout,
           fourthRow, titleView, subtitleView, valueView, captionView, footerView, summaryView,
           counterView);
     }
     // Reached only through a break, and names the missing view by the resource name of the id
     // left in id.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
