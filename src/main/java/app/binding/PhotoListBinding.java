package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.AppResources;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Holds every view of the photoList layout once bind has found each one, so callers can read the
 * fields without null checks.
 */
public final class PhotoListBinding implements b_2 {
    @o0_2
    public final ConstraintLayout root;

    @o0_2
    public final FrameLayout container;

    @o0_2
    public final ProgressBar progressBar;

    @o0_2
    public final RelativeLayout emptyLayout;

    @o0_2
    public final LinearLayoutCompat leftPanel;

    @o0_2
    public final LinearLayoutCompat rightPanel;

    @o0_2
    public final FrameLayout headerFrame;

    @o0_2
    public final ImageView iconView;

    @o0_2
    public final ImageView badgeView;

    @o0_2
    public final FrameLayout contentFrame;

    @o0_2
    public final RelativeLayout itemRowOne;

    @o0_2
    public final RelativeLayout itemRowTwo;

    @o0_2
    public final RelativeLayout itemRowThree;

    @o0_2
    public final RelativeLayout itemRowFour;

    @o0_2
    public final RelativeLayout itemRowFive;

    @o0_2
    public final ConstraintLayout footerLayout;

    @o0_2
    public final RecyclerView primaryList;

    @o0_2
    public final RecyclerView secondaryList;

    @o0_2
    public final TextView titleText;

    @o0_2
    public final TextView subtitleText;

    @o0_2
    public final TextView captionText;

    @o0_2
    public final TextView countText;

    public PhotoListBinding(
        @o0_2 ConstraintLayout root,
        @o0_2 FrameLayout container,
        @o0_2 ProgressBar progressBar,
        @o0_2 RelativeLayout emptyLayout,
        @o0_2 LinearLayoutCompat leftPanel,
        @o0_2 LinearLayoutCompat rightPanel,
        @o0_2 FrameLayout headerFrame,
        @o0_2 ImageView iconView,
        @o0_2 ImageView badgeView,
        @o0_2 FrameLayout contentFrame,
        @o0_2 RelativeLayout itemRowOne,
        @o0_2 RelativeLayout itemRowTwo,
        @o0_2 RelativeLayout itemRowThree,
        @o0_2 RelativeLayout itemRowFour,
        @o0_2 RelativeLayout itemRowFive,
        @o0_2 ConstraintLayout footerLayout,
        @o0_2 RecyclerView primaryList,
        @o0_2 RecyclerView secondaryList,
        @o0_2 TextView titleText,
        @o0_2 TextView subtitleText,
        @o0_2 TextView captionText,
        @o0_2 TextView countText
    ) {
        // The constructor stores the views as given and checks nothing. Only bind turns away a
        // layout that lacks one of them.
        this.root = root;
        this.container = container;
        this.progressBar = progressBar;
        this.emptyLayout = emptyLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.headerFrame = headerFrame;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.contentFrame = contentFrame;
        this.itemRowOne = itemRowOne;
        this.itemRowTwo = itemRowTwo;
        this.itemRowThree = itemRowThree;
        this.itemRowFour = itemRowFour;
        this.itemRowFive = itemRowFive;
        this.footerLayout = footerLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.countText = countText;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @o0_2
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @o0_2
    public View getRoot() {
        return root;
    }

    @o0_2
    public static PhotoListBinding inflate(@o0_2 LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @o0_2
    public static PhotoListBinding inflate(
        @o0_2 LayoutInflater inflater,
        @q0_2 ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false means the inflater never attaches the view. The parent, if any, only
        // supplies the root's layout params, and attaching happens in the next step.
        View rootView = inflater.inflate(AppResources.Layout2.photoList, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The add comes before bind, so if bind throws, the view stays in
        // the parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @o0_2
    public static PhotoListBinding bind(@o0_2 View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order and stop at the first null. Only that id is reported even if
        // several views are absent, and id always holds the last id tried when the block is left.
        missingId: {
            id = AppResources.Id.container;
            FrameLayout container = c_2.a(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = AppResources.Id.progressBar;
            ProgressBar progressBar = c_2.a(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = AppResources.Id.emptyLayout;
            RelativeLayout emptyLayout = c_2.a(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = AppResources.Id.leftPanel;
            LinearLayoutCompat leftPanel = c_2.a(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = AppResources.Id.rightPanel;
            LinearLayoutCompat rightPanel = c_2.a(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = AppResources.Id.headerFrame;
            FrameLayout headerFrame = c_2.a(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = AppResources.Id.iconView;
            ImageView iconView = c_2.a(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.badgeView;
            ImageView badgeView = c_2.a(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = AppResources.Id.contentFrame;
            FrameLayout contentFrame = c_2.a(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = AppResources.Id.itemRowOne;
            RelativeLayout itemRowOne = c_2.a(rootView, id);
            if (itemRowOne == null) {
                break missingId;
            }

            id = AppResources.Id.itemRowTwo;
            RelativeLayout itemRowTwo = c_2.a(rootView, id);
            if (itemRowTwo == null) {
                break missingId;
            }

            id = AppResources.Id.itemRowThree;
            RelativeLayout itemRowThree = c_2.a(rootView, id);
            if (itemRowThree == null) {
                break missingId;
            }

            id = AppResources.Id.itemRowFour;
            RelativeLayout itemRowFour = c_2.a(rootView, id);
            if (itemRowFour == null) {
                break missingId;
            }

            id = AppResources.Id.itemRowFive;
            RelativeLayout itemRowFive = c_2.a(rootView, id);
            if (itemRowFive == null) {
                break missingId;
            }

            // footerLayout is the root view itself, so it and root are one object. A root that is
            // not a ConstraintLayout throws ClassCastException here, before primaryList and the
            // later ids are checked.
            ConstraintLayout footerLayout = (ConstraintLayout) rootView;

            id = AppResources.Id.primaryList;
            RecyclerView primaryList = c_2.a(rootView, id);
            if (primaryList == null) {
                break missingId;
            }

            id = AppResources.Id.secondaryList;
            RecyclerView secondaryList = c_2.a(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            id = AppResources.Id.titleText;
            TextView titleText = c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.subtitleText;
            TextView subtitleText = c_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = AppResources.Id.captionText;
            TextView captionText = c_2.a(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = AppResources.Id.countText;
            TextView countText = c_2.a(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned non-null.
            return new PhotoListBinding(
                (ConstraintLayout) rootView,
                container,
                progressBar,
                emptyLayout,
                leftPanel,
                rightPanel,
                headerFrame,
                iconView,
                badgeView,
                contentFrame,
                itemRowOne,
                itemRowTwo,
                itemRowThree,
                itemRowFour,
                itemRowFive,
                footerLayout,
                primaryList,
                secondaryList,
                titleText,
                subtitleText,
                captionText,
                countText
            );
        }
        // This gives the full "package:id/entry" name of the first view that was not found, for
        // example ending in ":id/countText". If the id has no resource entry, getResourceName
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception also leaves inflate, since inflate ends by calling bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
