/*
 * Binds the gallery_panel layout, whose RelativeLayout root holds two ImageViews, a RelativeLayout
 * header, a FrameLayout and a RecyclerView. bind looks up five required descendants in sequence
 * and throws with the id of the first one that is absent. The inflate methods inflate the layout
 * unattached, optionally add it to a parent, and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvaren.photosquare.AppResources.Id;
import com.torvaren.photosquare.AppResources.Layout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Filled from the view with id layout_toolbar.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * Filled from the view with id image_icon. thumbnailImage comes from image_thumbnail.
     */
    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView thumbnailImage;

    public GalleryBinding(@NonNull RelativeLayout aRootLayout, @NonNull ImageView aPreviewImage,
            @NonNull ImageView aThumbnailImage, @NonNull RelativeLayout aHeaderLayout,
            @NonNull FrameLayout aFrameLayout, @NonNull RecyclerView aRecyclerView) {
        rootLayout = aRootLayout;
        previewImage = aPreviewImage;
        thumbnailImage = aThumbnailImage;
        headerLayout = aHeaderLayout;
        frameLayout = aFrameLayout;
        recyclerView = aRecyclerView;
    }

    @NonNull
    public static GalleryBinding bind(@NonNull View aRootView) {
        // id tracks the lookup in progress so the exception names the missing view. For example,
        // if frame_gallery is absent, id equals frame_gallery when the nested checks fall through,
        // and recycler_gallery is never searched.
        int id = Id.image_icon;
        ImageView previewImage = (ImageView)ViewBindings.findChildViewById(aRootView, id);
        if (previewImage != null) {
            id = Id.image_thumbnail;
            ImageView thumbnailImage = (ImageView)ViewBindings.findChildViewById(aRootView, id);
            if (thumbnailImage != null) {
                id = Id.layout_toolbar;
                RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(aRootView, id);
                if (relativeLayout != null) {
                    id = Id.frame_gallery;
                    FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(aRootView, id);
                    if (frameLayout != null) {
                        id = Id.recycler_gallery;
                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(aRootView, id);
                        if (recyclerView != null) {
                            // The root is cast to RelativeLayout. A different root type raises
                            // ClassCastException, not the missing-view exception.
                            return new GalleryBinding((RelativeLayout)aRootView, previewImage, thumbnailImage, relativeLayout, frameLayout, recyclerView);
                        }
                    }
                }
            }
        }
        // getResourceName converts the failed id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(aRootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater aLayoutInflater) {
        return inflateWithParent(aLayoutInflater, null, false);
    }

    @NonNull
    public static GalleryBinding inflateWithParent(@NonNull LayoutInflater aLayoutInflater,
            @Nullable ViewGroup aParent, boolean aAttachToParent) {
        // attachToParent is false here so that the explicit addView below is the only attach. A
        // null parent with aAttachToParent true throws at addView.
        View inflate = aLayoutInflater.inflate(Layout.gallery_panel, aParent, false);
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
     * Same object as getRootLayout, exposed as View for ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
