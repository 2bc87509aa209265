/*
 * View binding for the info_panel3 layout, exposing a divider, an icon, four rows and six labels
 * under a ConstraintLayout root. inflate builds the tree without attaching and then calls bind.
 * bind looks the twelve children up in a fixed order and constructs the binding only when each one
 * is found. The first lookup that fails ends the block, and its ID name goes into a
 * NullPointerException.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoPanelBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    /**
     * row1 to row4 hold the views with the firstRow to fourthRow IDs, in that order.
     */
    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final LinearLayout row4;

    /**
     * label1 to label6 hold the views with IDs secondText through seventhText, so each label's
     * number is one less than its ID's.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextView label6;

    public InfoPanelBinding3(@NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull ImageView icon,
            @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
            @NonNull LinearLayout row4, @NonNull TextView label1, @NonNull TextView label2,
            @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
            @NonNull TextView label6) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.icon = icon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InfoPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoPanelBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflated with attachToRoot false so the parent only supplies layout parameters; when
        // attachToRoot is true the root is added by hand and parent must not be null.
        View root = inflater.inflate(AppResources.Layout.info_panel3, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoPanelBinding3 bind(@NonNull View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        // Leaving the labeled block with break skips the constructor and reaches the throw;
        // success returns from inside the block.
        missingId: {
            // divider is kept as a plain View, so no cast is needed.
            View divider = ViewBindings.findChildViewById(rootView, id = AppResources.Id.divider);
            if (divider == null) {
                break missingId;
            }
            // If several views are absent, only the earliest in this lookup order is named in the
            // exception.
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.icon);
            if (icon == null) {
                break missingId;
            }
            LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id = AppResources.Id.firstRow);
            if (row1 == null) {
                break missingId;
            }
            LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id = AppResources.Id.secondRow);
            if (row2 == null) {
                break missingId;
            }
            LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id = AppResources.Id.thirdRow);
            if (row3 == null) {
                break missingId;
            }
            LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id = AppResources.Id.fourthRow);
            if (row4 == null) {
                break missingId;
            }
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.secondText);
            if (label1 == null) {
                break missingId;
            }
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.thirdText);
            if (label2 == null) {
                break missingId;
            }
            TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.fourthText);
            if (label3 == null) {
                break missingId;
            }
            TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.fifthText);
            if (label4 == null) {
                break missingId;
            }
            TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.sixthText);
            if (label5 == null) {
                break missingId;
            }
            TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.seventhText);
            if (label6 == null) {
                break missingId;
            }
            // The root cast requires info_panel3's root element to be a ConstraintLayout, and the
            // child casts require each ID to sit on a view of the declared type.
            return new InfoPanelBinding3((ConstraintLayout) rootView, divider, icon, row1, row2, row3, row4,
                    label1, label2, label3, label4, label5, label6);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
