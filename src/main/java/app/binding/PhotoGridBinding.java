package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.torvaren.photosquare.AppResources;

import g7.b_2;
import g7.c_2;

/**
 * Binding for photo_grid. It needs a ConstraintLayout root and all five child views.
 */
public final class PhotoGridBinding implements b_2 {
    @f.o0_2
    public final ConstraintLayout rootLayout;

    @f.o0_2
    public final FrameLayout frameLayout;

    @f.o0_2
    public final AppCompatImageView coverView;

    @f.o0_2
    public final AppCompatImageView iconView;

    @f.o0_2
    public final LinearLayout headerPanel;

    @f.o0_2
    public final EpoxyRecyclerView photoList;

    public PhotoGridBinding(@f.o0_2 ConstraintLayout rootLayout,
            @f.o0_2 FrameLayout frameLayout,
            @f.o0_2 AppCompatImageView coverView,
            @f.o0_2 AppCompatImageView iconView,
            @f.o0_2 LinearLayout headerPanel,
            @f.o0_2 EpoxyRecyclerView photoList) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.coverView = coverView;
        this.iconView = iconView;
        this.headerPanel = headerPanel;
        this.photoList = photoList;
    }

    @f.o0_2
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @f.o0_2
    public View getRoot() {
        return rootLayout;
    }

    @f.o0_2
    public static PhotoGridBinding inflate(@f.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @f.o0_2
    public static PhotoGridBinding inflate(@f.o0_2 LayoutInflater inflater,
            @f.q0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the root is added to parent at most once, below. A
        // true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(AppResources.Layout2.photo_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @f.o0_2
    public static PhotoGridBinding bind(@f.o0_2 View rootView) {
        int id;
        // A null lookup breaks out with id naming that view, and later ids are not checked.
        missingId: {
            // The layout id frame_container fills the field frameLayout. The two names are paired
            // only here.
            id = AppResources.Id.frame_container;
            FrameLayout frameLayout = (FrameLayout) c_2.a(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = AppResources.Id.cover_view;
            AppCompatImageView coverView = (AppCompatImageView) c_2.a(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = AppResources.Id.icon_view;
            AppCompatImageView iconView = (AppCompatImageView) c_2.a(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.header_panel;
            LinearLayout headerPanel = (LinearLayout) c_2.a(rootView, id);
            if (headerPanel == null) {
                break missingId;
            }

            id = AppResources.Id.photo_list;
            EpoxyRecyclerView photoList = (EpoxyRecyclerView) c_2.a(rootView, id);
            if (photoList == null) {
                break missingId;
            }

            return new PhotoGridBinding((ConstraintLayout) rootView, frameLayout, coverView,
                    iconView, headerPanel, photoList);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
