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
 * Holds the photoDetail layout's views once bind has found every one of them.
 */
public final class PhotoDetailBinding implements b_2 {
    @o0_2
    public final ConstraintLayout root;

    @o0_2
    public final ImageView iconView;

    @o0_2
    public final ImageView thumbnailView;

    @o0_2
    public final TextView captionView;

    @o0_2
    public final TextView subtitleView;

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
     * Stores the views without checks. Only bind makes sure none is null.
     */
    public PhotoDetailBinding(
        @o0_2 ConstraintLayout root,
        @o0_2 ImageView iconView,
        @o0_2 ImageView thumbnailView,
        @o0_2 TextView captionView,
        @o0_2 TextView subtitleView,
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
        this.thumbnailView = thumbnailView;
        this.captionView = captionView;
        this.subtitleView = subtitleView;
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
    public static PhotoDetailBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static PhotoDetailBinding inflate(
        @o0_2 LayoutInflater inflater,
        @q0_2 ViewGroup parent,
        boolean attachToParent
    ) {
        // false keeps the inflater from attaching the view. The parent only supplies layout
        // params, and attaching is done just below.
        View rootView = inflater.inflate(AppResources.Layout2.photoDetail, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException. The add
        // comes before bind, so a failed bind leaves the view attached.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @o0_2
    public static PhotoDetailBinding bind(@o0_2 View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks run in field order and stop at the first null, so the error names only the first
        // absent id.
        missingId: {
            // The iconView field is read from the detailIcon id. No id named iconView is used
            // here.
            id = AppResources.Id.detailIcon;
            ImageView iconView = c_2.a(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.thumbnailView;
            ImageView thumbnailView = c_2.a(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = AppResources.Id.captionView;
            TextView captionView = c_2.a(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = AppResources.Id.subtitleView;
            TextView subtitleView = c_2.a(rootView, id);
            if (subtitleView == null) {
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

            // Reached only when all fifteen lookups succeeded. The cast then throws
            // ClassCastException if the root is not a ConstraintLayout, after every id has already
            // been checked.
            return new PhotoDetailBinding(
                (ConstraintLayout) rootView,
                iconView,
                thumbnailView,
                captionView,
                subtitleView,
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
        // Turns the numeric id into its "package:id/entry" name for the message. If no entry
        // exists for the id, Resources.NotFoundException is thrown instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
