/*
 * View binding for the photo-list layout. inflate inflates AppResources.Layout2.photoList, may
 * attach it to a parent, and passes it to bind. bind resolves twenty descendant views by id in a
 * fixed order, takes footerLayout from the root itself, and builds the binding from all twenty-two
 * references. The first id that yields no view ends the sequence with a NullPointerException
 * naming that resource, so a binding from bind never holds a null view. Fields are final and set
 * once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoListBinding implements ViewBinding {
    /**
     * The inflated root, cast rather than searched for; a root of another type fails with
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * container through itemRowFive, the two lists and the four texts are each found under the id
     * of the same name.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout emptyLayout;

    /**
     * leftPanel and rightPanel use the AppCompat LinearLayoutCompat type, so the views under these
     * ids must be of that class or a subclass, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final LinearLayoutCompat rightPanel;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The five RelativeLayout rows are resolved one after another; a missing itemRowThree would
     * leave id at AppResources.Id.itemRowThree after eleven successful lookups.
     */
    @NonNull
    public final RelativeLayout itemRowOne;

    @NonNull
    public final RelativeLayout itemRowTwo;

    @NonNull
    public final RelativeLayout itemRowThree;

    @NonNull
    public final RelativeLayout itemRowFour;

    @NonNull
    public final RelativeLayout itemRowFive;

    /**
     * Not looked up: bind assigns the root view itself, so footerLayout and root are the same
     * object.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * findChildViewById is generic, so if the view under this id is not a RecyclerView, the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView countText;

    /**
     * Stores each argument unchecked, in the same order that bind passes them; reordering one side
     * without the other mixes up views of the same type.
     */
    public PhotoListBinding(
        @NonNull ConstraintLayout root,
        @NonNull FrameLayout container,
        @NonNull ProgressBar progressBar,
        @NonNull RelativeLayout emptyLayout,
        @NonNull LinearLayoutCompat leftPanel,
        @NonNull LinearLayoutCompat rightPanel,
        @NonNull FrameLayout headerFrame,
        @NonNull ImageView iconView,
        @NonNull ImageView badgeView,
        @NonNull FrameLayout contentFrame,
        @NonNull RelativeLayout itemRowOne,
        @NonNull RelativeLayout itemRowTwo,
        @NonNull RelativeLayout itemRowThree,
        @NonNull RelativeLayout itemRowFour,
        @NonNull RelativeLayout itemRowFive,
        @NonNull ConstraintLayout footerLayout,
        @NonNull RecyclerView primaryList,
        @NonNull RecyclerView secondaryList,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView captionText,
        @NonNull TextView countText
    ) {
        this.root = root;
        this.container = container;
        this.progressBar = progressBar;
        this.emptyLayout = emptyLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.headerFrame = headerFrame;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.contentFrame = contentFrame;
        this.itemRowOne = itemRowOne;
        this.itemRowTwo = itemRowTwo;
        this.itemRowThree = itemRowThree;
        this.itemRowFour = itemRowFour;
        this.itemRowFive = itemRowFive;
        this.footerLayout = footerLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.countText = countText;
    }

    /**
     * Returns root with its ConstraintLayout type, the same object as getRoot.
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
     * No parent: the view is left unattached and its root layout_ attributes are not applied as
     * layout params.
     */
    @NonNull
    public static PhotoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoListBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attach false so the returned view is the layout root that bind expects;
        // parent, if given, supplies layout params.
        View rootView = inflater.inflate(AppResources.Layout2.photoList, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PhotoListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if every view up to headerFrame exists but iconView is missing, six lookups
        // succeed, id is left at AppResources.Id.iconView, and the exception names that resource.
        missingId: {
            id = AppResources.Id.container;
            // Searches descendants of rootView only; a miss returns null.
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = AppResources.Id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = AppResources.Id.emptyLayout;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = AppResources.Id.leftPanel;
            LinearLayoutCompat leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = AppResources.Id.rightPanel;
            LinearLayoutCompat rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = AppResources.Id.headerFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = AppResources.Id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Id.badgeView;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = AppResources.Id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = AppResources.Id.itemRowOne;
            RelativeLayout itemRowOne = ViewBindings.findChildViewById(rootView, id);
            if (itemRowOne == null) {
                break missingId;
            }

            id = AppResources.Id.itemRowTwo;
            RelativeLayout itemRowTwo = ViewBindings.findChildViewById(rootView, id);
            if (itemRowTwo == null) {
                break missingId;
            }

            id = AppResources.Id.itemRowThree;
            RelativeLayout itemRowThree = ViewBindings.findChildViewById(rootView, id);
            if (itemRowThree == null) {
                break missingId;
            }

            id = AppResources.Id.itemRowFour;
            RelativeLayout itemRowFour = ViewBindings.findChildViewById(rootView, id);
            if (itemRowFour == null) {
                break missingId;
            }

            id = AppResources.Id.itemRowFive;
            RelativeLayout itemRowFive = ViewBindings.findChildViewById(rootView, id);
            if (itemRowFive == null) {
                break missingId;
            }

            // Taken straight from the root with no lookup, so id is not changed here; a wrong root
            // type fails at this cast, after the fourteen earlier lookups, rather than with the
            // missing-view exception.
            ConstraintLayout footerLayout = (ConstraintLayout) rootView;

            // Lookups resume after the cast; a miss here is reported under
            // AppResources.Id.primaryList.
            id = AppResources.Id.primaryList;
            RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
            if (primaryList == null) {
                break missingId;
            }

            id = AppResources.Id.secondaryList;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            id = AppResources.Id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = AppResources.Id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = AppResources.Id.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = AppResources.Id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; root and footerLayout receive the same
            // view.
            return new PhotoListBinding(
                (ConstraintLayout) rootView,
                container,
                progressBar,
                emptyLayout,
                leftPanel,
                rightPanel,
                headerFrame,
                iconView,
                badgeView,
                contentFrame,
                itemRowOne,
                itemRowTwo,
                itemRowThree,
                itemRowFour,
                itemRowFive,
                footerLayout,
                primaryList,
                secondaryList,
                titleText,
                subtitleText,
                captionText,
                countText
            );
        }
        // Turns the integer id of the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException rather than by returning a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
