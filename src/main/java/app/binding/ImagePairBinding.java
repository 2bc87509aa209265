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
 * Holds the views of the image_pair layout. bind() throws instead of returning a binding with a
 * null child.
 */
public final class ImagePairBinding implements b_2 {
    @o0_2
    public final RelativeLayout rootLayout;

    @o0_2
    public final ImageView primaryImage;

    @o0_2
    public final ImageView secondaryImage;

    public ImagePairBinding(@o0_2 RelativeLayout rootLayout, @o0_2 ImageView primaryImage,
            @o0_2 ImageView secondaryImage) {
        this.rootLayout = rootLayout;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    @o0_2
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @o0_2
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @o0_2
    public static ImagePairBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static ImagePairBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
            boolean attachToRoot) {
        // Inflated unattached so the parent only supplies layout params. attachToRoot true needs a
        // non-null parent for addView.
        View root = inflater.inflate(AppResources.Layout.image_pair, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static ImagePairBinding bind(@o0_2 View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        missingId: {
            ImageView primaryImage = (ImageView) c_2.a(rootView, id = AppResources.Id.primaryImage);
            if (primaryImage == null) {
                break missingId;
            }
            // SquarePuzzleBinding reads secondaryView as a RelativeLayout. In image_pair it must
            // be an ImageView, or this cast throws.
            ImageView secondaryImage = (ImageView) c_2.a(rootView, id = AppResources.Id.secondaryView);
            if (secondaryImage == null) {
                break missingId;
            }
            // The root must be a RelativeLayout for this cast to succeed.
            return new ImagePairBinding((RelativeLayout) rootView, primaryImage, secondaryImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
