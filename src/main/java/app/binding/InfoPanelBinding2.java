/*
 * View binding for the info_card layout. inflate builds the view tree, and bind looks up eight
 * required children by ID and wraps them, with the ConstraintLayout root, in a holder whose fields
 * are final. Lookups run in a fixed order, and the first ID not found aborts with a
 * NullPointerException naming that resource, so a caller gets either a complete binding or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class InfoPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from the view with ID thumbnail_view.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout leftColumn;

    /**
     * Filled from the view with ID action_panel.
     */
    @NonNull
    public final LinearLayout rightColumn;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Filled from the view with ID date_text.
     */
    @NonNull
    public final TextView detailText;

    /**
     * Filled from the view with ID count_text.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Filled from the view with ID extra_text.
     */
    @NonNull
    public final TextView statusText;

    public InfoPanelBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconView,
            @NonNull LinearLayout leftColumn,
            @NonNull LinearLayout rightColumn,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull TextView footerText,
            @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.statusText = statusText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is the same object as getRootLayout returns, widened to View as the ViewBinding
        // interface requires.
        return rootLayout;
    }

    @NonNull
    public static InfoPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoPanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the card root itself rather than the parent,
        // which is the view bind needs. The parent only supplies layout params, and the view is
        // added by hand below. Calling this with attachToParent true and a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(AppResources.Layout2.info_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoPanelBinding2 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the ID that was not
        // found. findChildViewById searches only below rootView, so a match on the root's own ID
        // is never found.
        missingId: {
            id = AppResources.Id.thumbnail_view;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.left_column;
            LinearLayout leftColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = AppResources.Id.action_panel;
            LinearLayout rightColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = AppResources.Id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = AppResources.Id.date_text;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = AppResources.Id.count_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = AppResources.Id.extra_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The cast requires the given view to be a ConstraintLayout and throws
            // ClassCastException otherwise; the checks above ensure every child passed here is
            // non-null.
            return new InfoPanelBinding2((ConstraintLayout) rootView, iconView, leftColumn,
                    rightColumn, titleText, subtitleText, detailText, footerText, statusText);
        }
        // getResourceName gives the package:type/entry form of the ID for the message, and throws
        // Resources.NotFoundException instead if the ID has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
