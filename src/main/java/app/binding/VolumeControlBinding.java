/*
 * Binds the volume_control layout, whose RelativeLayout root holds an icon, left and right
 * LinearLayouts, a RelativeLayout, and two SeekBars. bind looks up six required descendants one
 * after another and throws with the id of the first missing one. The inflate methods inflate the
 * layout unattached, optionally add it to a parent, and pass the root to bind. getRoot and
 * getRootLayout both return that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvaren.photosquare.AppResources.Id;
import com.torvaren.photosquare.AppResources.Layout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VolumeControlBinding implements ViewBinding {
    /**
     * Filled from the view with id seek_brightness. volumeBar comes from seek_volume.
     */
    @NonNull
    public final SeekBar brightnessBar;

    /**
     * Filled from the view with id layout_toolbar.
     */
    @NonNull
    public final RelativeLayout controlLayout;

    /**
     * Filled from the view with id image_icon.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Filled from layout_left_panel. rightPanel comes from layout_right_panel.
     */
    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final SeekBar volumeBar;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Stores the references as given. bind supplies them in lookup order, after the cast root.
     */
    public VolumeControlBinding(@NonNull RelativeLayout aRootLayout, @NonNull ImageView aIconImage,
            @NonNull LinearLayout aLeftPanel, @NonNull LinearLayout aRightPanel,
            @NonNull RelativeLayout aControlLayout, @NonNull SeekBar aVolumeBar,
            @NonNull SeekBar aBrightnessBar) {
        rootLayout = aRootLayout;
        iconImage = aIconImage;
        leftPanel = aLeftPanel;
        rightPanel = aRightPanel;
        controlLayout = aControlLayout;
        volumeBar = aVolumeBar;
        brightnessBar = aBrightnessBar;
    }

    @NonNull
    public static VolumeControlBinding bind(@NonNull View aRootView) {
        // id is reassigned before every lookup, so on a null result the exception names that view.
        // For example, if seek_volume is absent, id is seek_volume and seek_brightness is never
        // searched.
        int id = Id.image_icon;
        ImageView iconImage = (ImageView)ViewBindings.findChildViewById(aRootView, id);
        if (iconImage != null) {
            id = Id.layout_left_panel;
            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(aRootView, id);
            if (linearLayout != null) {
                id = Id.layout_right_panel;
                LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(aRootView, id);
                if (linearLayout2 != null) {
                    id = Id.layout_toolbar;
                    RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(aRootView, id);
                    if (relativeLayout != null) {
                        id = Id.seek_volume;
                        SeekBar seekBar = (SeekBar)ViewBindings.findChildViewById(aRootView, id);
                        if (seekBar != null) {
                            id = Id.seek_brightness;
                            SeekBar seekBar2 = (SeekBar)ViewBindings.findChildViewById(aRootView, id);
                            if (seekBar2 != null) {
                                // The root is cast, not looked up, so a root that is not a
                                // RelativeLayout throws ClassCastException here.
                                return new VolumeControlBinding((RelativeLayout)aRootView, iconImage, linearLayout, linearLayout2, relativeLayout, seekBar, seekBar2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(aRootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static VolumeControlBinding inflate(@NonNull LayoutInflater aLayoutInflater) {
        return inflateWithParent(aLayoutInflater, null, false);
    }

    @NonNull
    public static VolumeControlBinding inflateWithParent(@NonNull LayoutInflater aLayoutInflater,
            @Nullable ViewGroup aParent, boolean aAttachToParent) {
        // Inflated with attachToParent false so the parent only shapes layout params. Attaching
        // happens below and needs a non-null parent.
        View inflate = aLayoutInflater.inflate(Layout.volume_control, aParent, false);
        if (aAttachToParent) {
            aParent.addView(inflate);
        }
        // bind gets the same root whether it was attached or not.
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Same object as getRootLayout, typed as View for the ViewBinding interface.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
