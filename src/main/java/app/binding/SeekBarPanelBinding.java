package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Holds the views of the seek_bar_panel layout. bind() throws instead of returning a binding with
 * a null child.
 */
public final class SeekBarPanelBinding implements b_2 {
    @o0_2
    public final ConstraintLayout rootLayout;

    @o0_2
    public final LinearLayout leftPanel;

    @o0_2
    public final LinearLayout rightPanel;

    @o0_2
    public final SeekBar seekBar;

    public SeekBarPanelBinding(@o0_2 ConstraintLayout rootLayout, @o0_2 LinearLayout leftPanel,
            @o0_2 LinearLayout rightPanel, @o0_2 SeekBar seekBar) {
        this.rootLayout = rootLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.seekBar = seekBar;
    }

    @o0_2
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @o0_2
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @o0_2
    public static SeekBarPanelBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static SeekBarPanelBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
            boolean attachToRoot) {
        // Inflated unattached so the parent only supplies layout params. attachToRoot true needs a
        // non-null parent for the addView call.
        View root = inflater.inflate(AppResources.Layout.seek_bar_panel, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static SeekBarPanelBinding bind(@o0_2 View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        missingId: {
            // Checked in the order leftPanel, rightPanel, seekBar. The ID of the first null result
            // is the one named in the exception.
            LinearLayout leftPanel = (LinearLayout) c_2.a(rootView, id = AppResources.Id.leftPanel);
            if (leftPanel == null) {
                break missingId;
            }
            LinearLayout rightPanel = (LinearLayout) c_2.a(rootView, id = AppResources.Id.rightPanel);
            if (rightPanel == null) {
                break missingId;
            }
            SeekBar seekBar = (SeekBar) c_2.a(rootView, id = AppResources.Id.seekBar);
            if (seekBar == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new SeekBarPanelBinding((ConstraintLayout) rootView, leftPanel, rightPanel, seekBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
