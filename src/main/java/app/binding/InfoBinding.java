/*
 * View binding for the info layout. inflate inflates AppResources.Layout2.info, optionally adds it
 * to a parent, and hands it to bind. bind looks up fourteen child views by id in a fixed order and
 * wraps them with the root. The first id that finds nothing ends the lookups with a
 * NullPointerException naming that resource, so a binding returned by bind holds every view. All
 * fields are final and set once by the constructor.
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

public final class InfoBinding implements ViewBinding {
    /**
     * Not looked up by id: bind casts the inflated root itself, so a layout whose root is not a
     * ConstraintLayout raises ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Found under the thumbnailView id; titleView and detailView below are found under the
     * captionView and subtitleView ids.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView detailView;

    /**
     * The five rows and, below them, the six value texts are found under ids with the same names
     * as their fields.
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
     * Stores the views as given without checking them; bind is what ensures none is null.
     */
    public InfoBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView iconView,
        @NonNull TextView titleView,
        @NonNull TextView detailView,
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

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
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
     * Inflates without a parent, so nothing is attached and the root's layout_ attributes are not
     * turned into layout params.
     */
    @NonNull
    public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is told not to attach, so it returns the layout root rather than parent;
        // parent still supplies layout params, and attaching is done by hand below.
        View rootView = inflater.inflate(AppResources.Layout2.info, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; with null, this call throws
            // NullPointerException.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static InfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order. If rowThree is absent, the first three views, rowOne and
        // rowTwo are found, id is left at AppResources.Id.rowThree, and only that resource is
        // named in the exception.
        missingId: {
            id = AppResources.Id.thumbnailView;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when the id is absent.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.captionView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.Id.subtitleView;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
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

            // Reached only once all fourteen lookups succeed.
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
        // getResourceName turns the integer id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding, so callers of bind never see a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
