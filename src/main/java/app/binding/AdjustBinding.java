/*
 * Binds the adjust_panel layout to typed fields. inflate inflates it without attaching, adds it to
 * the parent when asked and passes the root to bind. bind looks up twenty-two children by id,
 * first the three buttons and the slider, then the six tabs in order brightness, contrast,
 * saturation, vignette, sharpen and temp, each as tab, icon and text. It either builds the binding
 * or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

/**
 * Holds the views of the adjust_panel layout (AdjustFragment): Done, Cancel, Reset, the shared
 * slider and the six tabs, each with an icon and a label. All are required.
 */
public final class AdjustBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView doneButton;

    @NonNull
    public final ImageView cancelButton;

    /**
     * Unlike done and cancel, which are ImageViews, reset is a TextView, and bind looks it up with
     * that type.
     */
    @NonNull
    public final TextView resetButton;

    /**
     * A single SeekBar; there is no slider per tab.
     */
    @NonNull
    public final SeekBar seekBar;

    /**
     * Each tab is three required views: the LinearLayout container found by its _tab id, then its
     * _icon ImageView and _text TextView.
     */
    @NonNull
    public final LinearLayout brightnessTab;

    @NonNull
    public final ImageView brightnessIcon;

    @NonNull
    public final TextView brightnessText;

    @NonNull
    public final LinearLayout contrastTab;

    @NonNull
    public final ImageView contrastIcon;

    @NonNull
    public final TextView contrastText;

    @NonNull
    public final LinearLayout saturationTab;

    @NonNull
    public final ImageView saturationIcon;

    @NonNull
    public final TextView saturationText;

    @NonNull
    public final LinearLayout vignetteTab;

    @NonNull
    public final ImageView vignetteIcon;

    @NonNull
    public final TextView vignetteText;

    @NonNull
    public final LinearLayout sharpenTab;

    @NonNull
    public final ImageView sharpenIcon;

    @NonNull
    public final TextView sharpenText;

    /**
     * The temp tab is the last group bind looks up.
     */
    @NonNull
    public final LinearLayout tempTab;

    @NonNull
    public final ImageView tempIcon;

    @NonNull
    public final TextView tempText;

    /**
     * Stores every view as given without checks; bind passes views in the same order as these
     * parameters, and that order has to be kept if a view is added.
     */
    public AdjustBinding(@NonNull LinearLayout rootView, @NonNull ImageView doneButton, @NonNull ImageView cancelButton, @NonNull TextView resetButton, @NonNull SeekBar seekBar, @NonNull LinearLayout brightnessTab, @NonNull ImageView brightnessIcon, @NonNull TextView brightnessText, @NonNull LinearLayout contrastTab, @NonNull ImageView contrastIcon, @NonNull TextView contrastText, @NonNull LinearLayout saturationTab, @NonNull ImageView saturationIcon, @NonNull TextView saturationText, @NonNull LinearLayout vignetteTab, @NonNull ImageView vignetteIcon, @NonNull TextView vignetteText, @NonNull LinearLayout sharpenTab, @NonNull ImageView sharpenIcon, @NonNull TextView sharpenText, @NonNull LinearLayout tempTab, @NonNull ImageView tempIcon, @NonNull TextView tempText) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.cancelButton = cancelButton;
        this.resetButton = resetButton;
        this.seekBar = seekBar;
        this.brightnessTab = brightnessTab;
        this.brightnessIcon = brightnessIcon;
        this.brightnessText = brightnessText;
        this.contrastTab = contrastTab;
        this.contrastIcon = contrastIcon;
        this.contrastText = contrastText;
        this.saturationTab = saturationTab;
        this.saturationIcon = saturationIcon;
        this.saturationText = saturationText;
        this.vignetteTab = vignetteTab;
        this.vignetteIcon = vignetteIcon;
        this.vignetteText = vignetteText;
        this.sharpenTab = sharpenTab;
        this.sharpenIcon = sharpenIcon;
        this.sharpenText = sharpenText;
        this.tempTab = tempTab;
        this.tempIcon = tempIcon;
        this.tempText = tempText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same LinearLayout that bind cast.
        return rootView;
    }

    @NonNull
    public static AdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here, because the inflater is told not to attach.
        View root = inflater.inflate(R.layout.adjust_panel, parent, false);
        // With attachToParent true the parent must be non-null, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdjustBinding bind(@NonNull View rootView) {
        // The first missing child is named in the exception.
        int id;
        missingId: {
            // The id is assigned inside the call, so if done_button is missing, id holds
            // R.id.done_button when the block is left.
            ImageView doneButton = ViewBindings.findChildViewById(rootView, id = R.id.done_button);
            if (doneButton == null) {
                break missingId;
            }
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id = R.id.cancel_button);
            if (cancelButton == null) {
                break missingId;
            }
            TextView resetButton = ViewBindings.findChildViewById(rootView, id = R.id.reset_button);
            if (resetButton == null) {
                break missingId;
            }
            // The slider is looked up after the three buttons and before any tab.
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id = R.id.seek_bar);
            if (seekBar == null) {
                break missingId;
            }
            // Brightness is the first tab; if, say, only vignette_icon were missing, all lookups
            // up to it would succeed and the exception would name vignette_icon.
            LinearLayout brightnessTab = ViewBindings.findChildViewById(rootView, id = R.id.brightness_tab);
            if (brightnessTab == null) {
                break missingId;
            }
            ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id = R.id.brightness_icon);
            if (brightnessIcon == null) {
                break missingId;
            }
            TextView brightnessText = ViewBindings.findChildViewById(rootView, id = R.id.brightness_text);
            if (brightnessText == null) {
                break missingId;
            }
            LinearLayout contrastTab = ViewBindings.findChildViewById(rootView, id = R.id.contrast_tab);
            if (contrastTab == null) {
                break missingId;
            }
            ImageView contrastIcon = ViewBindings.findChildViewById(rootView, id = R.id.contrast_icon);
            if (contrastIcon == null) {
                break missingId;
            }
            TextView contrastText = ViewBindings.findChildViewById(rootView, id = R.id.contrast_text);
            if (contrastText == null) {
                break missingId;
            }
            LinearLayout saturationTab = ViewBindings.findChildViewById(rootView, id = R.id.saturation_tab);
            if (saturationTab == null) {
                break missingId;
            }
            ImageView saturationIcon = ViewBindings.findChildViewById(rootView, id = R.id.saturation_icon);
            if (saturationIcon == null) {
                break missingId;
            }
            TextView saturationText = ViewBindings.findChildViewById(rootView, id = R.id.saturation_text);
            if (saturationText == null) {
                break missingId;
            }
            // Vignette comes fourth, after saturation.
            LinearLayout vignetteTab = ViewBindings.findChildViewById(rootView, id = R.id.vignette_tab);
            if (vignetteTab == null) {
                break missingId;
            }
            ImageView vignetteIcon = ViewBindings.findChildViewById(rootView, id = R.id.vignette_icon);
            if (vignetteIcon == null) {
                break missingId;
            }
            TextView vignetteText = ViewBindings.findChildViewById(rootView, id = R.id.vignette_text);
            if (vignetteText == null) {
                break missingId;
            }
            LinearLayout sharpenTab = ViewBindings.findChildViewById(rootView, id = R.id.sharpen_tab);
            if (sharpenTab == null) {
                break missingId;
            }
            ImageView sharpenIcon = ViewBindings.findChildViewById(rootView, id = R.id.sharpen_icon);
            if (sharpenIcon == null) {
                break missingId;
            }
            TextView sharpenText = ViewBindings.findChildViewById(rootView, id = R.id.sharpen_text);
            if (sharpenText == null) {
                break missingId;
            }
            // The temp tab's three views are the last to be looked up.
            LinearLayout tempTab = ViewBindings.findChildViewById(rootView, id = R.id.temp_tab);
            if (tempTab == null) {
                break missingId;
            }
            ImageView tempIcon = ViewBindings.findChildViewById(rootView, id = R.id.temp_icon);
            if (tempIcon == null) {
                break missingId;
            }
            TextView tempText = ViewBindings.findChildViewById(rootView, id = R.id.temp_text);
            if (tempText == null) {
                break missingId;
            }
            // Reached only when all twenty-two views were found; the root has to be a LinearLayout
            // or the cast throws.
            return new AdjustBinding((LinearLayout) rootView, doneButton, cancelButton, resetButton, seekBar, brightnessTab, brightnessIcon, brightnessText, contrastTab, contrastIcon, contrastText, saturationTab, saturationIcon, saturationText, vignetteTab, vignetteIcon, vignetteText, sharpenTab, sharpenIcon, sharpenText, tempTab, tempIcon, tempText);
        }
        // getResourceName turns the missing id into its full package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
