/*
 * Binds a text editor layout with a RelativeLayout root. inflate builds the tree, adds it to a
 * parent if asked and passes it to bind. bind looks up the top bar, the bottom bar, the text input
 * and a content container by id, throws a NullPointerException naming the first id it cannot find,
 * and otherwise builds the binding from them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextEditorBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat topBar;

    @NonNull
    public final LinearLayoutCompat bottomBar;

    @NonNull
    public final EditText textInput;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * The two bars share a type, so swapping them at a call site compiles but binds them the wrong
     * way round.
     */
    public TextEditorBinding(@NonNull final RelativeLayout rootLayout,
                             @NonNull final LinearLayoutCompat topBar,
                             @NonNull final LinearLayoutCompat bottomBar,
                             @NonNull final EditText textInput,
                             @NonNull final RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.textInput = textInput;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextEditorBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextEditorBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup parent,
                                            final boolean attachToParent) {
        // Layout params come from parent, but the view is attached only by the explicit addView
        // below.
        final View root = inflater.inflate(com.torvaren.photosquare.R.layout.text_editor, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each id before the next lookup, so only the first missing view is reported.
     */
    @NonNull
    public static TextEditorBinding bind(@NonNull final View rootView) {
        final int topBarId = com.torvaren.photosquare.R.id.top_bar;
        final LinearLayoutCompat topBar = ViewBindings.findChildViewById(rootView, topBarId);
        if (topBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(topBarId));
        }
        final int bottomBarId = com.torvaren.photosquare.R.id.bottom_bar;
        final LinearLayoutCompat bottomBar = ViewBindings.findChildViewById(rootView, bottomBarId);
        if (bottomBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(bottomBarId));
        }
        final int textInputId = com.torvaren.photosquare.R.id.text_input;
        final EditText textInput = ViewBindings.findChildViewById(rootView, textInputId);
        if (textInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(textInputId));
        }
        // This contentLayout is found by the content_layout id, the same id name
        // EraserPanelBinding reads for its gridLayout.
        final int contentLayoutId = com.torvaren.photosquare.R.id.content_layout;
        final RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, contentLayoutId);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(contentLayoutId));
        }
        // rootView must be a RelativeLayout; the cast runs only after all four children were
        // found.
        return new TextEditorBinding((RelativeLayout) rootView, topBar, bottomBar, textInput, contentLayout);
    }
}
