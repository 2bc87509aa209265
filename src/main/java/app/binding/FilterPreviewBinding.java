/*
 * Binds the filter_preview layout: a RelativeLayout root holding a plain ImageView and an
 * ImageFilterView. bind checks image_preview before image_filter and throws naming the first one
 * it cannot find. The inflate methods inflate the layout and pass the resulting root to bind.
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

public final class FilterPreviewBinding implements ViewBinding {
    @NonNull
    public final ImageFilterView filterImage;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final RelativeLayout rootLayout;

    public FilterPreviewBinding(@NonNull RelativeLayout aRootLayout,
            @NonNull ImageView aPreviewImage, @NonNull ImageFilterView aFilterImage) {
        rootLayout = aRootLayout;
        previewImage = aPreviewImage;
        filterImage = aFilterImage;
    }

    @NonNull
    public static FilterPreviewBinding bind(@NonNull View aRootView) {
        // The lookup order decides which id the exception reports. When both views are absent,
        // only image_preview is named, because the second lookup never runs.
        int id = Id.image_preview;
        ImageView previewImage = (ImageView)ViewBindings.findChildViewById(aRootView, id);
        if (previewImage != null) {
            id = Id.image_filter;
            ImageFilterView filterImage = (ImageFilterView)ViewBindings.findChildViewById(aRootView, id);
            if (filterImage != null) {
                // The root is cast, not looked up, so it must itself be a RelativeLayout or a
                // ClassCastException is thrown.
                return new FilterPreviewBinding((RelativeLayout)aRootView, previewImage, filterImage);
            }
        }
        // Only reached on a null lookup. id still holds the id that failed, and getResourceName
        // converts it to its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(aRootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FilterPreviewBinding inflate(@NonNull LayoutInflater aLayoutInflater) {
        return inflateWithParent(aLayoutInflater, null, false);
    }

    @NonNull
    public static FilterPreviewBinding inflateWithParent(@NonNull LayoutInflater aLayoutInflater,
            @Nullable ViewGroup aParent, boolean aAttachToParent) {
        // Inflated without attaching, so a parent just shapes the layout params. Passing true with
        // a null parent makes the addView call throw NullPointerException.
        View inflate = aLayoutInflater.inflate(Layout.filter_preview, aParent, false);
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
     * Returns the root, the same object as getRootLayout, typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
