/*
 * Binds the recycler_panel layout: a RelativeLayout root with one required RecyclerView, looked up
 * by recycler_view. bind throws naming that id when the RecyclerView is absent. The inflate
 * methods inflate the layout, optionally attach it to a parent, and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvaren.photosquare.AppResources.Id;
import com.torvaren.photosquare.AppResources.Layout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull RelativeLayout aRootLayout,
            @NonNull RecyclerView aRecyclerView) {
        rootLayout = aRootLayout;
        recyclerView = aRecyclerView;
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View aRootView) {
        // There is only one lookup, so the exception, when thrown, always names recycler_view.
        int id = Id.recycler_view;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(aRootView, id);
        if (recyclerView != null) {
            // The root is cast, so it must be a RelativeLayout or a ClassCastException is thrown
            // instead.
            return new RecyclerBinding((RelativeLayout)aRootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(aRootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater aLayoutInflater) {
        return inflateWithParent(aLayoutInflater, null, false);
    }

    @NonNull
    public static RecyclerBinding inflateWithParent(@NonNull LayoutInflater aLayoutInflater,
            @Nullable ViewGroup aParent, boolean aAttachToParent) {
        // Inflated without attaching. A parent only provides layout params, and aAttachToParent
        // true with a null parent throws at addView.
        View inflate = aLayoutInflater.inflate(Layout.recycler_panel, aParent, false);
        if (aAttachToParent) {
            aParent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Same object as getRootLayout, typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
