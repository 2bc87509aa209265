/*
 * Binds a small layout with a RelativeLayout root holding an ImageFilterView and an ImageView.
 * inflate builds the tree, attaches it to a parent if asked and passes it to bind, which finds
 * both children by id and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageFilterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageFilterView filterImage;

    @NonNull
    public final ImageView overlayImage;

    public ImageFilterBinding(@NonNull final RelativeLayout rootLayout,
                              @NonNull final ImageFilterView filterImage,
                              @NonNull final ImageView overlayImage) {
        this.rootLayout = rootLayout;
        this.filterImage = filterImage;
        this.overlayImage = overlayImage;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageFilterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFilterBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final ViewGroup parent,
                                             final boolean attachToParent) {
        // The parent supplies layout params only; attaching happens in the next step, and that
        // step needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(com.torvaren.photosquare.R.layout.image_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up filter_image and then overlay_image, checking each before moving on.
     */
    @NonNull
    public static ImageFilterBinding bind(@NonNull final View rootView) {
        final int filterImageId = com.torvaren.photosquare.R.id.filter_image;
        final ImageFilterView filterImage = ViewBindings.findChildViewById(rootView, filterImageId);
        if (filterImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(filterImageId));
        }
        final int overlayImageId = com.torvaren.photosquare.R.id.overlay_image;
        final ImageView overlayImage = ViewBindings.findChildViewById(rootView, overlayImageId);
        if (overlayImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(overlayImageId));
        }
        // rootView must be a RelativeLayout, or this cast throws a ClassCastException after both
        // children were found.
        return new ImageFilterBinding((RelativeLayout) rootView, filterImage, overlayImage);
    }
}
