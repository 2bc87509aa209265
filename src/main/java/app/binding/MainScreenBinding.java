/*
 * Binds the main_screen layout, whose root is a ConstraintLayout. bind looks up six required
 * descendants in a fixed order and throws with the first absent id. The root itself is reused as
 * contentLayout, so rootLayout and contentLayout refer to the same view. The inflate methods
 * inflate the layout unattached, optionally add it to a parent, and pass the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvaren.photosquare.AppResources.Id;
import com.torvaren.photosquare.AppResources.Layout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout footerFrame;

    /**
     * Filled from the view with id frame_content.
     */
    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final LinearLayoutCompat primaryBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the view with id layout_toolbar.
     */
    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat secondaryBar;
    /**
     * Holds the root ConstraintLayout itself, not a separate child. See bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Also receives the root as aContentLayout, so both ConstraintLayout parameters get the same
     * view when called from bind.
     */
    public MainScreenBinding(@NonNull ConstraintLayout aRootLayout,
            @NonNull LinearLayoutCompat aPrimaryBar, @NonNull LinearLayoutCompat aSecondaryBar,
            @NonNull FrameLayout aHeaderFrame, @NonNull ConstraintLayout aContentLayout,
            @NonNull RelativeLayout aToolbarLayout, @NonNull FrameLayout aFooterFrame,
            @NonNull RecyclerView aRecyclerView) {
        rootLayout = aRootLayout;
        primaryBar = aPrimaryBar;
        secondaryBar = aSecondaryBar;
        headerFrame = aHeaderFrame;
        contentLayout = aContentLayout;
        toolbarLayout = aToolbarLayout;
        footerFrame = aFooterFrame;
        recyclerView = aRecyclerView;
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View aRootView) {
        // id is set before each lookup so that a fall-through leaves it holding the view that was
        // missing. If bar_secondary is absent, the message names bar_secondary and the root is
        // never cast.
        int id = Id.bar_primary;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat)ViewBindings.findChildViewById(aRootView, id);
        if (linearLayoutCompat != null) {
            id = Id.bar_secondary;
            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat)ViewBindings.findChildViewById(aRootView, id);
            if (linearLayoutCompat2 != null) {
                id = Id.frame_content;
                FrameLayout headerFrame = (FrameLayout)ViewBindings.findChildViewById(aRootView, id);
                if (headerFrame != null) {
                    // The cast happens only after bar_primary, bar_secondary and frame_content are
                    // found. A non-ConstraintLayout root then throws ClassCastException before
                    // layout_toolbar is searched.
                    ConstraintLayout constraintLayout = (ConstraintLayout)aRootView;
                    id = Id.layout_toolbar;
                    RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(aRootView, id);
                    if (relativeLayout != null) {
                        id = Id.frame_footer;
                        FrameLayout footerFrame = (FrameLayout)ViewBindings.findChildViewById(aRootView, id);
                        if (footerFrame != null) {
                            id = Id.recycler_view;
                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(aRootView, id);
                            if (recyclerView != null) {
                                // constraintLayout is passed twice, as the root and as
                                // contentLayout.
                                return new MainScreenBinding(constraintLayout, linearLayoutCompat, linearLayoutCompat2, headerFrame, constraintLayout, relativeLayout, footerFrame, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. The id still held names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(aRootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater aLayoutInflater) {
        return inflateWithParent(aLayoutInflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflateWithParent(@NonNull LayoutInflater aLayoutInflater,
            @Nullable ViewGroup aParent, boolean aAttachToParent) {
        // Inflated unattached so that attaching only happens through the addView below. That call
        // requires a non-null parent when aAttachToParent is true.
        View inflate = aLayoutInflater.inflate(Layout.main_screen, aParent, false);
        if (aAttachToParent) {
            aParent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the ConstraintLayout root typed as View. It is the same object as getRootLayout and
     * contentLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
