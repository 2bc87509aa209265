/*
 * Binds the item layout. inflate builds the view, and bind checks for the icon, text and container
 * children by id, in that order, before it casts the root to ConstraintLayout. A missing child
 * ends the chain, and the exception names the id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;

public final class ItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;
    @NonNull
    public final RelativeLayout container;

    public ItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView icon,
            @NonNull TextView text,
            @NonNull RelativeLayout container) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.text = text;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent's layout params apply without
        // attaching; addView attaches afterwards and needs a non-null parent.
        View view = inflater.inflate(AppResources.Layout2.item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View view) {
        int id = AppResources.Id.itemIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = AppResources.Id.itemText;
            TextView text = (TextView) ViewBindings.findChildViewById(view, id);
            if (text != null) {
                id = AppResources.Id.itemContainer;
                RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    // The root is cast only after all three children are found, so a root of
                    // another type fails here with ClassCastException.
                    return new ItemBinding((ConstraintLayout) view, icon, text, container);
                }
            }
        }
        // id holds the last id tried. For example, when icon and text are found but the container
        // is not, the message names the itemContainer id.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
