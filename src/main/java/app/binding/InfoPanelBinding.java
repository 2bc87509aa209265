/*
 * Binds an info panel layout whose root is a ConstraintLayout. inflate builds the tree, optionally
 * adds it to a parent, and passes it to bind. bind finds a divider, a content container and four
 * text views by id, in that order, and throws a NullPointerException naming the first id it cannot
 * find. The constructor then stores the found views in public final fields that stay fixed for the
 * binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as plain View, so any view class under the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * Filled from the view whose id is panel_content.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView actionText;

    /**
     * All parameters are positional and the four text views share a type, so passing them in the
     * wrong order compiles but binds the wrong views.
     */
    public InfoPanelBinding(@NonNull final ConstraintLayout rootLayout,
                            @NonNull final View divider,
                            @NonNull final LinearLayout contentLayout,
                            @NonNull final TextView labelText,
                            @NonNull final TextView valueText,
                            @NonNull final TextView detailText,
                            @NonNull final TextView actionText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.actionText = actionText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InfoPanelBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoPanelBinding inflate(@NonNull final LayoutInflater inflater,
                                           @Nullable final ViewGroup parent,
                                           final boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params without attaching;
        // addView below does the attach.
        final View root = inflater.inflate(com.torvaren.photosquare.R.layout.info_panel, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView for each id in the order they appear, stopping at the first one that
     * is missing.
     */
    @NonNull
    public static InfoPanelBinding bind(@NonNull final View rootView) {
        final int dividerId = com.torvaren.photosquare.R.id.divider;
        final View divider = ViewBindings.findChildViewById(rootView, dividerId);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(dividerId));
        }
        // The variable named contentLayout is looked up with the panel_content id.
        final int contentLayoutId = com.torvaren.photosquare.R.id.panel_content;
        final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, contentLayoutId);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(contentLayoutId));
        }
        final int labelTextId = com.torvaren.photosquare.R.id.label_text;
        final TextView labelText = ViewBindings.findChildViewById(rootView, labelTextId);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(labelTextId));
        }
        final int valueTextId = com.torvaren.photosquare.R.id.value_text;
        final TextView valueText = ViewBindings.findChildViewById(rootView, valueTextId);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(valueTextId));
        }
        final int detailTextId = com.torvaren.photosquare.R.id.detail_text;
        final TextView detailText = ViewBindings.findChildViewById(rootView, detailTextId);
        if (detailText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(detailTextId));
        }
        final int actionTextId = com.torvaren.photosquare.R.id.action_text;
        final TextView actionText = ViewBindings.findChildViewById(rootView, actionTextId);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(actionTextId));
        }
        // The root cast needs rootView to be a ConstraintLayout; the four text views must be
        // passed in constructor order: label, value, detail, action.
        return new InfoPanelBinding((ConstraintLayout) rootView, divider, contentLayout, labelText, valueText, detailText, actionText);
    }
}
