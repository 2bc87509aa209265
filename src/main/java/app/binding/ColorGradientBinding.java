/*
 * Binds the color_gradient_panel layout for callers that need its reset button, two tabs, two seek
 * bars and two RecyclerViews. inflate() creates the tree from the layout resource and hands its
 * root to bind(). bind() finds seven required children beneath the root and passes them, with the
 * root, to the constructor. Each view has exactly one field, with no aliases. If any child is
 * missing, bind() throws NullPointerException with that child's resource name, so a caller gets
 * either all eight views or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

/**
 * Holds the views of the color_gradient_panel layout (ColorGradientFragment, the text background
 * page): Reset, the colour and gradient tabs and lists, and the opacity and corner sliders.
 */
public final class ColorGradientBinding implements ViewBinding {
    /**
     * Root LinearLayout; getRoot() returns this same object.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView resetButton;

    @NonNull
    public final TextView colorsTab;

    @NonNull
    public final TextView gradientsTab;

    @NonNull
    public final SeekBar opacitySeekBar;

    @NonNull
    public final SeekBar angleSeekBar;

    @NonNull
    public final RecyclerView colorList;

    @NonNull
    public final RecyclerView gradientList;

    /**
     * Stores references only and does no lookup or check of its own. Callers who construct it
     * directly must supply the matching views themselves.
     */
    public ColorGradientBinding(@NonNull LinearLayout root, @NonNull TextView resetButton, @NonNull TextView colorsTab, @NonNull TextView gradientsTab, @NonNull SeekBar opacitySeekBar, @NonNull SeekBar angleSeekBar, @NonNull RecyclerView colorList, @NonNull RecyclerView gradientList) {
        this.root = root;
        this.resetButton = resetButton;
        this.colorsTab = colorsTab;
        this.gradientsTab = gradientsTab;
        this.opacitySeekBar = opacitySeekBar;
        this.angleSeekBar = angleSeekBar;
        this.colorList = colorList;
        this.gradientList = gradientList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ColorGradientBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is detached and its root has no layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorGradientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate() returns the layout root itself. With true it would
        // return parent, and bind() would search and cast the wrong view.
        View root = inflater.inflate(R.layout.color_gradient_panel, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorGradientBinding bind(@NonNull View rootView) {
        // The first missing child is named in the exception.
        int id;
        missingId: {
            // Each lookup assigns id inside the call, so after a break id still holds the id that
            // failed. Lookups run top to bottom and stop at the first miss, so later ids are not
            // checked in that run.
            TextView resetButton = ViewBindings.findChildViewById(rootView, id = R.id.reset_button);
            if (resetButton == null) {
                break missingId;
            }
            TextView colorsTab = ViewBindings.findChildViewById(rootView, id = R.id.colors_tab);
            if (colorsTab == null) {
                break missingId;
            }
            TextView gradientsTab = ViewBindings.findChildViewById(rootView, id = R.id.gradients_tab);
            if (gradientsTab == null) {
                break missingId;
            }
            // The two seek bars are looked up after the tabs and before both lists. A missing
            // opacity bar is therefore reported even when a list is also absent.
            SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id = R.id.opacity_seek_bar);
            if (opacitySeekBar == null) {
                break missingId;
            }
            SeekBar angleSeekBar = ViewBindings.findChildViewById(rootView, id = R.id.angle_seek_bar);
            if (angleSeekBar == null) {
                break missingId;
            }
            RecyclerView colorList = ViewBindings.findChildViewById(rootView, id = R.id.color_list);
            if (colorList == null) {
                break missingId;
            }
            RecyclerView gradientList = ViewBindings.findChildViewById(rootView, id = R.id.gradient_list);
            if (gradientList == null) {
                break missingId;
            }
            // Reached only when all seven children exist. The cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new ColorGradientBinding((LinearLayout) rootView, resetButton, colorsTab, gradientsTab, opacitySeekBar, angleSeekBar, colorList, gradientList);
        }
        // Example: with no gradient_list in the tree, every earlier lookup succeeds and id is
        // R.id.gradient_list. The exception text then ends in that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
