/*
 * Inflates fragment_ratio_edit and gathers its root and six child views into final fields, giving
 * typed access without repeated lookups. Both inflate overloads end in bind, which looks up each
 * required id in a fixed order and either builds the binding or throws. The root view is cast to
 * LinearLayout without a check, so a layout with another root type fails with ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

/**
 * Holds the views of the fragment_ratio_edit layout (RatioEditFragment): the Fit / Fill buttons,
 * the ratio row with its category and ratio lists, and Done. All are required.
 */
public final class FragmentRatioEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout ratioContainer;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final RecyclerView ratioList;

    @NonNull
    public final ImageView doneButton;

    @NonNull
    public final TextView fillButton;

    @NonNull
    public final TextView fitButton;

    public FragmentRatioEditBinding(@NonNull LinearLayout root, @NonNull LinearLayout ratioContainer, @NonNull RecyclerView categoryList, @NonNull RecyclerView ratioList, @NonNull ImageView doneButton, @NonNull TextView fillButton, @NonNull TextView fitButton) {
        this.root = root;
        this.ratioContainer = ratioContainer;
        this.categoryList = categoryList;
        this.ratioList = ratioList;
        this.doneButton = doneButton;
        this.fillButton = fillButton;
        this.fitButton = fitButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRatioEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML have nothing to build layout
        // params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRatioEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so layout params still come from parent, then attaches below. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_ratio_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRatioEditBinding bind(@NonNull View rootView) {
        // The first missing child is named in the exception.
        int id;
        // Each lookup assigns id before its null test, so a break leaves id holding the id that
        // failed; the return is reached only when all six were found.
        missingId: {
            LinearLayout ratioContainer = ViewBindings.findChildViewById(rootView, id = R.id.ratio_container);
            if (ratioContainer == null) {
                break missingId;
            }
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id = R.id.category_list);
            if (categoryList == null) {
                break missingId;
            }
            RecyclerView ratioList = ViewBindings.findChildViewById(rootView, id = R.id.ratio_list);
            if (ratioList == null) {
                break missingId;
            }
            ImageView doneButton = ViewBindings.findChildViewById(rootView, id = R.id.done_button);
            if (doneButton == null) {
                break missingId;
            }
            TextView fillButton = ViewBindings.findChildViewById(rootView, id = R.id.fill_button);
            if (fillButton == null) {
                break missingId;
            }
            TextView fitButton = ViewBindings.findChildViewById(rootView, id = R.id.fit_button);
            if (fitButton == null) {
                break missingId;
            }
            return new FragmentRatioEditBinding((LinearLayout) rootView, ratioContainer, categoryList, ratioList, doneButton, fillButton, fitButton);
        }
        // getResourceName gives the package:type/entry form, for example
        // com.torvaren.photosquare:id/ratio_list for a missing ratio list.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout change that drops or renames one of these ids fails here at bind time rather
        // than later at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
