package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.torvaren.photosquare.R;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Holds the views of R.layout.main_panel, found once by bind. Every field is final and is set only
 * by the constructor.
 */
public final class MainPanelBinding implements b_2 {
   @o0_2
   public final ConstraintLayout rootLayout;

   @o0_2
   public final LinearLayoutCompat contentPanel;

   @o0_2
   public final TextView titleView;

   @o0_2
   public final TextView subtitleView;

   @o0_2
   public final TextView countView;

   @o0_2
   public final ImageView iconView;

   @o0_2
   public final ImageView badgeView;

   @o0_2
   public final LinearLayout footerLayout;

   @o0_2
   public final View topDivider;

   @o0_2
   public final View bottomDivider;

   @o0_2
   public final OverlayBinding includedPanel;

   @o0_2
   public final RelativeLayout leftPane;

   @o0_2
   public final RelativeLayout rightPane;

   @o0_2
   public final BottomBarBinding includedHeader;

   @o0_2
   public final SearchBarBinding includedFooter;

   @o0_2
   public final EpoxyRecyclerView recyclerView;

   @o0_2
   public final FrameLayout overlayFrame;

   @o0_2
   public final FrameLayout progressFrame;

   public MainPanelBinding(@o0_2 ConstraintLayout rootLayout,
       @o0_2 LinearLayoutCompat contentPanel, @o0_2 TextView titleView,
       @o0_2 TextView subtitleView, @o0_2 TextView countView, @o0_2 ImageView iconView,
       @o0_2 ImageView badgeView, @o0_2 LinearLayout footerLayout, @o0_2 View topDivider,
       @o0_2 View bottomDivider, @o0_2 OverlayBinding includedPanel,
       @o0_2 RelativeLayout leftPane, @o0_2 RelativeLayout rightPane,
       @o0_2 BottomBarBinding includedHeader, @o0_2 SearchBarBinding includedFooter,
       @o0_2 EpoxyRecyclerView recyclerView, @o0_2 FrameLayout overlayFrame,
       @o0_2 FrameLayout progressFrame) {
     this.rootLayout = rootLayout;
     this.contentPanel = contentPanel;
     this.titleView = titleView;
     this.subtitleView = subtitleView;
     this.countView = countView;
     this.iconView = iconView;
     this.badgeView = badgeView;
     this.footerLayout = footerLayout;
     this.topDivider = topDivider;
     this.bottomDivider = bottomDivider;
     this.includedPanel = includedPanel;
     this.leftPane = leftPane;
     this.rightPane = rightPane;
     this.includedHeader = includedHeader;
     this.includedFooter = includedFooter;
     this.recyclerView = recyclerView;
     this.overlayFrame = overlayFrame;
     this.progressFrame = progressFrame;
   }

   @o0_2
   public ConstraintLayout getRootLayout() {
     return rootLayout;
   }

   @Override
   @o0_2
   public View getRoot() {
     // Returns the same view as getRootLayout, typed as a plain View.
     return rootLayout;
   }

   /**
    * Inflates with no parent, so the root gets no layout params from a container.
    */
   @o0_2
   public static MainPanelBinding inflate(@o0_2 LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @o0_2
   public static MainPanelBinding inflate(@o0_2 LayoutInflater inflater,
       @q0_2 ViewGroup parent, boolean attachToParent) {
     // Inflating against parent without attaching lets the root take layout params from parent;
     // attaching is a separate step. With attachToParent true, parent must be non-null, or addView
     // throws NullPointerException.
     View root = inflater.inflate(R.layout.main_panel, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @o0_2
   public static MainPanelBinding bind(@o0_2 View rootView) {
     int id;
     // Each lookup first stores its ID in id, so a break out of this block leaves id holding the
     // first view that was not found, and the message below reports it. Lookups run in field
     // order, so this order decides which missing ID gets reported.
     missingId: {
       id = R.id.content_panel;
       LinearLayoutCompat contentPanel = (LinearLayoutCompat) c_2.a(rootView, id);
       if (contentPanel == null) {
         break missingId;
       }

       id = R.id.title_view;
       TextView titleView = (TextView) c_2.a(rootView, id);
       if (titleView == null) {
         break missingId;
       }

       id = R.id.subtitle_view;
       TextView subtitleView = (TextView) c_2.a(rootView, id);
       if (subtitleView == null) {
         break missingId;
       }

       id = R.id.count_view;
       TextView countView = (TextView) c_2.a(rootView, id);
       if (countView == null) {
         break missingId;
       }

       id = R.id.icon_view;
       ImageView iconView = (ImageView) c_2.a(rootView, id);
       if (iconView == null) {
         break missingId;
       }

       id = R.id.badge_view;
       ImageView badgeView = (ImageView) c_2.a(rootView, id);
       if (badgeView == null) {
         break missingId;
       }

       id = R.id.footer_layout;
       LinearLayout footerLayout = (LinearLayout) c_2.a(rootView, id);
       if (footerLayout == null) {
         break missingId;
       }

       id = R.id.top_divider;
       View topDivider = c_2.a(rootView, id);
       if (topDivider == null) {
         break missingId;
       }

       id = R.id.bottom_divider;
       View bottomDivider = c_2.a(rootView, id);
       if (bottomDivider == null) {
         break missingId;
       }

       // An included layout is null-checked as a plain View and only then handed to its own
       // binding's bind. The field keeps that binding, not the View.
       id = R.id.included_panel;
       View includedPanel = c_2.a(rootView, id);
       if (includedPanel == null) {
         break missingId;
       }
       OverlayBinding binding_includedPanel = OverlayBinding.bind(includedPanel);

       id = R.id.left_pane;
       RelativeLayout leftPane = (RelativeLayout) c_2.a(rootView, id);
       if (leftPane == null) {
         break missingId;
       }

       id = R.id.right_pane;
       RelativeLayout rightPane = (RelativeLayout) c_2.a(rootView, id);
       if (rightPane == null) {
         break missingId;
       }

       id = R.id.included_header;
       View includedHeader = c_2.a(rootView, id);
       if (includedHeader == null) {
         break missingId;
       }
       BottomBarBinding binding_includedHeader = BottomBarBinding.bind(includedHeader);

       id = R.id.included_footer;
       View includedFooter = c_2.a(rootView, id);
       if (includedFooter == null) {
         break missingId;
       }
       SearchBarBinding binding_includedFooter = SearchBarBinding.bind(includedFooter);

       id = R.id.recycler_view;
       EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) c_2.a(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.overlay_frame;
       FrameLayout overlayFrame = (FrameLayout) c_2.a(rootView, id);
       if (overlayFrame == null) {
         break missingId;
       }

       id = R.id.progress_frame;
       FrameLayout progressFrame = (FrameLayout) c_2.a(rootView, id);
       if (progressFrame == null) {
         break missingId;
       }

       // The root is cast without a check. A root that is not a ConstraintLayout throws
       // ClassCastException here, but only after every child lookup has succeeded.
       return new MainPanelBinding((ConstraintLayout) rootView, contentPanel, titleView,
           subtitleView, countView, iconView, badgeView, footerLayout, topDivider, bottomDivider,
           binding_includedPanel, leftPane, rightPane, binding_includedHeader,
           binding_includedFooter, recyclerView, overlayFrame, progressFrame);
     }
     // Reached only through a break. getResourceName turns the numeric ID into its
     // package:type/name form for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
