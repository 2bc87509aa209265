/*
 * Gives typed access to every required view of the main_panel layout, including three nested
 * layouts wrapped in their own binding classes. inflate builds the tree and passes it to bind,
 * which looks up each id in a fixed order, wraps each nested layout as soon as it is found, and
 * throws for the first id missing. The constructor stores what bind found and also sets several
 * second names that point at the same view objects, plus one view it finds itself. Fields are
 * final, so a binding always reflects the tree it was built from.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainPanelBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final LinearLayoutCompat contentPanel;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final TextView subtitleView;

   @NonNull
   public final TextView countView;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final ImageView badgeView;

   @NonNull
   public final LinearLayout footerLayout;

   @NonNull
   public final View topDivider;

   @NonNull
   public final View bottomDivider;

   @NonNull
   public final OverlayBinding includedPanel;

   @NonNull
   public final RelativeLayout leftPane;

   @NonNull
   public final RelativeLayout rightPane;

   @NonNull
   public final BottomBarBinding includedHeader;

   @NonNull
   public final SearchBarBinding includedFooter;

   @NonNull
   public final EpoxyRecyclerView recyclerView;

   @NonNull
   public final FrameLayout overlayFrame;

   @NonNull
   public final FrameLayout progressFrame;

   /** The photo's area: iconView with the stamp (overlayFrame) over it. */
   @NonNull
   public final FrameLayout canvasContainer;

   /** The names the timestamp editor gives some of the views above. */
   @NonNull
   public final RelativeLayout backButton;

   @NonNull
   public final RelativeLayout saveButton;

   @NonNull
   public final LinearLayoutCompat primaryVariantView;

   @NonNull
   public final LinearLayout secondaryVariantView;

   public MainPanelBinding(@NonNull ConstraintLayout rootLayout,
       @NonNull LinearLayoutCompat contentPanel, @NonNull TextView titleView,
       @NonNull TextView subtitleView, @NonNull TextView countView, @NonNull ImageView iconView,
       @NonNull ImageView badgeView, @NonNull LinearLayout footerLayout, @NonNull View topDivider,
       @NonNull View bottomDivider, @NonNull OverlayBinding includedPanel,
       @NonNull RelativeLayout leftPane, @NonNull RelativeLayout rightPane,
       @NonNull BottomBarBinding includedHeader, @NonNull SearchBarBinding includedFooter,
       @NonNull EpoxyRecyclerView recyclerView, @NonNull FrameLayout overlayFrame,
       @NonNull FrameLayout progressFrame) {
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
     // The only field the constructor finds on its own instead of receiving it, so a direct
     // constructor call fills it from whatever tree rootLayout holds, and bind never checks
     // edit_area.
     this.canvasContainer = rootLayout.findViewById(R.id.edit_area);
     // These four fields are the same objects as leftPane, rightPane, contentPanel and
     // footerLayout, so a change made through one name shows through the other.
     this.backButton = leftPane;
     this.saveButton = rightPane;
     this.primaryVariantView = contentPanel;
     this.secondaryVariantView = footerLayout;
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
   public static MainPanelBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is given, so the panel comes back detached and without container layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MainPanelBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater only borrows parent for layout params; addView below attaches, which needs
     // parent to be non-null when attachToParent is true.
     View root = inflater.inflate(R.layout.main_panel, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MainPanelBinding bind(@NonNull View rootView) {
     int id;
     // id is set before each lookup, so the break leaves it naming the view that was absent; if
     // title_view is missing, the message names title_view and no later id is looked up.
     missingId: {
       id = R.id.content_panel;
       LinearLayoutCompat contentPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
       if (contentPanel == null) {
         break missingId;
       }

       id = R.id.title_view;
       TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (titleView == null) {
         break missingId;
       }

       id = R.id.subtitle_view;
       TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (subtitleView == null) {
         break missingId;
       }

       id = R.id.count_view;
       TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (countView == null) {
         break missingId;
       }

       id = R.id.icon_view;
       ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (iconView == null) {
         break missingId;
       }

       id = R.id.badge_view;
       ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (badgeView == null) {
         break missingId;
       }

       id = R.id.footer_layout;
       LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (footerLayout == null) {
         break missingId;
       }

       id = R.id.top_divider;
       // The dividers are stored as plain View with no cast, so their type in the layout can
       // change without touching this code.
       View topDivider = ViewBindings.findChildViewById(rootView, id);
       if (topDivider == null) {
         break missingId;
       }

       id = R.id.bottom_divider;
       View bottomDivider = ViewBindings.findChildViewById(rootView, id);
       if (bottomDivider == null) {
         break missingId;
       }

       id = R.id.included_panel;
       // The included layout's root is found by the id of its include tag and checked for null
       // before it is wrapped.
       View includedPanel = ViewBindings.findChildViewById(rootView, id);
       if (includedPanel == null) {
         break missingId;
       }
       // The nested binding is created at once, before the next id is checked, so anything that
       // fails inside OverlayBinding.bind is raised before the ids that follow.
       OverlayBinding binding_includedPanel = OverlayBinding.bind(includedPanel);

       id = R.id.left_pane;
       RelativeLayout leftPane = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (leftPane == null) {
         break missingId;
       }

       id = R.id.right_pane;
       RelativeLayout rightPane = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rightPane == null) {
         break missingId;
       }

       id = R.id.included_header;
       View includedHeader = ViewBindings.findChildViewById(rootView, id);
       if (includedHeader == null) {
         break missingId;
       }
       // The header include is wrapped by BottomBarBinding and the footer include by
       // SearchBarBinding, which is the pairing the fields and the constructor order expect.
       BottomBarBinding binding_includedHeader = BottomBarBinding.bind(includedHeader);

       id = R.id.included_footer;
       View includedFooter = ViewBindings.findChildViewById(rootView, id);
       if (includedFooter == null) {
         break missingId;
       }
       SearchBarBinding binding_includedFooter = SearchBarBinding.bind(includedFooter);

       id = R.id.recycler_view;
       // The cast requires that recycler_view really is an EpoxyRecyclerView; an ordinary
       // RecyclerView there passes the null check and then throws ClassCastException.
       EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.overlay_frame;
       FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (overlayFrame == null) {
         break missingId;
       }

       id = R.id.progress_frame;
       FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (progressFrame == null) {
         break missingId;
       }

       // Argument order must match the constructor exactly; the three included bindings go in, not
       // the raw views that were found.
       return new MainPanelBinding((ConstraintLayout) rootView, contentPanel, titleView,
           subtitleView, countView, iconView, badgeView, footerLayout, topDivider, bottomDivider,
           binding_includedPanel, leftPane, rightPane, binding_includedHeader,
           binding_includedFooter, recyclerView, overlayFrame, progressFrame);
     }
     // Reached only by a break, and builds the message from the resource name of the id that
     // failed.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
