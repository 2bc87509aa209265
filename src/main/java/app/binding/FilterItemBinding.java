/*
 * Binds the filter_item layout: a RelativeLayout root with an ImageFilterView preview and an
 * ImageView cover beneath it. bind looks up the preview and then the cover, and throws with the
 * first absent id. The two inflate methods inflate the layout and pass the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvaren.photosquare.AppResources.Id;
import com.torvaren.photosquare.AppResources.Layout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterItemBinding implements ViewBinding {
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageFilterView filterPreview;

    @NonNull
    public final RelativeLayout rootLayout;

    public FilterItemBinding(@NonNull RelativeLayout aRootLayout,
            @NonNull ImageFilterView aFilterPreview, @NonNull ImageView aCoverImage) {
        rootLayout = aRootLayout;
        filterPreview = aFilterPreview;
        coverImage = aCoverImage;
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull View aRootView) {
        // id is updated before each lookup so the exception below names whichever view was missing
        // first. If image_filter_preview is absent, image_cover is never looked up.
        int id = Id.image_filter_preview;
        ImageFilterView filterPreview = (ImageFilterView)ViewBindings.findChildViewById(aRootView, id);
        if (filterPreview != null) {
            id = Id.image_cover;
            ImageView coverImage = (ImageView)ViewBindings.findChildViewById(aRootView, id);
            if (coverImage != null) {
                // Casting the root assumes the layout's top view is a RelativeLayout. Any other
                // type throws ClassCastException.
                return new FilterItemBinding((RelativeLayout)aRootView, filterPreview, coverImage);
            }
        }
        // Reached only after a null lookup. The message carries the resource name of the id still
        // held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(aRootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater aLayoutInflater) {
        return inflateWithParent(aLayoutInflater, null, false);
    }

    @NonNull
    public static FilterItemBinding inflateWithParent(@NonNull LayoutInflater aLayoutInflater,
            @Nullable ViewGroup aParent, boolean aAttachToParent) {
        // Inflated unattached so the parent only contributes layout params. With aAttachToParent
        // true, aParent must be non-null or addView throws.
        View inflate = aLayoutInflater.inflate(Layout.filter_item, aParent, false);
        if (aAttachToParent) {
            aParent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Same object as getRootLayout, typed as View for ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
