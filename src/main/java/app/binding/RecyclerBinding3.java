/*
 * Binds a RelativeLayout root that holds one RecyclerView under the recyclerView id; inflate
 * creates the layout and bind checks for that child before casting the root.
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

import com.torvaren.photosquare.AppResources;

public final class RecyclerBinding3 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recycler;

    public RecyclerBinding3(@NonNull RelativeLayout rootLayout,
            @NonNull RecyclerView recycler) {
        this.rootLayout = rootLayout;
        this.recycler = recycler;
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
    public static RecyclerBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; when attachToParent is
        // true, addView attaches the view and parent must be non-null.
        View view = inflater.inflate(AppResources.Layout2.recycler, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerBinding3 bind(@NonNull View view) {
        int id = AppResources.Id.recyclerView;
        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, id);
        // The throw comes before the root cast, so a missing RecyclerView is reported by name even
        // when the root type is also wrong.
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast unchecked, so a root that is not a RelativeLayout fails here with
        // ClassCastException.
        return new RecyclerBinding3((RelativeLayout) view, recycler);
    }
}
