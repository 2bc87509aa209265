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
 * Holds the info layout's views once bind has found all of them.
 */
public final class InfoBinding implements b_2 {
    @o0_2
    public final ConstraintLayout root;

    @o0_2
    public final ImageView iconView;

    @o0_2
    public final TextView titleView;

    @o0_2
    public final TextView detailView;

    @o0_2
    public final LinearLayout rowOne;

    @o0_2
    public final LinearLayout rowTwo;

    @o0_2
    public final LinearLayout rowThree;

    @o0_2
    public final LinearLayout rowFour;

    @o0_2
    public final LinearLayout rowFive;

    @o0_2
    public final TextView valueOne;

    @o0_2
    public final TextView valueTwo;

    @o0_2
    public final TextView valueThree;

    @o0_2
    public final TextView valueFour;

    @o0_2
    public final TextView valueFive;

    @o0_2
    public final TextView valueSix;

    /**
     * Stores the views unchecked. bind is what ensures none is null.
     */
    public InfoBinding(
        @o0_2 ConstraintLayout root,
        @o0_2 ImageView iconView,
        @o0_2 TextView titleView,
        @o0_2 TextView detailView,
        @o0_2 LinearLayout rowOne,
        @o0_2 LinearLayout rowTwo,
        @o0_2 LinearLayout rowThree,
        @o0_2 LinearLayout rowFour,
        @o0_2 LinearLayout rowFive,
        @o0_2 TextView valueOne,
        @o0_2 TextView valueTwo,
        @o0_2 TextView valueThree,
        @o0_2 TextView valueFour,
        @o0_2 TextView valueFive,
        @o0_2 TextView valueSix
    ) {
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.detailView = detailView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
    }

    @o0_2
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @o0_2
    public View getRoot() {
        return root;
    }

    @o0_2
    public static InfoBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static InfoBinding inflate(
        @o0_2 LayoutInflater inflater,
        @q0_2 ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only supplies layout params, and attaching happens in the step below.
        View rootView = inflater.inflate(AppResources.Layout2.info, parent, false);
        // When true, parent must be non-null or addView throws NullPointerException. A later
        // failed bind leaves the view attached.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @o0_2
    public static InfoBinding bind(@o0_2 View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups stop at the first null, so only the first absent id appears in the message.
        missingId: {
            // Field and id names differ here. iconView reads thumbnailView, titleView reads
            // captionView and detailView reads subtitleView, the same ids PhotoDetailBinding uses
            // for its fields of those names.
            id = AppResources.Id.thumbnailView;
            ImageView iconView = c_2.a(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.captionView;
            TextView titleView = c_2.a(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.Id.subtitleView;
            TextView detailView = c_2.a(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = AppResources.Id.rowOne;
            LinearLayout rowOne = c_2.a(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = AppResources.Id.rowTwo;
            LinearLayout rowTwo = c_2.a(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = AppResources.Id.rowThree;
            LinearLayout rowThree = c_2.a(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = AppResources.Id.rowFour;
            LinearLayout rowFour = c_2.a(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = AppResources.Id.rowFive;
            LinearLayout rowFive = c_2.a(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = AppResources.Id.valueOne;
            TextView valueOne = c_2.a(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = AppResources.Id.valueTwo;
            TextView valueTwo = c_2.a(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = AppResources.Id.valueThree;
            TextView valueThree = c_2.a(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            id = AppResources.Id.valueFour;
            TextView valueFour = c_2.a(rootView, id);
            if (valueFour == null) {
                break missingId;
            }

            id = AppResources.Id.valueFive;
            TextView valueFive = c_2.a(rootView, id);
            if (valueFive == null) {
                break missingId;
            }

            id = AppResources.Id.valueSix;
            TextView valueSix = c_2.a(rootView, id);
            if (valueSix == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new InfoBinding(
                (ConstraintLayout) rootView,
                iconView,
                titleView,
                detailView,
                rowOne,
                rowTwo,
                rowThree,
                rowFour,
                rowFive,
                valueOne,
                valueTwo,
                valueThree,
                valueFour,
                valueFive,
                valueSix
            );
        }
        // getResourceName yields the "package:id/entry" name of the missing view, or throws
        // Resources.NotFoundException if the id has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
