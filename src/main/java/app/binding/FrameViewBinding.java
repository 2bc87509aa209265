/*
 * Wraps the root of the frame_view layout, and bind looks up no children. inflate hands the new
 * view to bind, which exposes that single FrameLayout under two field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvaren.photosquare.R;

public final class FrameViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout frameContainer;



    public FrameViewBinding(
        @NonNull FrameLayout root,
        @NonNull FrameLayout frameContainer
    ) {
        this.root = root;
        this.frameContainer = frameContainer;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FrameViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater does not attach, so result is the layout root; parent must be non-null when
        // attachToParent is true.
        View result = inflater.inflate(R.layout.frame_view, parent, false);
        if (attachToParent) {
            parent.addView(result);
        }
        return bind(result);
    }

    @NonNull
    public static FrameViewBinding bind(@NonNull View view) {
        // This explicit null guard runs despite the annotation, so a null view fails with the
        // message rootView before the cast.
        if (view == null) {

            throw new NullPointerException("rootView");
        }
        // The root layout is also bound as frameContainer.
        FrameLayout root = (FrameLayout) view;
        // Because no lookup happens, bind never throws a missing-view exception; the only failure
        // is a ClassCastException from the cast when the view is not a FrameLayout.
        FrameLayout frameContainer = (FrameLayout) view;
        return new FrameViewBinding(
            root,
            frameContainer
        );
    }

    
}
