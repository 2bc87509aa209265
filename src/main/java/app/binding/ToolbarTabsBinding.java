/*
 * Holds typed references to the toolbar_tabs layout: an icon, four tab containers, four divider
 * views and a badge under a ConstraintLayout root. The inflate methods inflate that layout and
 * pass its root to bind. bind resolves the ten ids in order and only then calls the constructor.
 * The first missing id ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarTabsBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    @NonNull public final View dividerA;

    @NonNull public final View dividerB;

    @NonNull public final View dividerC;

    @NonNull public final ImageView icon;

    @NonNull public final LinearLayout tabA;

    @NonNull public final LinearLayout tabB;

    @NonNull public final LinearLayout tabC;

    @NonNull public final LinearLayout tabD;

    @NonNull public final View dividerD;

    @NonNull public final ImageView badge;

    /**
     * Parameters run icon, tabs, dividers, badge, unlike the field declarations that list dividers
     * A to C first; bind passes arguments in this parameter order. The four tabs share
     * LinearLayout and the four dividers share View, so a misordered argument compiles without
     * error.
     */
    public ToolbarTabsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull LinearLayout tabA,
            @NonNull LinearLayout tabB,
            @NonNull LinearLayout tabC,
            @NonNull LinearLayout tabD,
            @NonNull View dividerA,
            @NonNull View dividerB,
            @NonNull View dividerC,
            @NonNull View dividerD,
            @NonNull ImageView badge) {
        this.rootView = rootView;
        this.icon = icon;
        this.tabA = tabA;
        this.tabB = tabB;
        this.tabC = tabC;
        this.tabD = tabD;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.dividerD = dividerD;
        this.badge = badge;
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
    public static ToolbarTabsBinding bind(@NonNull View view) {
        // id is reassigned before each of the ten lookups, and on a null result control leaves the
        // nested ifs with id naming that view. Example: all tabs found but divider_c missing gives
        // a message for divider_c, and divider_d and badge are never looked up.
        int id = AppResources.Id.tabs_icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = AppResources.Id.tab_a;
            LinearLayout tabA = ViewBindings.findChildViewById(view, id);
            if (tabA != null) {
                id = AppResources.Id.tab_b;
                LinearLayout tabB = ViewBindings.findChildViewById(view, id);
                if (tabB != null) {
                    id = AppResources.Id.tab_c;
                    LinearLayout tabC = ViewBindings.findChildViewById(view, id);
                    if (tabC != null) {
                        id = AppResources.Id.tab_d;
                        LinearLayout tabD = ViewBindings.findChildViewById(view, id);
                        if (tabD != null) {
                            id = AppResources.Id.divider_a;
                            // The dividers are declared as plain View, so any view class with
                            // these ids is accepted; only the icon, tab and badge lookups can also
                            // fail by wrong type, with ClassCastException at the assignment.
                            View dividerA = ViewBindings.findChildViewById(view, id);
                            if (dividerA != null) {
                                id = AppResources.Id.divider_b;
                                View dividerB = ViewBindings.findChildViewById(view, id);
                                if (dividerB != null) {
                                    id = AppResources.Id.divider_c;
                                    View dividerC = ViewBindings.findChildViewById(view, id);
                                    if (dividerC != null) {
                                        id = AppResources.Id.divider_d;
                                        View dividerD = ViewBindings.findChildViewById(view, id);
                                        if (dividerD != null) {
                                            id = AppResources.Id.badge;
                                            ImageView badge = ViewBindings.findChildViewById(view, id);
                                            if (badge != null) {
                                                // The root cast requires the layout root to be a
                                                // ConstraintLayout.
                                                return new ToolbarTabsBinding(
                                                        (ConstraintLayout) view, icon, tabA, tabB, tabC, tabD, dividerA, dividerB, dividerC, dividerD, badge);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing numeric id to its resource name for the message; an id without a
        // name makes getResourceName throw Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolbarTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ToolbarTabsBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.toolbar_tabs, parent, false);
        // Attaching here, after inflating with attachToRoot false, keeps root as the toolbar
        // layout itself for bind; a true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
