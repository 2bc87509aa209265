package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.AppResources;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Holds the recyclerList layout's root and its single RecyclerView.
 */
public final class RecyclerBinding2 implements b_2 {
    @o0_2
    public final RelativeLayout root;

    @o0_2
    public final RecyclerView recyclerView;

    public RecyclerBinding2(
        @o0_2 RelativeLayout root,
        @o0_2 RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @o0_2
    public RelativeLayout getRootLayout() {
        return root;
    }

    @Override
    @o0_2
    public View getRoot() {
        return root;
    }

    @o0_2
    public static RecyclerBinding2 inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static RecyclerBinding2 inflate(
        @o0_2 LayoutInflater inflater,
        @q0_2 ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only supplies layout params. When attachToParent is true, it must be non-null
        // for addView, and the add happens before bind can throw.
        View rootView = inflater.inflate(AppResources.Layout2.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @o0_2
    public static RecyclerBinding2 bind(@o0_2 View rootView) {
        // With just one required view there is no labelled block. A null result throws right here
        // with that id's resource name.
        int id = AppResources.Id.recyclerView;
        RecyclerView recyclerView = c_2.a(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException even though
        // the lookup succeeded.
        return new RecyclerBinding2((RelativeLayout) rootView, recyclerView);
    }
}
