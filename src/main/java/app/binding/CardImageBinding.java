/*
 * Wraps the card_image layout. inflate or inflateWithParent inflates it and hands the root to
 * bind. bind finds the one required image child by id and builds the binding around the CardView
 * root, or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardImageBinding implements ViewBinding {

    @NonNull public final CardView rootView;

    @NonNull public final AppCompatImageView image;

    public CardImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public CardView getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardImageBinding bind(@NonNull View view) {
        int id = AppResources.Id.card_image;
        AppCompatImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            // The cast requires the layout's root to be a CardView; any other root class throws
            // ClassCastException here.
            return new CardImageBinding((CardView) view, image);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CardImageBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the card itself, not parent; the parent still
        // supplies layout params, and the attaching is done below.
        View root = inflater.inflate(AppResources.Layout2.card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
