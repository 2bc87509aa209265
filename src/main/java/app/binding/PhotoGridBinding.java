/*
 * View binding for the photo_grid layout that resolves five required children by ID under a
 * ConstraintLayout root and fails with a NullPointerException naming the first one missing. Three
 * more fields are set in the constructor instead of being looked up: templateList, resetButton and
 * closeButton hold the same objects as photoList, coverView and iconView. Any change made through
 * one of those names is therefore seen through its partner.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.torvaren.photosquare.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PhotoGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from the view with ID frame_container.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView coverView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayout headerPanel;

    @NonNull
    public final EpoxyRecyclerView photoList;

    /** The names the camera's template panel gives the list and its two buttons. */
    @NonNull
    public final EpoxyRecyclerView templateList;

    @NonNull
    public final AppCompatImageView resetButton;

    @NonNull
    public final AppCompatImageView closeButton;

    /**
     * Takes only the root and the five looked-up views; the three paired fields are filled from
     * these, not passed in.
     */
    public PhotoGridBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView coverView,
            @NonNull AppCompatImageView iconView,
            @NonNull LinearLayout headerPanel,
            @NonNull EpoxyRecyclerView photoList) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.coverView = coverView;
        this.iconView = iconView;
        this.headerPanel = headerPanel;
        this.photoList = photoList;
        // Each of these fields refers to the same view instance as its partner, so a click
        // listener set through resetButton replaces one set through coverView, and closeButton and
        // iconView behave the same way.
        this.templateList = photoList;
        this.resetButton = coverView;
        this.closeButton = iconView;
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
    public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the photo_grid root itself is returned. Attaching is done below
        // with addView, which throws a NullPointerException if attachToParent is true but parent
        // is null.
        View root = inflater.inflate(AppResources.Layout2.photo_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoGridBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so the failure path can name the missing view. The
        // checks run in constructor-argument order and stop at the first absent view.
        missingId: {
            id = AppResources.Id.frame_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = AppResources.Id.cover_view;
            AppCompatImageView coverView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = AppResources.Id.icon_view;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.header_panel;
            LinearLayout headerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerPanel == null) {
                break missingId;
            }

            id = AppResources.Id.photo_list;
            EpoxyRecyclerView photoList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (photoList == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root view is a ConstraintLayout.
            return new PhotoGridBinding((ConstraintLayout) rootView, frameLayout, coverView,
                    iconView, headerPanel, photoList);
        }
        // getResourceName turns the int ID back into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
