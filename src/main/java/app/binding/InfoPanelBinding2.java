package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;

import g7.b_2;
import g7.c_2;

/**
 * Binding for info_card. Several fields read ids whose names differ from the field: iconView uses
 * thumbnail_view, rightColumn uses action_panel, detailText uses date_text, footerText uses
 * count_text and statusText uses extra_text.
 */
public final class InfoPanelBinding2 implements b_2 {
    @f.o0_2
    public final ConstraintLayout rootLayout;

    @f.o0_2
    public final ImageView iconView;

    @f.o0_2
    public final LinearLayout leftColumn;

    @f.o0_2
    public final LinearLayout rightColumn;

    @f.o0_2
    public final TextView titleText;

    @f.o0_2
    public final TextView subtitleText;

    @f.o0_2
    public final TextView detailText;

    @f.o0_2
    public final TextView footerText;

    @f.o0_2
    public final TextView statusText;

    public InfoPanelBinding2(@f.o0_2 ConstraintLayout rootLayout,
            @f.o0_2 ImageView iconView,
            @f.o0_2 LinearLayout leftColumn,
            @f.o0_2 LinearLayout rightColumn,
            @f.o0_2 TextView titleText,
            @f.o0_2 TextView subtitleText,
            @f.o0_2 TextView detailText,
            @f.o0_2 TextView footerText,
            @f.o0_2 TextView statusText) {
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
    public static InfoPanelBinding2 inflate(@f.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @f.o0_2
    public static InfoPanelBinding2 inflate(@f.o0_2 LayoutInflater inflater,
            @f.q0_2 ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. attachToParent true needs a non-null parent, or
        // addView throws.
        View root = inflater.inflate(AppResources.Layout2.info_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @f.o0_2
    public static InfoPanelBinding2 bind(@f.o0_2 View rootView) {
        int id;
        // A null lookup breaks out with id naming that view. When several are missing, the order
        // below decides which id the message reports.
        missingId: {
            // The field names do not follow the ids in this block, so keep each pair in step with
            // info_card when renaming either side.
            id = AppResources.Id.thumbnail_view;
            ImageView iconView = (ImageView) c_2.a(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.left_column;
            LinearLayout leftColumn = (LinearLayout) c_2.a(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = AppResources.Id.action_panel;
            LinearLayout rightColumn = (LinearLayout) c_2.a(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = AppResources.Id.title_text;
            TextView titleText = (TextView) c_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.subtitle_text;
            TextView subtitleText = (TextView) c_2.a(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = AppResources.Id.date_text;
            TextView detailText = (TextView) c_2.a(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = AppResources.Id.count_text;
            TextView footerText = (TextView) c_2.a(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = AppResources.Id.extra_text;
            TextView statusText = (TextView) c_2.a(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new InfoPanelBinding2((ConstraintLayout) rootView, iconView, leftColumn,
                    rightColumn, titleText, subtitleText, detailText, footerText, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
