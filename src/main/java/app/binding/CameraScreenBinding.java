/*
 * Holds typed references to the views of the camera_screen layout so callers can reach them
 * without repeated lookups. inflate builds the layout from an inflater, optionally adds it to a
 * parent, and hands the root to bind. bind finds each required view under that root in a fixed
 * order and throws on the first one absent. It wraps four included sections in their own binding
 * types and passes everything to the constructor. The constructor also fills six alias fields with
 * instances already found and fetches two more views straight from the root layout. All fields are
 * final, so one binding always reflects a single inflated view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot without
 * knowing the concrete layout.
 */
public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final ImageFilterView filterView;

  @NonNull
  public final ImageView shutterButton;

  @NonNull
  public final ImageView timerButton;

  @NonNull
  public final ImageView gridButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView zoomButton;

  @NonNull
  public final ImageView levelButton;

  @NonNull
  public final ImageView histogramButton;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ConstraintLayout controlsLayout;

  /**
   * Built by OverlayBinding.bind from the view found under the overlay id.
   */
  @NonNull
  public final OverlayBinding overlayBinding;

  /**
   * Built by PhotoGridBinding.bind from the view found under the photo_grid id.
   */
  @NonNull
  public final PhotoGridBinding controlsBinding;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final LinearLayout modeBar;

  /**
   * Found under the panel_layout id, and later aliased as panelContainer.
   */
  @NonNull
  public final ConstraintLayout optionsLayout;

  /**
   * Built by BottomBarBinding.bind from the view found under the bottom_controls id.
   */
  @NonNull
  public final BottomBarBinding bottomBarBinding;

  /**
   * Built by SearchBarBinding.bind from the view found under the search_bar id, and later aliased
   * as editBinding.
   */
  @NonNull
  public final SearchBarBinding shutterBinding;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout hintFrame;

  /** The names the camera's code gives some of the views above. */
  @NonNull
  public final FrameLayout templateCustomView1;

  /**
   * Not looked up on its own: the constructor sets it to the same FrameLayout as hintFrame, so
   * both fields always refer to one view.
   */
  @NonNull
  public final FrameLayout cameraContainer;

  /**
   * Set in the constructor to the same SearchBarBinding object as shutterBinding, so either field
   * reaches the same nested views.
   */
  @NonNull
  public final SearchBarBinding editBinding;

  /**
   * Set in the constructor to the same LinearLayout as topBar; changing visibility or content
   * through one shows through the other.
   */
  @NonNull
  public final LinearLayout noticeView;

  /**
   * Set in the constructor to the same ImageFilterView as filterView, not to a separately found
   * view.
   */
  @NonNull
  public final ImageFilterView thumbnailView;

  /**
   * Set in the constructor to the same ConstraintLayout as optionsLayout, the view found under
   * panel_layout.
   */
  @NonNull
  public final ConstraintLayout panelContainer;

  /** The captured photo, shown over the preview. */
  @NonNull
  public final ImageView imgCaptured;

  /** The bottom ad slot. */
  @NonNull
  public final FrameLayout adView;

  /**
   * Stores each argument in its matching field and does no lookups except for the last two fields.
   * Those two are searched for under rootLayout, so a caller building the binding directly should
   * pass the root of the tree that holds them.
   */
  public CameraScreenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView titleText, @NonNull View divider,
      @NonNull AppCompatTextView subtitleText, @NonNull ImageView closeButton,
      @NonNull PreviewView cameraPreview, @NonNull ImageView flashButton,
      @NonNull ImageView switchCameraButton, @NonNull ImageView galleryButton,
      @NonNull ImageFilterView filterView, @NonNull ImageView shutterButton,
      @NonNull ImageView timerButton, @NonNull ImageView gridButton,
      @NonNull ImageView settingsButton, @NonNull ImageView zoomButton,
      @NonNull ImageView levelButton, @NonNull ImageView histogramButton,
      @NonNull FrameLayout previewFrame, @NonNull ConstraintLayout controlsLayout,
      @NonNull OverlayBinding overlayBinding, @NonNull PhotoGridBinding controlsBinding,
      @NonNull LinearLayout topBar, @NonNull RelativeLayout bottomBar,
      @NonNull LinearLayout modeBar, @NonNull ConstraintLayout optionsLayout,
      @NonNull BottomBarBinding bottomBarBinding, @NonNull SearchBarBinding shutterBinding,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull FrameLayout overlayFrame, @NonNull TextView statusText,
      @NonNull FrameLayout hintFrame) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.closeButton = closeButton;
    this.cameraPreview = cameraPreview;
    this.flashButton = flashButton;
    this.switchCameraButton = switchCameraButton;
    this.galleryButton = galleryButton;
    this.filterView = filterView;
    this.shutterButton = shutterButton;
    this.timerButton = timerButton;
    this.gridButton = gridButton;
    this.settingsButton = settingsButton;
    this.zoomButton = zoomButton;
    this.levelButton = levelButton;
    this.histogramButton = histogramButton;
    this.previewFrame = previewFrame;
    this.controlsLayout = controlsLayout;
    this.overlayBinding = overlayBinding;
    this.controlsBinding = controlsBinding;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.modeBar = modeBar;
    this.optionsLayout = optionsLayout;
    this.bottomBarBinding = bottomBarBinding;
    this.shutterBinding = shutterBinding;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.overlayFrame = overlayFrame;
    this.statusText = statusText;
    this.hintFrame = hintFrame;
    // The alias fields are filled after their originals, each pointing at an instance already
    // stored above. No extra lookup happens, and any change made through an alias shows through
    // its original.
    this.templateCustomView1 = overlayFrame;
    this.cameraContainer = hintFrame;
    this.editBinding = shutterBinding;
    this.noticeView = topBar;
    this.thumbnailView = filterView;
    this.panelContainer = optionsLayout;
    // Fetched here with findViewById on the root layout using R ids instead of AppResources ids,
    // rather than being found and passed in by bind like the other views.
    this.imgCaptured = rootLayout.findViewById(R.id.img_captured);
    this.adView = rootLayout.findViewById(R.id.ad_view);
  }

  /**
   * Returns the same object as getRoot; both expose the root ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which holds because bind casts the
   * root to that type before constructing the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root by hand; passing parent still lets the
   * inflater build layout params that suit it. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.camera_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views one by one in the order below and stops at the first one missing. It
   * throws a NullPointerException whose message ends with that id's full resource name, in the
   * package:type/entry form returned by getResourceName. For example, a tree without flash_button
   * fails only after the seven earlier views are found, and the views after it are never checked.
   * Each lookup result is assigned to a concretely typed local, so a view of another class under
   * an id throws ClassCastException.
   */
  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    int frameLayoutId = AppResources.Id.camera_frame;
    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, frameLayoutId);
    if (frameLayout == null) {
      // getResourceName is called only on the failure path, to turn the numeric id into a readable
      // name for the message.
      String resourceName = rootView.getResources().getResourceName(frameLayoutId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int progressBarId = AppResources.Id.progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, progressBarId);
    if (progressBar == null) {
      String resourceName = rootView.getResources().getResourceName(progressBarId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int titleTextId = AppResources.Id.title_text;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, titleTextId);
    if (titleText == null) {
      String resourceName = rootView.getResources().getResourceName(titleTextId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int dividerId = AppResources.Id.divider;
    View divider = ViewBindings.findChildViewById(rootView, dividerId);
    if (divider == null) {
      String resourceName = rootView.getResources().getResourceName(dividerId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int subtitleTextId = AppResources.Id.subtitle_text;
    AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, subtitleTextId);
    if (subtitleText == null) {
      String resourceName = rootView.getResources().getResourceName(subtitleTextId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int closeButtonId = AppResources.Id.close_button;
    ImageView closeButton = ViewBindings.findChildViewById(rootView, closeButtonId);
    if (closeButton == null) {
      String resourceName = rootView.getResources().getResourceName(closeButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int cameraPreviewId = AppResources.Id.camera_preview;
    PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, cameraPreviewId);
    if (cameraPreview == null) {
      String resourceName = rootView.getResources().getResourceName(cameraPreviewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int flashButtonId = AppResources.Id.flash_button;
    ImageView flashButton = ViewBindings.findChildViewById(rootView, flashButtonId);
    if (flashButton == null) {
      String resourceName = rootView.getResources().getResourceName(flashButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int switchCameraButtonId = AppResources.Id.switch_camera_button;
    ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, switchCameraButtonId);
    if (switchCameraButton == null) {
      String resourceName = rootView.getResources().getResourceName(switchCameraButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int galleryButtonId = AppResources.Id.gallery_button;
    ImageView galleryButton = ViewBindings.findChildViewById(rootView, galleryButtonId);
    if (galleryButton == null) {
      String resourceName = rootView.getResources().getResourceName(galleryButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int filterViewId = AppResources.Id.filter_view;
    ImageFilterView filterView = ViewBindings.findChildViewById(rootView, filterViewId);
    if (filterView == null) {
      String resourceName = rootView.getResources().getResourceName(filterViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int shutterButtonId = AppResources.Id.shutter_button;
    ImageView shutterButton = ViewBindings.findChildViewById(rootView, shutterButtonId);
    if (shutterButton == null) {
      String resourceName = rootView.getResources().getResourceName(shutterButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int timerButtonId = AppResources.Id.timer_button;
    ImageView timerButton = ViewBindings.findChildViewById(rootView, timerButtonId);
    if (timerButton == null) {
      String resourceName = rootView.getResources().getResourceName(timerButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int gridButtonId = AppResources.Id.grid_button;
    ImageView gridButton = ViewBindings.findChildViewById(rootView, gridButtonId);
    if (gridButton == null) {
      String resourceName = rootView.getResources().getResourceName(gridButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int settingsButtonId = AppResources.Id.settings_button;
    ImageView settingsButton = ViewBindings.findChildViewById(rootView, settingsButtonId);
    if (settingsButton == null) {
      String resourceName = rootView.getResources().getResourceName(settingsButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int zoomButtonId = AppResources.Id.zoom_button;
    ImageView zoomButton = ViewBindings.findChildViewById(rootView, zoomButtonId);
    if (zoomButton == null) {
      String resourceName = rootView.getResources().getResourceName(zoomButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int levelButtonId = AppResources.Id.level_button;
    ImageView levelButton = ViewBindings.findChildViewById(rootView, levelButtonId);
    if (levelButton == null) {
      String resourceName = rootView.getResources().getResourceName(levelButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int histogramButtonId = AppResources.Id.histogram_button;
    ImageView histogramButton = ViewBindings.findChildViewById(rootView, histogramButtonId);
    if (histogramButton == null) {
      String resourceName = rootView.getResources().getResourceName(histogramButtonId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int previewFrameId = AppResources.Id.preview_frame;
    FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, previewFrameId);
    if (previewFrame == null) {
      String resourceName = rootView.getResources().getResourceName(previewFrameId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int controlsLayoutId = AppResources.Id.controls_layout;
    ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, controlsLayoutId);
    if (controlsLayout == null) {
      String resourceName = rootView.getResources().getResourceName(controlsLayoutId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // An included section is fetched as a plain View, because its binding class, not this one,
    // knows its inner views; the View is then handed to OverlayBinding.bind.
    View overlayView = ViewBindings.findChildViewById(rootView, AppResources.Id.overlay);
    if (overlayView == null) {
      String resourceName = rootView.getResources().getResourceName(AppResources.Id.overlay);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    OverlayBinding overlayBinding = OverlayBinding.bind(overlayView);

    // The photo_grid view is wrapped in a PhotoGridBinding and stored as controlsBinding.
    View controlsView = ViewBindings.findChildViewById(rootView, AppResources.Id.photo_grid);
    if (controlsView == null) {
      String resourceName = rootView.getResources().getResourceName(AppResources.Id.photo_grid);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    PhotoGridBinding controlsBinding = PhotoGridBinding.bind(controlsView);

    int topBarId = AppResources.Id.top_bar;
    LinearLayout topBar = ViewBindings.findChildViewById(rootView, topBarId);
    if (topBar == null) {
      String resourceName = rootView.getResources().getResourceName(topBarId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int bottomBarId = AppResources.Id.bottom_bar;
    RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, bottomBarId);
    if (bottomBar == null) {
      String resourceName = rootView.getResources().getResourceName(bottomBarId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int modeBarId = AppResources.Id.mode_bar;
    LinearLayout modeBar = ViewBindings.findChildViewById(rootView, modeBarId);
    if (modeBar == null) {
      String resourceName = rootView.getResources().getResourceName(modeBarId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // optionsLayout is found under panel_layout, the same id name RecyclerLayoutBinding binds as a
    // RelativeLayout; here the view under it must be a ConstraintLayout.
    int optionsLayoutId = AppResources.Id.panel_layout;
    ConstraintLayout optionsLayout = ViewBindings.findChildViewById(rootView, optionsLayoutId);
    if (optionsLayout == null) {
      String resourceName = rootView.getResources().getResourceName(optionsLayoutId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The bottom_controls view is wrapped in a BottomBarBinding and stored as bottomBarBinding.
    View bottomBarView = ViewBindings.findChildViewById(rootView, AppResources.Id.bottom_controls);
    if (bottomBarView == null) {
      String resourceName = rootView.getResources().getResourceName(AppResources.Id.bottom_controls);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    BottomBarBinding bottomBarBinding = BottomBarBinding.bind(bottomBarView);

    // The search_bar view is wrapped in a SearchBarBinding, stored as shutterBinding and later
    // aliased as editBinding by the constructor.
    View shutterView = ViewBindings.findChildViewById(rootView, AppResources.Id.search_bar);
    if (shutterView == null) {
      String resourceName = rootView.getResources().getResourceName(AppResources.Id.search_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    SearchBarBinding shutterBinding = SearchBarBinding.bind(shutterView);

    int leftPanelId = AppResources.Id.left_panel;
    LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, leftPanelId);
    if (leftPanel == null) {
      String resourceName = rootView.getResources().getResourceName(leftPanelId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int rightPanelId = AppResources.Id.right_panel;
    LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, rightPanelId);
    if (rightPanel == null) {
      String resourceName = rootView.getResources().getResourceName(rightPanelId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int overlayFrameId = AppResources.Id.overlay_frame;
    FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, overlayFrameId);
    if (overlayFrame == null) {
      String resourceName = rootView.getResources().getResourceName(overlayFrameId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int statusTextId = AppResources.Id.status_text;
    TextView statusText = ViewBindings.findChildViewById(rootView, statusTextId);
    if (statusText == null) {
      String resourceName = rootView.getResources().getResourceName(statusTextId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    int hintFrameId = AppResources.Id.hint_frame;
    FrameLayout hintFrame = ViewBindings.findChildViewById(rootView, hintFrameId);
    if (hintFrame == null) {
      String resourceName = rootView.getResources().getResourceName(hintFrameId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root is cast to ConstraintLayout only here, after every lookup has passed, so a missing
    // view is reported before a wrong root type. Arguments are passed by position, so their order
    // must match the constructor's parameter list exactly; swapping two views of the same type
    // would compile silently.
    return new CameraScreenBinding((ConstraintLayout) rootView, frameLayout, progressBar, titleText,
        divider, subtitleText, closeButton, cameraPreview, flashButton, switchCameraButton,
        galleryButton, filterView, shutterButton, timerButton, gridButton, settingsButton,
        zoomButton, levelButton, histogramButton, previewFrame, controlsLayout, overlayBinding,
        controlsBinding, topBar, bottomBar, modeBar, optionsLayout, bottomBarBinding, shutterBinding,
        leftPanel, rightPanel, overlayFrame, statusText, hintFrame);
  }
}
