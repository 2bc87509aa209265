package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;

import g7.b_2;
import g7.c_2;

/**
 * Holds the views of item_photo_detail. The constructor sets every field once, and bind insists on
 * all eleven child views, so no field is null.
 */
public final class ItemPhotoDetailBinding implements b_2 {
    @f.o0_2
    public final ConstraintLayout rootLayout;

    @f.o0_2
    public final ImageView badgeView;

    @f.o0_2
    public final ImageView thumbnailView;

    @f.o0_2
    public final LinearLayout infoPanel;

    @f.o0_2
    public final LinearLayout tagPanel;

    @f.o0_2
    public final LinearLayout actionPanel;

    @f.o0_2
    public final TextView titleText;

    @f.o0_2
    public final TextView dateText;

    @f.o0_2
    public final TextView sizeText;

    @f.o0_2
    public final TextView pathText;

    @f.o0_2
    public final TextView countText;

    @f.o0_2
    public final TextView extraText;

    public ItemPhotoDetailBinding(@f.o0_2 ConstraintLayout rootLayout,
            @f.o0_2 ImageView badgeView,
            @f.o0_2 ImageView thumbnailView,
            @f.o0_2 LinearLayout infoPanel,
            @f.o0_2 LinearLayout tagPanel,
            @f.o0_2 LinearLayout actionPanel,
            @f.o0_2 TextView titleText,
            @f.o0_2 TextView dateText,
            @f.o0_2 TextView sizeText,
            @f.o0_2 TextView pathText,
            @f.o0_2 TextView countText,
            @f.o0_2 TextView extraText) {
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
        this.thumbnailView = thumbnailView;
        this.infoPanel = infoPanel;
        this.tagPanel = tagPanel;
        this.actionPanel = actionPanel;
        this.titleText = titleText;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.pathText = pathText;
        this.countText = countText;
        this.extraText = extraText;
    }

    @f.o0_2
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRootLayout, typed as a plain View for the interface.
     */
    @Override
    @f.o0_2
    public View getRoot() {
        return rootLayout;
    }

    @f.o0_2
    public static ItemPhotoDetailBinding inflate(@f.o0_2 LayoutInflater inflater) {
        // With no parent, the root gets no layout params until some container adds it.
        return inflate(inflater, null, false);
    }

    @f.o0_2
    public static ItemPhotoDetailBinding inflate(@f.o0_2 LayoutInflater inflater,
            @f.q0_2 ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens at most once, in the next step.
        View root = inflater.inflate(AppResources.Layout2.item_photo_detail, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @f.o0_2
    public static ItemPhotoDetailBinding bind(@f.o0_2 View rootView) {
        int id;
        // The first null lookup leaves this block with id still holding that view's id. So the
        // checks run in field order and the message names only the first missing view.
        missingId: {
            id = AppResources.Id.badge_view;
            ImageView badgeView = (ImageView) c_2.a(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = AppResources.Id.thumbnail_view;
            ImageView thumbnailView = (ImageView) c_2.a(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = AppResources.Id.info_panel;
            LinearLayout infoPanel = (LinearLayout) c_2.a(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }

            id = AppResources.Id.tag_panel;
            LinearLayout tagPanel = (LinearLayout) c_2.a(rootView, id);
            if (tagPanel == null) {
                break missingId;
            }

            id = AppResources.Id.action_panel;
            LinearLayout actionPanel = (LinearLayout) c_2.a(rootView, id);
            if (actionPanel == null) {
                break missingId;
            }

            id = AppResources.Id.title_text;
            TextView titleText = (TextView) c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.date_text;
            TextView dateText = (TextView) c_2.a(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = AppResources.Id.size_text;
            TextView sizeText = (TextView) c_2.a(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = AppResources.Id.path_text;
            TextView pathText = (TextView) c_2.a(rootView, id);
            if (pathText == null) {
                break missingId;
            }

            id = AppResources.Id.count_text;
            TextView countText = (TextView) c_2.a(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = AppResources.Id.extra_text;
            TextView extraText = (TextView) c_2.a(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout. Any other root type throws
            // ClassCastException here, not the missing-view exception.
            return new ItemPhotoDetailBinding((ConstraintLayout) rootView, badgeView,
                    thumbnailView, infoPanel, tagPanel, actionPanel, titleText, dateText,
                    sizeText, pathText, countText, extraText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
