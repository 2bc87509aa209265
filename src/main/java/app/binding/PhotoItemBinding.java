/*
 * View binding for the photo-item layout. inflate inflates AppResources.Layout2.photoItem and
 * optionally attaches it. bind finds an image under the photoIcon id and a plain View under the
 * divider id, and wraps both with the RelativeLayout root. A missing view throws
 * NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView iconView;

    /**
     * Typed as a plain View, so any widget carrying the divider id is accepted.
     */
    @NonNull
    public final View divider;

    public PhotoItemBinding(
        @NonNull RelativeLayout root,
        @NonNull ImageView iconView,
        @NonNull View divider
    ) {
        this.root = root;
        this.iconView = iconView;
        this.divider = divider;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attach false so that the layout root, not parent, comes back; attaching is
        // done separately below.
        View rootView = inflater.inflate(AppResources.Layout2.photoItem, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If photoIcon is found but divider is not, id ends as AppResources.Id.divider and the
        // exception names it.
        missingId: {
            id = AppResources.Id.photoIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after both lookups succeed.
            return new PhotoItemBinding((RelativeLayout) rootView, iconView, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
