/*
 * View binding for the player_controls layout, built on a RelativeLayout root with three image
 * views, two nested RelativeLayout panels, two RecyclerViews and a SeekBar. inflate produces the
 * tree and delegates to bind, which looks up the eight children in a fixed order and constructs
 * the holder only when every lookup succeeds. A missing child ends the search and raises a
 * NullPointerException carrying the resource name of that ID, so no partly filled binding is
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PlayerControlsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final ImageView previousButton;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final RecyclerView playlistView;

    @NonNull
    public final RecyclerView queueView;

    @NonNull
    public final SeekBar progressBar;

    public PlayerControlsBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView playButton,
            @NonNull ImageView previousButton,
            @NonNull ImageView nextButton,
            @NonNull RelativeLayout leftPanel,
            @NonNull RelativeLayout rightPanel,
            @NonNull RecyclerView playlistView,
            @NonNull RecyclerView queueView,
            @NonNull SeekBar progressBar) {
        this.rootLayout = rootLayout;
        this.playButton = playButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.playlistView = playlistView;
        this.queueView = queueView;
        this.progressBar = progressBar;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Same object as getRootLayout, widened to View as ViewBinding requires.
        return rootLayout;
    }

    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the controls root rather than the parent, which
        // is the view bind must receive. The optional addView afterwards needs a non-null parent,
        // or it throws a NullPointerException.
        View root = inflater.inflate(AppResources.Layout2.player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerControlsBinding bind(@NonNull View rootView) {
        int id;
        // Before each findChildViewById call, id is set to the ID being sought, so a break leaves
        // it naming the missing view. For example, if only progress_bar's view is absent, all
        // seven earlier checks pass and the message carries the resource name of that ID.
        missingId: {
            id = AppResources.Id.play_button;
            ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = AppResources.Id.previous_button;
            ImageView previousButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = AppResources.Id.next_button;
            ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = AppResources.Id.left_panel;
            RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = AppResources.Id.right_panel;
            RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = AppResources.Id.playlist_view;
            RecyclerView playlistView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (playlistView == null) {
                break missingId;
            }

            id = AppResources.Id.queue_view;
            RecyclerView queueView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (queueView == null) {
                break missingId;
            }

            id = AppResources.Id.progress_bar;
            SeekBar progressBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException if bind is handed a
            // view of another type.
            return new PlayerControlsBinding((RelativeLayout) rootView, playButton, previousButton,
                    nextButton, leftPanel, rightPanel, playlistView, queueView, progressBar);
        }
        // Reached only after a break; getResourceName throws Resources.NotFoundException instead
        // if the ID has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
