package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torvaren.lib.collage.SquarePuzzleView;
import com.torvaren.photosquare.AppResources;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Holds the views of the square_puzzle layout. bind() throws instead of returning a binding with a
 * null child.
 */
public final class SquarePuzzleBinding implements b_2 {
    @o0_2
    public final RelativeLayout rootLayout;

    @o0_2
    public final SquarePuzzleView puzzleView;

    @o0_2
    public final RelativeLayout layout;

    public SquarePuzzleBinding(@o0_2 RelativeLayout rootLayout, @o0_2 SquarePuzzleView puzzleView,
            @o0_2 RelativeLayout layout) {
        this.rootLayout = rootLayout;
        this.puzzleView = puzzleView;
        this.layout = layout;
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
    public static SquarePuzzleBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @o0_2
    public static SquarePuzzleBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
            boolean attachToRoot) {
        // The view is inflated unattached, so the parent only supplies layout params. attachToRoot
        // true needs a non-null parent, because addView is then called on it.
        View root = inflater.inflate(AppResources.Layout.square_puzzle, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @o0_2
    public static SquarePuzzleBinding bind(@o0_2 View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        missingId: {
            // Lookup order decides which ID the exception names when several are null: the first
            // one.
            SquarePuzzleView puzzleView = (SquarePuzzleView) c_2.a(rootView, id = AppResources.Id.squarePuzzleView);
            if (puzzleView == null) {
                break missingId;
            }
            RelativeLayout layout = (RelativeLayout) c_2.a(rootView, id = AppResources.Id.secondaryView);
            if (layout == null) {
                break missingId;
            }
            // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
            return new SquarePuzzleBinding((RelativeLayout) rootView, puzzleView, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
