package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvaren.photosquare.AppResources;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Holds the photoItem layout's root, icon and divider once bind has found both children.
 */
public final class PhotoItemBinding implements b_2 {
    @o0_2
    public final RelativeLayout root;

    @o0_2
    public final ImageView iconView;

    @o0_2
    public final View divider;

    public PhotoItemBinding(
        @o0_2 RelativeLayout root,
        @o0_2 ImageView iconView,
        @o0_2 View divider
    ) {
        this.root = root;
        this.iconView = iconView;
        this.divider = divider;
    }

    @o0_2
    public RelativeLayout getRootLayout() {
        return root;
    }

    @Override
    @o0_2
    public View getRoot() {
        return root;
    }

    @o0_2
    public static PhotoItemBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static PhotoItemBinding inflate(
        @o0_2 LayoutInflater inflater,
        @q0_2 ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only supplies layout params. When attachToParent is true, the add below needs
        // a non-null parent and happens before bind can fail.
        View rootView = inflater.inflate(AppResources.Layout2.photoItem, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @o0_2
    public static PhotoItemBinding bind(@o0_2 View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // iconView comes from the photoIcon id. Lookup stops at the first null, so the message
            // names photoIcon even if divider is also absent.
            id = AppResources.Id.photoIcon;
            ImageView iconView = c_2.a(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.divider;
            View divider = c_2.a(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // divider is kept as a plain View, so any view type with that id passes. The root must
            // be a RelativeLayout or this cast throws ClassCastException.
            return new PhotoItemBinding((RelativeLayout) rootView, iconView, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
