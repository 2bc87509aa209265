/*
 * View binding for the image_pair layout. inflate builds the view tree from that layout and hands
 * the root to bind. bind looks up the two child images by ID and wraps them with the
 * RelativeLayout root, or throws naming the first ID not found.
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

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    public ImagePairBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView primaryImage,
            @NonNull ImageView secondaryImage) {
        this.rootLayout = rootLayout;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The inflater never attaches; when attachToRoot is true the root is added here instead,
        // so parent must then be non-null.
        View root = inflater.inflate(AppResources.Layout.image_pair, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePairBinding bind(@NonNull View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        missingId: {
            // Assigning id inside the call keeps it pointing at the lookup that just ran, which
            // the throw below reports.
            ImageView primaryImage = (ImageView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.primaryImage);
            if (primaryImage == null) {
                break missingId;
            }
            // The second image is looked up under the secondaryView ID.
            ImageView secondaryImage = (ImageView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.secondaryView);
            if (secondaryImage == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a RelativeLayout.
            return new ImagePairBinding((RelativeLayout) rootView, primaryImage, secondaryImage);
        }
        // Reached only after a break; getResourceName turns the numeric id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
