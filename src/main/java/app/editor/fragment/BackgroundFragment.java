/*
 * Shows a background panel with two modes: blur, whose strength comes from a seek bar, and a
 * custom image picked through a gallery fragment. onCreate reads the starting intensity from the
 * arguments, and initViews pushes it into the seek bar once the view exists. Seek bar moves, panel
 * clicks and gallery picks update intensity or type, and each is reported to the optional
 * listener. updateButtons redraws the panel from the current type after every mode change.
 */
package app.editor.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.binding.SeekBarPanelBinding;
import app.binding.adapters.ScaledBitmapLoader;
import app.gallery.GalleryFragment;

import com.torvaren.photosquare.model.BackgroundItem.TYPE;
import com.torvaren.photosquare.ui.activity.EditActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class BackgroundFragment extends Fragment
    implements GalleryFragment.OnGalleryResultListener {
  /**
   * Argument key for the starting intensity; onCreate reads it back whenever arguments exist,
   * replacing the default of 25.
   */
  public static final String INTENSITY_KEY = "EXTRA_INTENSITY";
  public SeekBarPanelBinding binding;
  public BackgroundListener listener = null;
  public int intensity = 25;
  /**
   * The selected mode; updateButtons uses it to set both panel alphas and the seek bar's
   * visibility.
   */
  public TYPE type = TYPE.BLUR;


  /**
   * Only intensity goes into the argument bundle; type is assigned directly on the new instance.
   */
  public static BackgroundFragment newInstance(int intensity,
      TYPE type) {
    BackgroundFragment fragment = new BackgroundFragment();
    Bundle args = new Bundle();
    args.putInt(INTENSITY_KEY, intensity);

    fragment.type = type;
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Returns this so it can be chained onto newInstance.
   */
  public BackgroundFragment setListener(BackgroundListener listener) {
    this.listener = listener;
    return this;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      intensity = getArguments().getInt(INTENSITY_KEY);
    }
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // initViews and updateButtons use binding, so they can only run after this view is created.
    binding = SeekBarPanelBinding.inflate(inflater,container,false);
    return binding.rootLayout;
  }

  @Override public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  /**
   * The gallery fragment opened by openImagePicker calls this back. If the uri is null or the
   * bitmap fails to load, type stays as it was and the listener is not called.
   */
  @Override public void onPhotoSelected(Uri uri) {
    if (uri == null) return;
    // The chosen image is loaded within a 1920 by 1920 pixel bound before it is passed on.
    Bitmap bitmap =
        new ScaledBitmapLoader(requireContext()).loadFittedBitmapFromUri(
            requireContext(), uri,
            1920, 1920);
    if (bitmap == null) return;
    type = TYPE.CUSTOM;
    updateButtons();
    // callBack the listener
    if (listener != null) listener.onCustomBitmapSet(bitmap);
  }

  @Override public void onCollageConfirmed(List<Uri> uris,
      List<Integer> counts, boolean single) {

  }

  @Override public void onCollageCancelled() {

  }

  @Override public void onCollagePhotoSelected(Uri uri, int i) {

  }

  private void initViews() {
    // Progress is set before the change listener is attached, so the initial value is not reported
    // back to the listener.
    binding.seekBar.setProgress(intensity);
    binding.seekBar.setOnSeekBarChangeListener(new
        SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // The fromUser flag is ignored, so every progress change is stored and forwarded.
            intensity = i;
            if (listener !=null )
              listener.onIntensityChanged(intensity);
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {
          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
          }
        });
    binding.rightPanel.setOnClickListener(this::onCustomClicked);
    binding.leftPanel.setOnClickListener(this::onBlurClicked);
    updateButtons();
  }

  public final void onCustomClicked(View view) {
    openImagePicker();
  }

  /**
   * Re-sends the stored intensity even though the seek bar has not moved. This is the only call
   * the listener receives when blur is chosen again.
   */
  public final void onBlurClicked(View view) {
    if (listener != null) listener.onIntensityChanged(intensity);
    type = TYPE.BLUR;
    updateButtons();
  }

  /**
   * Casts the host context to EditActivity, so this fragment must be attached to that activity or
   * a ClassCastException is thrown. It registers itself as the gallery's listener so that
   * onPhotoSelected receives the pick.
   */
  public final void openImagePicker() {
    Bundle args = new Bundle();
    args.putInt("EXTRA_TYPE", 22);
    ((EditActivity) requireContext()).addFragment(
        GalleryFragment.newInstance(
                args)
            .setListener(this));
  }

  /**
   * With BLUR, the left panel is fully opaque, the right one is at half alpha and the seek bar is
   * visible. With CUSTOM, the alphas swap and the seek bar is removed from the layout.
   */
  public final void updateButtons() {
    binding.leftPanel.setAlpha(type == TYPE.BLUR
        ? 1f : 0.5f);
    binding.rightPanel.setAlpha(type == TYPE.CUSTOM
        ? 1f : 0.5f);
    binding.seekBar.setVisibility(type == TYPE.BLUR
        ? View.VISIBLE
        : View.GONE);
  }

  public interface BackgroundListener {
    void onIntensityChanged(int intensity);

    void onCustomBitmapSet(Bitmap bitmap);
  }
}
