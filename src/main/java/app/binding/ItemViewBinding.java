/*
 * Gives typed access to the three required children of the item_view layout and to its
 * ConstraintLayout root. inflate builds the view and passes it to bind. bind checks image,
 * item_caption and container in that order, then casts the root and calls the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

public final class ItemViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    /**
     * Bound from the id item_caption, not caption, so renaming that layout id means changing bind
     * as well.
     */
    @NonNull
    public final TextView caption;

    @NonNull
    public final ConstraintLayout container;



    /**
     * Stores the views without checks; only bind verifies that each one exists.
     */
    public ItemViewBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView image,
        @NonNull TextView caption,
        @NonNull ConstraintLayout container
    ) {
        this.root = root;
        this.image = image;
        this.caption = caption;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches here, so result is this layout's root; attachToParent set to
        // true with a null parent throws at addView.
        View result = inflater.inflate(R.layout.item_view, parent, false);
        if (attachToParent) {
            parent.addView(result);
        }
        return bind(result);
    }

    @NonNull
    public static ItemViewBinding bind(@NonNull View view) {
        int id;
        id = R.id.image;
        // The first of the three ids that is not found ends bind; for example, a layout missing
        // both image and container reports only image.
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.item_caption;
        TextView caption = ViewBindings.findChildViewById(view, id);
        if (caption == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.container;
        ConstraintLayout container = ViewBindings.findChildViewById(view, id);
        if (container == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast runs only after all three children were found; a root that is not a
        // ConstraintLayout throws ClassCastException here.
        ConstraintLayout root = (ConstraintLayout) view;

        return new ItemViewBinding(
            root,
            image,
            caption,
            container
        );

        
    }

    
}
