/*
 * View binding for the seek_bar_panel layout: a ConstraintLayout root with a left and a right
 * LinearLayout and a SeekBar. inflate loads the layout with attaching off, then, if asked, adds
 * the root to the parent itself before passing it to bind. bind resolves the three children by ID.
 * It either returns the binding or throws a NullPointerException carrying the resource name of the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeekBarPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final SeekBar seekBar;

    public SeekBarPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel, @NonNull SeekBar seekBar) {
        this.rootLayout = rootLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.seekBar = seekBar;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SeekBarPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeekBarPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // parent must be non-null when attachToRoot is true, because addView is called on it
        // directly.
        View root = inflater.inflate(AppResources.Layout.seek_bar_panel, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekBarPanelBinding bind(@NonNull View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        // A break leaves this block early and falls through to the exception; a full set of views
        // returns from within it.
        missingId: {
            LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id = AppResources.Id.leftPanel);
            if (leftPanel == null) {
                break missingId;
            }
            LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id = AppResources.Id.rightPanel);
            if (rightPanel == null) {
                break missingId;
            }
            // Each cast assumes the ID belongs to a view of that type, otherwise a
            // ClassCastException is thrown.
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id = AppResources.Id.seekBar);
            if (seekBar == null) {
                break missingId;
            }
            return new SeekBarPanelBinding((ConstraintLayout) rootView, leftPanel, rightPanel, seekBar);
        }
        // Resolved only on failure, from the id set by the last lookup attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
