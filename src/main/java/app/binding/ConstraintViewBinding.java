/*
 * Holds typed references to the views of the constraint_view layout so callers can reach them
 * without doing their own lookups. A caller can use either inflate overload, which creates the
 * view tree and hands its root to bind, or pass an already inflated view straight to bind. bind
 * looks up each required child by its resource id and throws at the first one it cannot find. It
 * then casts the given view to the root type and builds the holder through the constructor. The
 * object keeps no other state, and every field is final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

public final class ConstraintViewBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRootLayout and getRoot both return
     * this same object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout mainLayout;

    /**
     * Typed as a plain TextView, unlike the label fields; bind assigns its lookup result to this
     * type, so the element with id title_text must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout leftPanel;

    @NonNull
    public final ConstraintLayout rightPanel;

    /**
     * icon1 to icon7 come from the ids icon1 to icon7, and each is required; bind stops at the
     * first one that is absent.
     */
    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final AppCompatImageView icon4;

    @NonNull
    public final AppCompatImageView icon5;

    @NonNull
    public final AppCompatImageView icon6;

    @NonNull
    public final AppCompatImageView icon7;

    /**
     * label1 to label6 must be AppCompatTextView instances in the layout; a plain TextView under
     * one of these ids would fail the cast in bind.
     */
    @NonNull
    public final AppCompatTextView label1;

    @NonNull
    public final AppCompatTextView label2;

    @NonNull
    public final AppCompatTextView label3;

    @NonNull
    public final AppCompatTextView label4;

    /**
     * caption sits between label4 and label5 in both the field order and the constructor's
     * parameter order, so anyone calling the constructor directly must pass it in that position.
     */
    @NonNull
    public final TextView caption;

    @NonNull
    public final AppCompatTextView label5;

    @NonNull
    public final AppCompatTextView label6;

    @NonNull
    public final TextView detailText;



    /**
     * Stores the twenty views exactly as given, with no checks. bind is the path that verifies
     * each child is present, so calling this constructor directly skips that verification. Several
     * adjacent parameters share a type, so swapped arguments compile without error.
     */
    public ConstraintViewBinding(
        @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout mainLayout,
        @NonNull TextView titleText,
        @NonNull ConstraintLayout leftPanel,
        @NonNull ConstraintLayout rightPanel,
        @NonNull AppCompatImageView icon1,
        @NonNull AppCompatImageView icon2,
        @NonNull AppCompatImageView icon3,
        @NonNull AppCompatImageView icon4,
        @NonNull AppCompatImageView icon5,
        @NonNull AppCompatImageView icon6,
        @NonNull AppCompatImageView icon7,
        @NonNull AppCompatTextView label1,
        @NonNull AppCompatTextView label2,
        @NonNull AppCompatTextView label3,
        @NonNull AppCompatTextView label4,
        @NonNull TextView caption,
        @NonNull AppCompatTextView label5,
        @NonNull AppCompatTextView label6,
        @NonNull TextView detailText
    ) {
        this.root = root;
        this.mainLayout = mainLayout;;
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.caption = caption;
        this.label5 = label5;
        this.label6 = label6;
        this.detailText = detailText;
    }

    /**
     * Returns the same object as getRoot but with its ConstraintLayout type, so callers need no
     * cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    /**
     * Satisfies the ViewBinding contract; the result is the view that bind received, whether
     * inflate created it or the caller supplied it.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the new root gets no layout parameters from a container and is
     * not attached anywhere; the caller must add it to a hierarchy.
     */
    @NonNull
    public static ConstraintViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. When a parent is given, the inflater still uses it to build matching
        // layout parameters for that root.
        View result = inflater.inflate(R.layout.constraint_view, parent, false);
        // Attaching is done by hand after inflation; parent must be non-null whenever
        // attachToParent is true, because it is dereferenced here without a check.
        if (attachToParent) {
            parent.addView(result);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown while the
        // root is already inside parent.
        return bind(result);
    }

    @NonNull
    public static ConstraintViewBinding bind(@NonNull View view) {
        // id is reused for every lookup so that each failure branch can report the resource name
        // of the id that was not found.
        int id;
        id = R.id.main_layout;
        // findChildViewById is generic, so its result is cast to the declared type on assignment;
        // a view of another type under this id throws ClassCastException instead of the
        // missing-view message.
        ConstraintLayout mainLayout = ViewBindings.findChildViewById(view, id);
        if (mainLayout == null) {
            // For example, if main_layout is absent, getResourceName returns a name of the form
            // package:id/main_layout, and the exception message becomes Missing required view with
            // ID: package:id/main_layout.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.left_panel;
        ConstraintLayout leftPanel = ViewBindings.findChildViewById(view, id);
        if (leftPanel == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.right_panel;
        ConstraintLayout rightPanel = ViewBindings.findChildViewById(view, id);
        if (rightPanel == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The seven icon lookups run in number order, and the first missing icon ends bind, so a
        // layout lacking icon2 and icon5 reports only icon2.
        id = R.id.icon1;
        AppCompatImageView icon1 = ViewBindings.findChildViewById(view, id);
        if (icon1 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.icon2;
        AppCompatImageView icon2 = ViewBindings.findChildViewById(view, id);
        if (icon2 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.icon3;
        AppCompatImageView icon3 = ViewBindings.findChildViewById(view, id);
        if (icon3 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.icon4;
        AppCompatImageView icon4 = ViewBindings.findChildViewById(view, id);
        if (icon4 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.icon5;
        AppCompatImageView icon5 = ViewBindings.findChildViewById(view, id);
        if (icon5 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.icon6;
        AppCompatImageView icon6 = ViewBindings.findChildViewById(view, id);
        if (icon6 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.icon7;
        AppCompatImageView icon7 = ViewBindings.findChildViewById(view, id);
        if (icon7 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The explicit cast has the same effect as the implicit one on the other lookups; the
        // found view must be an AppCompatTextView.
        id = R.id.label1;
        androidx.appcompat.widget.AppCompatTextView label1 = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(view,
            id
        );
        if (label1 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.label2;
        androidx.appcompat.widget.AppCompatTextView label2 = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(view,
            id
        );
        if (label2 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.label3;
        androidx.appcompat.widget.AppCompatTextView label3 = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(view,
            id
        );
        if (label3 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.label4;
        androidx.appcompat.widget.AppCompatTextView label4 = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(view,
            id
        );
        if (label4 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.caption;
        TextView caption = ViewBindings.findChildViewById(view, id);
        if (caption == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.label5;
        androidx.appcompat.widget.AppCompatTextView label5 = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(view,
            id
        );
        if (label5 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.label6;
        androidx.appcompat.widget.AppCompatTextView label6 = (androidx.appcompat.widget.AppCompatTextView) ViewBindings.findChildViewById(view,
            id
        );
        if (label6 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.detail_text;
        TextView detailText = ViewBindings.findChildViewById(view, id);
        if (detailText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root cast comes after every child check, so a missing child is reported before a
        // wrong root type can raise ClassCastException here.
        ConstraintLayout root = (ConstraintLayout) view;

        // This line is reached only when all nineteen child lookups succeeded, so every field of
        // the result is non-null.
        return new ConstraintViewBinding(
            root,
            mainLayout,
            titleText,
            leftPanel,
            rightPanel,
            icon1,
            icon2,
            icon3,
            icon4,
            icon5,
            icon6,
            icon7,
            label1,
            label2,
            label3,
            label4,
            caption,
            label5,
            label6,
            detailText
        );

        
    }

    
}
