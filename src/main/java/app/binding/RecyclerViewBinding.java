/*
 * Binds the recycler_view layout, a RelativeLayout root holding one required RecyclerView. inflate
 * creates the view and passes it to bind. bind looks up list, throws with the id's resource name
 * if it is missing, and then casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

public final class RecyclerViewBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    /**
     * The binding sets no adapter or layout manager; the caller must supply both before the list
     * shows any items.
     */
    @NonNull
    public final RecyclerView list;



    public RecyclerViewBinding(
        @NonNull RelativeLayout root,
        @NonNull RecyclerView list
    ) {
        this.root = root;
        this.list = list;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater does not attach, so result is the layout root; parent must be non-null when
        // attachToParent is true.
        View result = inflater.inflate(R.layout.recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(result);
        }
        return bind(result);
    }

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View view) {
        int id;
        id = R.id.list;
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(view,
            id
        );
        if (list == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Reached only after list was found; a root that is not a RelativeLayout throws
        // ClassCastException here.
        RelativeLayout root = (RelativeLayout) view;

        return new RecyclerViewBinding(
            root,
            list
        );

        
    }

    
}
