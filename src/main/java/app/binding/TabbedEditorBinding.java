/*
 * Binds the tabbed_editor layout's tree to thirteen typed fields: the root, plus twelve children
 * found by id, the last of them a CustomViewPager. Both inflate overloads inflate the layout and
 * pass the root to bind. bind resolves the children in a fixed order and returns a binding with
 * the root cast to LinearLayout, or throws a NullPointerException naming the first id it could not
 * find. The fields are final and set only by the constructor, so a binding keeps pointing at the
 * views of the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvaren.photosquare.ui.view.CustomViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

/**
 * Holds the views of the tabbed_editor layout (TabbedEditorFragment): Cancel, Apply, three tab
 * buttons each with an icon and a label, and the page pager. All are required.
 */
public final class TabbedEditorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView cancelButton;

    @NonNull
    public final ImageView applyButton;

    @NonNull
    public final LinearLayout firstTabButton;

    @NonNull
    public final ImageView firstTabIcon;

    @NonNull
    public final TextView firstTabLabel;

    @NonNull
    public final LinearLayout secondTabButton;

    @NonNull
    public final ImageView secondTabIcon;

    @NonNull
    public final TextView secondTabLabel;

    @NonNull
    public final LinearLayout thirdTabButton;

    @NonNull
    public final ImageView thirdTabIcon;

    @NonNull
    public final TextView thirdTabLabel;

    /**
     * The lookup result is cast to CustomViewPager on assignment in bind, so a view of another
     * class under view_pager fails there with ClassCastException.
     */
    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Stores the arguments as given with no checks; bind is the caller in this file and passes
     * them in field order.
     */
    public TabbedEditorBinding(@NonNull LinearLayout root, @NonNull ImageView cancelButton, @NonNull ImageView applyButton, @NonNull LinearLayout firstTabButton, @NonNull ImageView firstTabIcon, @NonNull TextView firstTabLabel, @NonNull LinearLayout secondTabButton, @NonNull ImageView secondTabIcon, @NonNull TextView secondTabLabel, @NonNull LinearLayout thirdTabButton, @NonNull ImageView thirdTabIcon, @NonNull TextView thirdTabLabel, @NonNull CustomViewPager viewPager) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.applyButton = applyButton;
        this.firstTabButton = firstTabButton;
        this.firstTabIcon = firstTabIcon;
        this.firstTabLabel = firstTabLabel;
        this.secondTabButton = secondTabButton;
        this.secondTabIcon = secondTabIcon;
        this.secondTabLabel = secondTabLabel;
        this.thirdTabButton = thirdTabButton;
        this.thirdTabIcon = thirdTabIcon;
        this.thirdTabLabel = thirdTabLabel;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static TabbedEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabbedEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, which bind needs;
        // inflating with true would return the parent.
        View root = inflater.inflate(R.layout.tabbed_editor, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabbedEditorBinding bind(@NonNull View rootView) {
        // The first missing child is named in the exception.
        int id;
        // The assignment inside each call's argument updates id before that lookup runs. When a
        // lookup returns null, id therefore already holds that view's id, and the break skips the
        // return and lands at the throw. For example, a layout without third_tab_icon fails with
        // that id even though the nine lookups before it succeeded.
        missingId: {
            // Lookups search only below rootView, so the root's own id never matches.
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id = R.id.cancel_button);
            if (cancelButton == null) {
                break missingId;
            }
            ImageView applyButton = ViewBindings.findChildViewById(rootView, id = R.id.apply_button);
            if (applyButton == null) {
                break missingId;
            }
            LinearLayout firstTabButton = ViewBindings.findChildViewById(rootView, id = R.id.first_tab_button);
            if (firstTabButton == null) {
                break missingId;
            }
            ImageView firstTabIcon = ViewBindings.findChildViewById(rootView, id = R.id.first_tab_icon);
            if (firstTabIcon == null) {
                break missingId;
            }
            TextView firstTabLabel = ViewBindings.findChildViewById(rootView, id = R.id.first_tab_label);
            if (firstTabLabel == null) {
                break missingId;
            }
            LinearLayout secondTabButton = ViewBindings.findChildViewById(rootView, id = R.id.second_tab_button);
            if (secondTabButton == null) {
                break missingId;
            }
            ImageView secondTabIcon = ViewBindings.findChildViewById(rootView, id = R.id.second_tab_icon);
            if (secondTabIcon == null) {
                break missingId;
            }
            TextView secondTabLabel = ViewBindings.findChildViewById(rootView, id = R.id.second_tab_label);
            if (secondTabLabel == null) {
                break missingId;
            }
            LinearLayout thirdTabButton = ViewBindings.findChildViewById(rootView, id = R.id.third_tab_button);
            if (thirdTabButton == null) {
                break missingId;
            }
            ImageView thirdTabIcon = ViewBindings.findChildViewById(rootView, id = R.id.third_tab_icon);
            if (thirdTabIcon == null) {
                break missingId;
            }
            TextView thirdTabLabel = ViewBindings.findChildViewById(rootView, id = R.id.third_tab_label);
            if (thirdTabLabel == null) {
                break missingId;
            }
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id = R.id.view_pager);
            if (viewPager == null) {
                break missingId;
            }
            // The root cast comes after all twelve lookups, so a root that is not a LinearLayout
            // throws ClassCastException rather than the missing-view message.
            return new TabbedEditorBinding((LinearLayout) rootView, cancelButton, applyButton, firstTabButton, firstTabIcon, firstTabLabel, secondTabButton, secondTabIcon, secondTabLabel, thirdTabButton, thirdTabIcon, thirdTabLabel, viewPager);
        }
        // getResourceName turns the failed id into the package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
