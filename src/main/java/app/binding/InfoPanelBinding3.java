package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Holds the root and twelve required children of the info_panel3 layout. bind() throws on the
 * first child whose lookup gives null, so a binding never holds a null view.
 */
public final class InfoPanelBinding3 implements b_2 {
    @o0_2
    public final ConstraintLayout rootLayout;

    @o0_2
    public final View divider;

    @o0_2
    public final ImageView icon;

    @o0_2
    public final LinearLayout row1;

    @o0_2
    public final LinearLayout row2;

    @o0_2
    public final LinearLayout row3;

    @o0_2
    public final LinearLayout row4;

    @o0_2
    public final TextView label1;

    @o0_2
    public final TextView label2;

    @o0_2
    public final TextView label3;

    @o0_2
    public final TextView label4;

    @o0_2
    public final TextView label5;

    @o0_2
    public final TextView label6;

    public InfoPanelBinding3(@o0_2 ConstraintLayout rootLayout, @o0_2 View divider, @o0_2 ImageView icon,
            @o0_2 LinearLayout row1, @o0_2 LinearLayout row2, @o0_2 LinearLayout row3,
            @o0_2 LinearLayout row4, @o0_2 TextView label1, @o0_2 TextView label2,
            @o0_2 TextView label3, @o0_2 TextView label4, @o0_2 TextView label5,
            @o0_2 TextView label6) {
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

    @o0_2
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @o0_2
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @o0_2
    public static InfoPanelBinding3 inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static InfoPanelBinding3 inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
            boolean attachToRoot) {
        // Inflated unattached so the parent only supplies layout params. attachToRoot true needs a
        // non-null parent, since addView is called on it.
        View root = inflater.inflate(AppResources.Layout.info_panel3, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static InfoPanelBinding3 bind(@o0_2 View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        missingId: {
            // divider is kept as a plain View, so a view of any type with this ID is accepted.
            // Every other child is cast and must be of the declared type or a subclass.
            View divider = c_2.a(rootView, id = AppResources.Id.divider);
            if (divider == null) {
                break missingId;
            }
            ImageView icon = (ImageView) c_2.a(rootView, id = AppResources.Id.icon);
            if (icon == null) {
                break missingId;
            }
            // The rows map one to one in order: row1 is firstRow through row4 as fourthRow.
            LinearLayout row1 = (LinearLayout) c_2.a(rootView, id = AppResources.Id.firstRow);
            if (row1 == null) {
                break missingId;
            }
            LinearLayout row2 = (LinearLayout) c_2.a(rootView, id = AppResources.Id.secondRow);
            if (row2 == null) {
                break missingId;
            }
            LinearLayout row3 = (LinearLayout) c_2.a(rootView, id = AppResources.Id.thirdRow);
            if (row3 == null) {
                break missingId;
            }
            LinearLayout row4 = (LinearLayout) c_2.a(rootView, id = AppResources.Id.fourthRow);
            if (row4 == null) {
                break missingId;
            }
            // The labels are offset by one from their IDs: label1 is secondText through label6 as
            // seventhText. No firstText lookup is made.
            TextView label1 = (TextView) c_2.a(rootView, id = AppResources.Id.secondText);
            if (label1 == null) {
                break missingId;
            }
            TextView label2 = (TextView) c_2.a(rootView, id = AppResources.Id.thirdText);
            if (label2 == null) {
                break missingId;
            }
            TextView label3 = (TextView) c_2.a(rootView, id = AppResources.Id.fourthText);
            if (label3 == null) {
                break missingId;
            }
            TextView label4 = (TextView) c_2.a(rootView, id = AppResources.Id.fifthText);
            if (label4 == null) {
                break missingId;
            }
            TextView label5 = (TextView) c_2.a(rootView, id = AppResources.Id.sixthText);
            if (label5 == null) {
                break missingId;
            }
            TextView label6 = (TextView) c_2.a(rootView, id = AppResources.Id.seventhText);
            if (label6 == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new InfoPanelBinding3((ConstraintLayout) rootView, divider, icon, row1, row2, row3, row4,
                    label1, label2, label3, label4, label5, label6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
