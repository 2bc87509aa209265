package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.AppResources;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Holds the views of the recycler_panel2 layout. bind() throws instead of returning a binding with
 * a null child.
 */
public final class RecyclerPanelBinding2 implements b_2 {
    @o0_2
    public final RelativeLayout rootLayout;

    @o0_2
    public final ImageView thumbnail;

    @o0_2
    public final RelativeLayout panel;

    @o0_2
    public final RecyclerView recyclerView;

    public RecyclerPanelBinding2(@o0_2 RelativeLayout rootLayout, @o0_2 ImageView thumbnail,
            @o0_2 RelativeLayout panel, @o0_2 RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.panel = panel;
        this.recyclerView = recyclerView;
    }

    @o0_2
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @o0_2
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @o0_2
    public static RecyclerPanelBinding2 inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static RecyclerPanelBinding2 inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
            boolean attachToRoot) {
        // Inflated unattached so the parent only supplies layout params. attachToRoot true needs a
        // non-null parent, because addView is then called on it.
        View root = inflater.inflate(AppResources.Layout.recycler_panel2, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static RecyclerPanelBinding2 bind(@o0_2 View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        missingId: {
            // Checked in the order thumbnail, panel, recyclerView. The ID of the first null result
            // is the one named in the exception.
            ImageView thumbnail = (ImageView) c_2.a(rootView, id = AppResources.Id.thumbnail);
            if (thumbnail == null) {
                break missingId;
            }
            RelativeLayout panel = (RelativeLayout) c_2.a(rootView, id = AppResources.Id.panel);
            if (panel == null) {
                break missingId;
            }
            RecyclerView recyclerView = (RecyclerView) c_2.a(rootView, id = AppResources.Id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new RecyclerPanelBinding2((RelativeLayout) rootView, thumbnail, panel, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
