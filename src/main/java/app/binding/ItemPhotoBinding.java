/*
 * Holds typed references to the item_photo layout: a ConstraintLayout root with a frame, an image,
 * a header and four text views. inflate and inflateWithParent inflate the layout and pass its root
 * to bind. bind looks up the seven ids in a fixed order and constructs the binding only if all are
 * present. The first absent id stops binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;

import annotation.NonNull;
import annotation.Nullable;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ItemPhotoBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    @NonNull public final FrameLayout container;

    @NonNull public final RelativeLayout header;

    @NonNull public final AppCompatImageView image;

    @NonNull public final AppCompatTextView detail;

    @NonNull public final AppCompatTextView footer;

    @NonNull public final AppCompatTextView subtitle;

    @NonNull public final AppCompatTextView title;

    /**
     * The parameter order (container, image, header, then title, subtitle, detail, footer) differs
     * from the field declaration order; bind passes arguments in parameter order, and because the
     * four text views share one type, a swap would still compile.
     */
    public ItemPhotoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container,
            @NonNull AppCompatImageView image,
            @NonNull RelativeLayout header,
            @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatTextView detail,
            @NonNull AppCompatTextView footer) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when one returns null it still holds the failing
        // id; for example, a layout lacking photo_subtitle throws with that name, and the detail
        // and footer lookups never run.
        int id = AppResources.Id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            // photo_image must resolve to an AppCompatImageView or a subclass; the generic lookup
            // casts at this assignment, so a view of another class throws ClassCastException
            // instead.
            id = AppResources.Id.photo_image;
            AppCompatImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = AppResources.Id.photo_header;
                RelativeLayout header = ViewBindings.findChildViewById(view, id);
                if (header != null) {
                    id = AppResources.Id.photo_title;
                    AppCompatTextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        id = AppResources.Id.photo_subtitle;
                        AppCompatTextView subtitle = ViewBindings.findChildViewById(view, id);
                        if (subtitle != null) {
                            id = AppResources.Id.photo_detail;
                            AppCompatTextView detail = ViewBindings.findChildViewById(view, id);
                            if (detail != null) {
                                id = AppResources.Id.photo_footer;
                                AppCompatTextView footer = ViewBindings.findChildViewById(view, id);
                                if (footer != null) {
                                    // The root cast needs the layout's root to be a
                                    // ConstraintLayout, or ClassCastException is thrown.
                                    return new ItemPhotoBinding(
                                            (ConstraintLayout) view, container, image, header, title, subtitle, detail, footer);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that bind receives the layout root rather than
        // parent; a true attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(AppResources.Layout2.item_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
