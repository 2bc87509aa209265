/*
 * Shows one image, loaded with Glide from a content Uri or else from a file path passed in the
 * arguments bundle, and pops itself off the EditActivity stack when imageView is tapped.
 */
package app.adjust;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.torvaren.photosquare.ui.activity.EditActivity;

import app.binding.PhotoViewBinding;
import app.gallery2.InitFragment;

public class PreviewFragment extends InitFragment {
    public static final String KEY_URI= "EXTRA_URI";
    public static final String KEY_PATH = "EXTRA_PATH";
    public PhotoViewBinding binding;
    public Uri uri = null;
    public String path = "";
    /**
     * The host must be EditActivity; any other activity makes the cast throw ClassCastException.
     */
    private void onBackClick(View view) {
        ((EditActivity) requireActivity()).popCurrentFragment();
    }

    /**
     * The Uri is stored only when non-null, so onCreate reads null for it; the path is always
     * stored.
     */
    public static PreviewFragment newInstance(Uri uri, String path) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        if (uri != null) {
            args.putParcelable(KEY_URI, uri);
        }
        args.putString(KEY_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.uri = getArguments().getParcelable(KEY_URI);
            this.path = getArguments().getString(KEY_PATH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhotoViewBinding.inflate(inflater, container,false);
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadImage();
    }

    private void loadImage() {
        try {
            // The Uri wins over the path, and with both null the view stays empty. A Glide
            // exception is printed and the back click is still bound afterwards.
            if (uri != null) {
                Glide.with(this).load(uri).into(binding.photoView);
            } else if (path != null) {
                Glide.with(this).load(path).into(binding.photoView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.imageView.setOnClickListener(this::onBackClick);
    }
}
