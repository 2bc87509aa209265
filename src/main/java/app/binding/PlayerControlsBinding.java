package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.AppResources;

import g7.b_2;
import g7.c_2;

/**
 * Binding for player_controls. The root must be a RelativeLayout and all eight child views must be
 * present.
 */
public final class PlayerControlsBinding implements b_2 {
    @f.o0_2
    public final RelativeLayout rootLayout;

    @f.o0_2
    public final ImageView playButton;

    @f.o0_2
    public final ImageView previousButton;

    @f.o0_2
    public final ImageView nextButton;

    @f.o0_2
    public final RelativeLayout leftPanel;

    @f.o0_2
    public final RelativeLayout rightPanel;

    @f.o0_2
    public final RecyclerView playlistView;

    @f.o0_2
    public final RecyclerView queueView;

    @f.o0_2
    public final SeekBar progressBar;

    public PlayerControlsBinding(@f.o0_2 RelativeLayout rootLayout,
            @f.o0_2 ImageView playButton,
            @f.o0_2 ImageView previousButton,
            @f.o0_2 ImageView nextButton,
            @f.o0_2 RelativeLayout leftPanel,
            @f.o0_2 RelativeLayout rightPanel,
            @f.o0_2 RecyclerView playlistView,
            @f.o0_2 RecyclerView queueView,
            @f.o0_2 SeekBar progressBar) {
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

    @f.o0_2
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @f.o0_2
    public View getRoot() {
        return rootLayout;
    }

    @f.o0_2
    public static PlayerControlsBinding inflate(@f.o0_2 LayoutInflater inflater) {
        // With no parent, the root gets no layout params until a container adds it.
        return inflate(inflater, null, false);
    }

    @f.o0_2
    public static PlayerControlsBinding inflate(@f.o0_2 LayoutInflater inflater,
            @f.q0_2 ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here, and attaching happens once, below.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(AppResources.Layout2.player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @f.o0_2
    public static PlayerControlsBinding bind(@f.o0_2 View rootView) {
        int id;
        // Checks run in field order. The first null breaks out with id still set to that view's
        // id, so the message names only the first missing view, even if several are absent.
        missingId: {
            id = AppResources.Id.play_button;
            ImageView playButton = (ImageView) c_2.a(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = AppResources.Id.previous_button;
            ImageView previousButton = (ImageView) c_2.a(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = AppResources.Id.next_button;
            ImageView nextButton = (ImageView) c_2.a(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = AppResources.Id.left_panel;
            RelativeLayout leftPanel = (RelativeLayout) c_2.a(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = AppResources.Id.right_panel;
            RelativeLayout rightPanel = (RelativeLayout) c_2.a(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = AppResources.Id.playlist_view;
            RecyclerView playlistView = (RecyclerView) c_2.a(rootView, id);
            if (playlistView == null) {
                break missingId;
            }

            id = AppResources.Id.queue_view;
            RecyclerView queueView = (RecyclerView) c_2.a(rootView, id);
            if (queueView == null) {
                break missingId;
            }

            id = AppResources.Id.progress_bar;
            SeekBar progressBar = (SeekBar) c_2.a(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, and only after
            // all children were found.
            return new PlayerControlsBinding((RelativeLayout) rootView, playButton, previousButton,
                    nextButton, leftPanel, rightPanel, playlistView, queueView, progressBar);
        }
        // getResourceName gives the full resource name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
