/*
 * View binding for the text_panel2 layout: an icon, two rows and six labels under a
 * ConstraintLayout root. inflate loads the layout unattached and optionally adds it to the parent.
 * bind then looks the nine children up by ID in field order and builds the binding only if all are
 * present. The first lookup returning null aborts the block, and the resulting
 * NullPointerException names that ID.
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

public final class TextPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    /**
     * Holds the view with the fifthRow ID, while secondRow holds fourthRow, so these field names
     * do not follow the ID names.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    /**
     * label1 to label5 map to firstText through fifthText; label6 maps to seventhText.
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

    public TextPanelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon,
            @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull TextView label1,
            @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
            @NonNull TextView label5, @NonNull TextView label6) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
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
    public static TextPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Attaching is manual, so a null parent with attachToRoot true throws NullPointerException
        // on addView.
        View root = inflater.inflate(AppResources.Layout.text_panel2, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPanelBinding2 bind(@NonNull View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        // Control reaches the code after this block only through a break, which means a required
        // child was not found.
        missingId: {
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.icon);
            if (icon == null) {
                break missingId;
            }
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id = AppResources.Id.fifthRow);
            if (firstRow == null) {
                break missingId;
            }
            // The rows are fetched fifthRow first, then fourthRow, so a layout lacking both
            // reports fifthRow.
            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id = AppResources.Id.fourthRow);
            if (secondRow == null) {
                break missingId;
            }
            TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.firstText);
            if (label1 == null) {
                break missingId;
            }
            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.secondText);
            if (label2 == null) {
                break missingId;
            }
            TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.thirdText);
            if (label3 == null) {
                break missingId;
            }
            TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.fourthText);
            if (label4 == null) {
                break missingId;
            }
            TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.fifthText);
            if (label5 == null) {
                break missingId;
            }
            // label6 is read from the seventhText ID, the same ID InfoPanelBinding3 uses for its
            // label6.
            TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.seventhText);
            if (label6 == null) {
                break missingId;
            }
            // The root cast requires a ConstraintLayout as the layout's top element.
            return new TextPanelBinding2((ConstraintLayout) rootView, icon, firstRow, secondRow, label1, label2,
                    label3, label4, label5, label6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name of the first ID that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
