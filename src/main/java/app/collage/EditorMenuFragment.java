/*
 * Hosts an image editing menu and turns taps on the inflated layout into callbacks on
 * EditorMenuListener. onCreateView inflates the binding, and onViewCreated then wires each area of
 * the layout to one handler. Each handler forwards to the listener only when one is set, so taps
 * that come before setListener are dropped. The mapping runs photoView to close, contentLayout to
 * zoom, rotateButton to rotate, leftLayout to flip, rightLayout to crop, topLayout to save and
 * bottomLayout to mirror.
 */
package app.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PhotoGridItemBinding;

public class EditorMenuFragment extends Fragment {

    /**
     * The receiver of menu actions. Every handler checks it for null, so it can be set or replaced
     * at any time.
     */
    public EditorMenuListener listener = null;
    /**
     * Set in onCreateView. bindClickListeners reads it, so it needs the view to be created first.
     */
    public PhotoGridItemBinding binding;

    public interface EditorMenuListener {
        void onZoom();
        void onRotate();
        void onFlip();
        void onMirror();
        void onCrop();
        void onSave();
        void close();
    }

    /**
     * Returns this so that creating the fragment and setting the listener can be chained.
     */
    public EditorMenuFragment setListener(EditorMenuListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhotoGridItemBinding.inflate(inflater, container, false);
        View rootView = binding.rootLayout;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindClickListeners();
    }

    /**
     * Runs from onViewCreated, after the binding exists. Calling it earlier would fail on the null
     * binding.
     */
    public final void bindClickListeners() {
        binding.photoView.setOnClickListener(this::onResetClicked);
        binding.contentLayout.setOnClickListener(this::onZoomClicked);
        binding.rotateButton.setOnClickListener(this::onRotateClicked);
        binding.leftLayout.setOnClickListener(this::onFlipClicked);
        binding.rightLayout.setOnClickListener(this::onCropClicked);
        binding.topLayout.setOnClickListener(this::onSaveClicked);
        binding.bottomLayout.setOnClickListener(this::onMirrorClicked);
    }

    public final void onZoomClicked(View view) {
        if (listener != null) {
            listener.onZoom();
        }
    }

    /**
     * Bound to photoView, and it calls close rather than a reset callback.
     */
    public final void onResetClicked(View view) {
        if (listener != null) {
            listener.close();
        }
    }

    public final void onRotateClicked(View view) {
        if (listener != null) {
            listener.onRotate();
        }
    }

    public final void onFlipClicked(View view) {
        if (listener != null) {
            listener.onFlip();
        }
    }

    public final void onMirrorClicked(View view) {
        if (listener != null) {
            listener.onMirror();
        }
    }

    public final void onCropClicked(View view) {
        if (listener != null) {
            listener.onCrop();
        }
    }

    public final void onSaveClicked(View view) {
        if (listener != null) {
            listener.onSave();
        }
    }

}
