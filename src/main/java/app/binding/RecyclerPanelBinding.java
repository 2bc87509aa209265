/*
 * Holds typed references to the recycler_panel layout: an icon, an info bar, a RecyclerView and a
 * text view under a ConstraintLayout root. The inflate methods inflate that layout and pass its
 * root to bind. bind resolves the four ids in order and builds the binding only when all exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView icon;

    @NonNull public final LinearLayout infoBar;

    @NonNull public final RecyclerView list;

    @NonNull public final TextView emptyText;

    public RecyclerPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull LinearLayout infoBar,
            @NonNull RecyclerView list,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.icon = icon;
        this.infoBar = infoBar;
        this.list = list;
        this.emptyText = emptyText;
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
    public static RecyclerPanelBinding bind(@NonNull View view) {
        // Lookup order is panel_icon, info_bar, list, empty_text; if info_bar and list were both
        // missing, only info_bar is reported, since id keeps the first failing value and the later
        // lookups are skipped.
        int id = AppResources.Id.panel_icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = AppResources.Id.info_bar;
            LinearLayout infoBar = ViewBindings.findChildViewById(view, id);
            if (infoBar != null) {
                id = AppResources.Id.list;
                RecyclerView list = ViewBindings.findChildViewById(view, id);
                if (list != null) {
                    id = AppResources.Id.empty_text;
                    TextView emptyText = ViewBindings.findChildViewById(view, id);
                    if (emptyText != null) {
                        return new RecyclerPanelBinding(
                                (ConstraintLayout) view, icon, infoBar, list, emptyText);
                    }
                }
            }
        }
        // getResourceName yields the package:id/name form of the failing id, and throws
        // Resources.NotFoundException if the id has no name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RecyclerPanelBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the panel root that bind expects;
        // parent only supplies layout params.
        View root = inflater.inflate(AppResources.Layout2.recycler_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
