/*
 * View binding for the square_puzzle layout. inflate loads it and hands the root to bind, which
 * finds a SquarePuzzleView and a nested RelativeLayout by ID and wraps them with the
 * RelativeLayout root. A lookup that comes back null stops the search and raises a
 * NullPointerException with that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torvaren.lib.collage.SquarePuzzleView;
import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SquarePuzzleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final SquarePuzzleView puzzleView;

    /**
     * Found under the secondaryView ID, the same ID ImagePairBinding expects on an ImageView; each
     * layout gives it its own view type.
     */
    @NonNull
    public final RelativeLayout layout;

    public SquarePuzzleBinding(@NonNull RelativeLayout rootLayout, @NonNull SquarePuzzleView puzzleView,
            @NonNull RelativeLayout layout) {
        this.rootLayout = rootLayout;
        this.puzzleView = puzzleView;
        this.layout = layout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SquarePuzzleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SquarePuzzleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Not attached during inflation; when attachToRoot is true the root is added to parent
        // afterward, which then must be non-null.
        View root = inflater.inflate(AppResources.Layout.square_puzzle, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SquarePuzzleBinding bind(@NonNull View rootView) {
        // Looks up each required child; on failure id holds the missing view's ID.
        int id;
        missingId: {
            // Setting id in the argument records which lookup failed if the break is taken.
            SquarePuzzleView puzzleView = (SquarePuzzleView) ViewBindings.findChildViewById(rootView, id = AppResources.Id.squarePuzzleView);
            if (puzzleView == null) {
                break missingId;
            }
            RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id = AppResources.Id.secondaryView);
            if (layout == null) {
                break missingId;
            }
            // Requires the layout's root element to be a RelativeLayout.
            return new SquarePuzzleBinding((RelativeLayout) rootView, puzzleView, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
