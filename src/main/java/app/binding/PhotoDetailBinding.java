/*
 * View binding for the photo-detail layout. inflate inflates AppResources.Layout2.photoDetail, may
 * add it to a parent, then calls bind. bind resolves fifteen descendant views by id in declaration
 * order and wraps them with the root. A failed lookup stops the sequence and throws a
 * NullPointerException carrying the resource name of that id, so bind never builds a binding with
 * a missing view. Every field is final and assigned once in the constructor.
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

public final class PhotoDetailBinding implements ViewBinding {
    /**
     * The inflated root itself; bind casts rootView rather than searching for it, so a root that
     * is not a ConstraintLayout fails with ClassCastException once the lookups are done.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Resolved from the detailIcon id, not from an id named iconView.
     */
    @NonNull
    public final ImageView iconView;

    /**
     * Has its own id; thumbnailView, captionView and subtitleView are each found under the id of
     * the same name.
     */
    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextView subtitleView;

    /**
     * The row containers and the six value texts that follow are each found under the id with
     * their own name.
     */
    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final LinearLayout rowFive;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueFour;

    @NonNull
    public final TextView valueFive;

    @NonNull
    public final TextView valueSix;

    /**
     * Assigns the arguments unchecked; only bind guarantees they are non-null.
     */
    public PhotoDetailBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView iconView,
        @NonNull ImageView thumbnailView,
        @NonNull TextView captionView,
        @NonNull TextView subtitleView,
        @NonNull LinearLayout rowOne,
        @NonNull LinearLayout rowTwo,
        @NonNull LinearLayout rowThree,
        @NonNull LinearLayout rowFour,
        @NonNull LinearLayout rowFive,
        @NonNull TextView valueOne,
        @NonNull TextView valueTwo,
        @NonNull TextView valueThree,
        @NonNull TextView valueFour,
        @NonNull TextView valueFive,
        @NonNull TextView valueSix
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

    /**
     * The same object that getRoot returns, exposed with its concrete ConstraintLayout type.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the view is neither attached nor given layout params from
     * a container.
     */
    @NonNull
    public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoDetailBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToParent is not forwarded; passing false makes the inflater return the new root,
        // which bind needs, while parent still shapes its layout params.
        View rootView = inflater.inflate(AppResources.Layout2.photoDetail, parent, false);
        if (attachToParent) {
            // Attaches by hand; a null parent with attachToParent true throws NullPointerException
            // here, before bind runs.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PhotoDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: with detailIcon present but no thumbnailView, the second check breaks out with
        // id equal to AppResources.Id.thumbnailView, and no later lookup runs.
        missingId: {
            id = AppResources.Id.detailIcon;
            // Searches only below rootView, so an id on the root itself is never matched; a miss
            // yields null.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.thumbnailView;
            ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }

            id = AppResources.Id.captionView;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = AppResources.Id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = AppResources.Id.rowOne;
            LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = AppResources.Id.rowTwo;
            LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = AppResources.Id.rowThree;
            LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = AppResources.Id.rowFour;
            LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = AppResources.Id.rowFive;
            LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = AppResources.Id.valueOne;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = AppResources.Id.valueTwo;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = AppResources.Id.valueThree;
            TextView valueThree = ViewBindings.findChildViewById(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            id = AppResources.Id.valueFour;
            TextView valueFour = ViewBindings.findChildViewById(rootView, id);
            if (valueFour == null) {
                break missingId;
            }

            id = AppResources.Id.valueFive;
            TextView valueFive = ViewBindings.findChildViewById(rootView, id);
            if (valueFive == null) {
                break missingId;
            }

            id = AppResources.Id.valueSix;
            TextView valueSix = ViewBindings.findChildViewById(rootView, id);
            if (valueSix == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null views; the root cast happens
            // here.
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
        // id still holds the failed lookup's id, which getResourceName converts to its name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The binding fails loudly rather than handing out a partially filled object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
