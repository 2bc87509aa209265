/*
 * View binding for the recycler_panel2 layout: a RelativeLayout root holding a thumbnail image, an
 * inner RelativeLayout panel and a RecyclerView. inflate loads the layout without attaching,
 * optionally adds it to the parent, and hands the root to bind. bind fetches the three children by
 * ID in that order and throws a NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView thumbnail;

    /**
     * A second RelativeLayout nested inside the root, distinct from rootLayout.
     */
    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerPanelBinding2(@NonNull RelativeLayout rootLayout, @NonNull ImageView thumbnail,
            @NonNull RelativeLayout panel, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.panel = panel;
        this.recyclerView = recyclerView;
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
    public static RecyclerPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given parent-based layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Attaching is done manually below, so parent must be non-null whenever attachToRoot is
        // true.
        View root = inflater.inflate(AppResources.Layout.recycler_panel2, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPanelBinding2 bind(@NonNull View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        missingId: {
            // id is assigned before each lookup so that after a break it names the child that was
            // absent.
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.thumbnail);
            if (thumbnail == null) {
                break missingId;
            }
            RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = AppResources.Id.panel);
            if (panel == null) {
                break missingId;
            }
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so the layout's top element must be one.
            return new RecyclerPanelBinding2((RelativeLayout) rootView, thumbnail, panel, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
