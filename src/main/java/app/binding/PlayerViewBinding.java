/*
 * Collects typed references to the player_view layout. It holds three ImageViews, a LinearLayout
 * container, a RelativeLayout container, two RecyclerViews, a SeekBar and two TextViews. inflate
 * creates the view tree and passes its root to bind. bind looks up the ten required children in
 * field order, throws at the first one missing, then casts the root and hands everything to the
 * constructor. The holder only stores these references; it sets no listeners, adapters or values
 * on them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

public final class PlayerViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView mainButton;

    @NonNull
    public final ImageView previousButton;

    @NonNull
    public final ImageView nextButton;

    /**
     * progressContainer is a LinearLayout and playlistContainer is a RelativeLayout; bind assigns
     * each lookup to these declared types, so changing a container's element type in the layout
     * means changing the field type too.
     */
    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final RelativeLayout playlistContainer;

    /**
     * There are two separate RecyclerView fields, looked up under playlist_view and queue_view;
     * the caller must give each its own adapter and layout manager before it shows any items.
     */
    @NonNull
    public final RecyclerView playlistView;

    @NonNull
    public final RecyclerView queueView;

    /**
     * Found under seek_bar; the binding attaches no change listener to it.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView elapsedText;

    @NonNull
    public final TextView durationText;



    /**
     * Stores the eleven views as given, in the same order as the argument list in bind. Several
     * neighbours share a type (three ImageViews, two RecyclerViews and two TextViews), so a swap
     * would still compile.
     */
    public PlayerViewBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageView mainButton,
        @NonNull ImageView previousButton,
        @NonNull ImageView nextButton,
        @NonNull LinearLayout progressContainer,
        @NonNull RelativeLayout playlistContainer,
        @NonNull RecyclerView playlistView,
        @NonNull RecyclerView queueView,
        @NonNull SeekBar seekBar,
        @NonNull TextView elapsedText,
        @NonNull TextView durationText
    ) {
        this.root = root;
        this.mainButton = mainButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.progressContainer = progressContainer;
        this.playlistContainer = playlistContainer;
        this.playlistView = playlistView;
        this.queueView = queueView;
        this.seekBar = seekBar;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
    }

    /**
     * Typed form of getRoot, returning the same ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches here, so result is the layout root that bind expects; when
        // attachToParent is true, parent must be non-null.
        View result = inflater.inflate(R.layout.player_view, parent, false);
        if (attachToParent) {
            parent.addView(result);
        }
        return bind(result);
    }

    @NonNull
    public static PlayerViewBinding bind(@NonNull View view) {
        int id;
        // Lookups follow field order. For example, if both next_button and seek_bar are absent,
        // only next_button is reported, because the throw leaves bind at the first gap.
        id = R.id.main_button;
        ImageView mainButton = ViewBindings.findChildViewById(view, id);
        if (mainButton == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.previous_button;
        ImageView previousButton = ViewBindings.findChildViewById(view, id);
        if (previousButton == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.next_button;
        ImageView nextButton = ViewBindings.findChildViewById(view, id);
        if (nextButton == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.progress_container;
        LinearLayout progressContainer = ViewBindings.findChildViewById(view, id);
        if (progressContainer == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.playlist_container;
        RelativeLayout playlistContainer = ViewBindings.findChildViewById(view, id);
        if (playlistContainer == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.playlist_view;
        // The explicit cast matches what the other lookups do implicitly; a view under
        // playlist_view that is not a RecyclerView throws ClassCastException.
        androidx.recyclerview.widget.RecyclerView playlistView = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(view,
            id
        );
        if (playlistView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.queue_view;
        androidx.recyclerview.widget.RecyclerView queueView = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(view,
            id
        );
        if (queueView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.seek_bar;
        SeekBar seekBar = ViewBindings.findChildViewById(view, id);
        if (seekBar == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = R.id.elapsed_text;
        TextView elapsedText = ViewBindings.findChildViewById(view, id);
        if (elapsedText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // durationText is the last child checked, so passing this check means all ten children
        // were found.
        id = R.id.duration_text;
        TextView durationText = ViewBindings.findChildViewById(view, id);
        if (durationText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root cast comes after the child checks, so a missing child is reported before a
        // wrong root type.
        ConstraintLayout root = (ConstraintLayout) view;

        return new PlayerViewBinding(
            root,
            mainButton,
            previousButton,
            nextButton,
            progressContainer,
            playlistContainer,
            playlistView,
            queueView,
            seekBar,
            elapsedText,
            durationText
        );

        
    }

    
}
