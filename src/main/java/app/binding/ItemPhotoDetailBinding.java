/*
 * View binding for the item_photo_detail layout, holding its ConstraintLayout root and eleven
 * required children: two images, three linear panels and six text views. inflate creates the tree
 * detached, adds it to a parent if asked, then hands the root to bind, which resolves each ID in
 * turn and builds the holder only when all of them are present. Any absent ID stops the lookups at
 * that point and surfaces as a NullPointerException naming the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemPhotoDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final LinearLayout infoPanel;

    @NonNull
    public final LinearLayout tagPanel;

    @NonNull
    public final LinearLayout actionPanel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView pathText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView extraText;

    /**
     * Stores the references as given without checking them; only the bind path guarantees that
     * each one is a child found by its ID.
     */
    public ItemPhotoDetailBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView badgeView,
            @NonNull ImageView thumbnailView,
            @NonNull LinearLayout infoPanel,
            @NonNull LinearLayout tagPanel,
            @NonNull LinearLayout actionPanel,
            @NonNull TextView titleText,
            @NonNull TextView dateText,
            @NonNull TextView sizeText,
            @NonNull TextView pathText,
            @NonNull TextView countText,
            @NonNull TextView extraText) {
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

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot and getRootLayout return the same object; getRoot widens it to View for the
        // ViewBinding interface.
        return rootLayout;
    }

    @NonNull
    public static ItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so the returned view is the item root,
        // not the parent. A given parent is used only for layout params until the addView below.
        // Passing attachToParent true with a null parent fails with a NullPointerException.
        View root = inflater.inflate(AppResources.Layout2.item_photo_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step first stores the ID it is about to look up, so after a break the id variable
        // names exactly the first missing view. For example, with badge_view, thumbnail_view and
        // info_panel present but tag_panel absent, the lookups stop at the fourth check and the
        // later seven never run.
        missingId: {
            id = AppResources.Id.badge_view;
            ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = AppResources.Id.thumbnail_view;
            ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = AppResources.Id.info_panel;
            LinearLayout infoPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }

            id = AppResources.Id.tag_panel;
            LinearLayout tagPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagPanel == null) {
                break missingId;
            }

            id = AppResources.Id.action_panel;
            LinearLayout actionPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionPanel == null) {
                break missingId;
            }

            id = AppResources.Id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.date_text;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = AppResources.Id.size_text;
            TextView sizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = AppResources.Id.path_text;
            TextView pathText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pathText == null) {
                break missingId;
            }

            id = AppResources.Id.count_text;
            TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = AppResources.Id.extra_text;
            TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast throws ClassCastException for any
            // other root type.
            return new ItemPhotoDetailBinding((ConstraintLayout) rootView, badgeView,
                    thumbnailView, infoPanel, tagPanel, actionPanel, titleText, dateText,
                    sizeText, pathText, countText, extraText);
        }
        // getResourceName turns the stored int back into its package:type/entry name for the
        // message, which in the example above is tag_panel's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
