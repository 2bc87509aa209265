/*
 * Binds the linear_view layout, which has a LinearLayout root, a content layout, six row layouts
 * and six text values. inflate creates the view and passes it to bind. bind looks up each required
 * child in a fixed order and throws at the first one not found. The constructor then stores every
 * view and fills two extra fields that alias existing ones. Two of the bound views are not looked
 * up under their own ids: row4 is the root itself, and value6 is found under the detail_text id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

public final class LinearViewBinding implements ViewBinding {

    /**
     * After bind, this is the same object as rootLayout and row4.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    /**
     * When bind creates the holder, row4 is not a separate child; it holds the root, so changes
     * made through row4 affect the whole layout.
     */
    @NonNull
    public final LinearLayout row4;

    @NonNull
    public final LinearLayout row5;

    @NonNull
    public final LinearLayout row6;

    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    @NonNull
    public final TextView value3;

    @NonNull
    public final TextView value4;

    @NonNull
    public final TextView value5;

    /**
     * bind never queries an id named value6; for this lookup to succeed, the layout must keep the
     * detail_text id on the view that fills this field.
     */
    @NonNull
    public final TextView value6;



    /** The stamp view's name for row6. */
    @NonNull
    public final LinearLayout frAddNote;

    /** The stamp view's name for root. */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Stores the fourteen given views without checks and then sets the two alias fields from row6
     * and root. As a result, frAddNote and rootLayout always equal those arguments and need no
     * parameters of their own.
     */
    public LinearViewBinding(
        @NonNull LinearLayout root,
        @NonNull LinearLayout contentLayout,
        @NonNull LinearLayout row1,
        @NonNull LinearLayout row2,
        @NonNull LinearLayout row3,
        @NonNull LinearLayout row4,
        @NonNull LinearLayout row5,
        @NonNull LinearLayout row6,
        @NonNull TextView value1,
        @NonNull TextView value2,
        @NonNull TextView value3,
        @NonNull TextView value4,
        @NonNull TextView value5,
        @NonNull TextView value6
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        // The aliases are taken from the parameters, which hold the same objects as the fields
        // assigned just above.
        this.frAddNote = row6;
        this.rootLayout = root;
    }

    /**
     * Returns the same LinearLayout as getRoot and rootLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LinearViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater does not attach, so result is the layout root that bind casts; parent must
        // be non-null when attachToParent is true.
        View result = inflater.inflate(R.layout.linear_view, parent, false);
        if (attachToParent) {
            parent.addView(result);
        }
        return bind(result);
    }

    @NonNull
    public static LinearViewBinding bind(@NonNull View view) {
        int id;
        // Lookups run in this order: content_layout, row1, row2, row3, row5, row6, then value1 to
        // value5 and detail_text. The first absent id ends bind, and its resource name appears in
        // the message.
        id = R.id.content_layout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.row1;
        LinearLayout row1 = ViewBindings.findChildViewById(view, id);
        if (row1 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.row2;
        LinearLayout row2 = ViewBindings.findChildViewById(view, id);
        if (row2 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.row3;
        LinearLayout row3 = ViewBindings.findChildViewById(view, id);
        if (row3 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root layout is bound a second time as row4.
        LinearLayout root = (LinearLayout) view;
        // Unlike the other rows, row4 gets no lookup and no null check, so bind cannot fail on a
        // missing row4 id. The cast on the line above already throws ClassCastException if the
        // view is not a LinearLayout.
        LinearLayout row4 = root;

        id = R.id.row5;
        LinearLayout row5 = ViewBindings.findChildViewById(view, id);
        if (row5 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.row6;
        LinearLayout row6 = ViewBindings.findChildViewById(view, id);
        if (row6 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.value1;
        TextView value1 = ViewBindings.findChildViewById(view, id);
        if (value1 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.value2;
        TextView value2 = ViewBindings.findChildViewById(view, id);
        if (value2 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.value3;
        TextView value3 = ViewBindings.findChildViewById(view, id);
        if (value3 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.value4;
        TextView value4 = ViewBindings.findChildViewById(view, id);
        if (value4 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.value5;
        TextView value5 = ViewBindings.findChildViewById(view, id);
        if (value5 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // value6 is read from detail_text, so if the layout has no such child, the message names
        // detail_text, not value6.
        id = R.id.detail_text;
        TextView value6 = ViewBindings.findChildViewById(view, id);
        if (value6 == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }



        // root is passed once as root and a second time through row4, and the constructor then
        // stores it a third time as rootLayout.
        return new LinearViewBinding(
            root,
            contentLayout,
            row1,
            row2,
            row3,
            row4,
            row5,
            row6,
            value1,
            value2,
            value3,
            value4,
            value5,
            value6
        );

        
    }

    
}
