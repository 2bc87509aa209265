/*
 * Binds the pager layout: a RelativeLayout root that holds an image, an inner RelativeLayout, a
 * RecyclerView and a CustomViewPager. bind looks these up by id in that order and casts the root
 * only once all four are found. A missing one raises NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.ui.view.CustomViewPager;

public final class PagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final CustomViewPager pager;

    public PagerBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView image,
            @NonNull RelativeLayout layout,
            @NonNull RecyclerView recycler,
            @NonNull CustomViewPager pager) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.layout = layout;
        this.recycler = recycler;
        this.pager = pager;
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
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(AppResources.Layout2.pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View view) {
        int id = AppResources.Id.pagerImage;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
        if (image != null) {
            // The inner layout is found under the content id. NativeAdBinding2 casts that same id
            // to ConstraintLayout, so each layout using it must declare the type its own binding
            // expects.
            id = AppResources.Id.content;
            RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (layout != null) {
                id = AppResources.Id.recyclerView;
                RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recycler != null) {
                    id = AppResources.Id.viewPager;
                    // The cast targets the app's CustomViewPager, so a different pager class under
                    // this id fails with ClassCastException.
                    CustomViewPager pager = (CustomViewPager) ViewBindings.findChildViewById(view, id);
                    if (pager != null) {
                        return new PagerBinding((RelativeLayout) view, image, layout, recycler, pager);
                    }
                }
            }
        }
        // If image and layout are found but the RecyclerView is not, id still holds the
        // recyclerView id and the message names it.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
