/*
 * Runs the square-photo editor screen. It loads the image from the URI argument on a background
 * thread, sizes a canvas to the chosen aspect ratio, and lets child panels change the ratio,
 * background, filter, adjustments, stickers and text. Panels go into one container of the child
 * fragment manager, each on a back-stack entry tagged with its class name, and report back through
 * the listener interfaces implemented here. Preview callbacks draw on squareView at once, while
 * apply callbacks record the choice in fields or backgroundItem and then close the panel. The
 * three bitmaps, the canvas size and isDirty are shared by all these paths, and saving needs
 * storage permission before it renders the canvas and stickers into one bitmap.
 */
package app.editor;

import app.adjust.AdjustFragment;
import app.adjust.BlankFragment;
import app.adjust.FilterEditFragment;
import app.adjust.SaveFragment;
import app.binding.EditorBinding2;
import app.binding.adapters.AdjustDefaults;
import app.binding.adapters.AdManager;
import app.binding.adapters.AppItems;
import app.binding.adapters.Backgrounds;
import app.binding.adapters.BlurUtil;
import app.binding.adapters.EventTracker;
import app.binding.adapters.PermissionHelper;
import app.binding.adapters.RemoteConfigHelper;
import app.binding.adapters.ScaledBitmapLoader;
import dialogs.ExitConfirmDialog;
import app.editor.fragment.BackgroundEditFragment;
import app.gallery2.InitFragment;
import app.photo.AdjustTask;
import app.sticker.ui.StickerCategoryFragment;
import textsticker.DeleteIconEvent;
import textsticker.DrawableSticker;
import textsticker.StickerIcon;
import textsticker.ZoomIconAction;
import app.textsticker.TextSticker;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.torvaren.lib.sticker.Sticker;
import com.torvaren.lib.sticker.StickerTouchListener;
import com.torvaren.lib.sticker.StickerView;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.AdjustItem;
import com.torvaren.photosquare.model.AppItem;
import com.torvaren.photosquare.model.BackgroundItem;
import com.torvaren.photosquare.model.GradientItem;
import com.torvaren.photosquare.model.RatioItem;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.tech.libAds.AdsSDK;
import editor.panels.OptionPickerFragment;
import editor.panels.TabbedEditorFragment;
import editor.panels.TextInputFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.annotation.SuppressLint;
import android.content.Intent;
import java.util.Arrays;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Each panel opened here gets this instance through setListener, so every panel callback below
 * reads and writes the same editor fields.
 */
public class EditFragment extends InitFragment implements RatioEditFragment.RatioEditListener,
        BackgroundEditFragment.EditListener, FilterEditFragment.FilterEditListener, AdjustTask.ResultListener, AdjustFragment.AdjustListener, StickerCategoryFragment.CategoryListener, TextInputFragment.InputListener, TabbedEditorFragment.EditorListener, OptionPickerFragment.SelectionListener {

    /**
     * Bundle key that newInstance writes the image URI under and onCreate reads it back from.
     */
    public static final String EXTRA_URI_KEY = "EXTRA_URI";

    public EditorBinding2 binding;

    /**
     * Set from the fragment arguments in onCreate; when it stays null, loadBitmap loads nothing
     * and all three bitmaps stay null.
     */
    public Uri imageUri = null;
    /**
     * The filtered and adjusted image on screen; onResult recycles the old one before replacing
     * it.
     */
    public Bitmap previewBitmap = null;
    /**
     * Decoded once by loadBitmap and never changed afterwards, so every AdjustTask starts from the
     * unedited pixels and filters do not stack up.
     */
    public Bitmap originalBitmap = null;
    /**
     * Source for blur and custom-image backgrounds; applyBlur and applyCustomImage recycle the
     * previous bitmap and take over the new one.
     */
    public Bitmap backgroundBitmap = null;

    /**
     * Pixel size given to squareView by layoutCanvas; both stay 0 until the first posted layout
     * pass. saveImage uses them to scale sticker matrices.
     */
    public int canvasWidth = 0;
    public int canvasHeight = 0;

    /**
     * Width divided by height; 1 gives a square canvas, and layoutCanvas fits the canvas to the
     * container's width when this is at least 1 and to its height otherwise.
     */
    public float aspectRatio = 1;
    /**
     * Current selections, passed back into the ratio and background panels so they can show what
     * is already chosen.
     */
    public int ratioIndex = 0;
    public int backgroundIndex = 0;
    /**
     * Committed filter; stays null until onFilterApplied. The intensity is the blend passed to
     * AdjustTask, 0.5 until a filter is applied.
     */
    public String filterName = null;
    public float filterIntensity = 0.5f;
    public int filterIndex = 0;

    /**
     * Committed adjustments, null until onDone creates them. backgroundItem stays null until
     * setBlurBackground creates the default blur item.
     */
    public AdjustItem adjustItem = null;
    public BackgroundItem backgroundItem = null;

    /**
     * Built in setupStickers before any sticker can be added, and always installed in the order
     * delete, flip, scale.
     */
    public StickerIcon deleteIcon, scaleIcon, flipIcon = null;
    /**
     * Passed to the sticker category panel; nothing in this class changes it from 0.
     */
    public int stickerMode = 0;
    /**
     * Subscription of the image load; disposed when the load finishes or fails, and in
     * onDestroyView.
     */
    public Disposable disposable;

    /**
     * Set by every edit and cleared by saveImage; goBack asks for confirmation before leaving
     * while it is true.
     */
    public boolean isDirty = false;

    /**
     * Registered in a field initializer because the Activity Result API needs registration before
     * the fragment is created. The callback ignores the granted flag and checks the permission
     * again.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(granted));

    /**
     * Launches the settings intent built by PermissionHelper; on return, onGalleryResult saves
     * only if write access holds by then.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onGalleryResult(result));

    public EditFragment() {
    }

    /**
     * The toolbar back action takes the same path as a panel's close, so it either leaves the
     * screen or pops the panel that is open.
     */
    private void onBackClicked(View view) {
        EventTracker.logEvent("edit_click_back");
        goBack();
    }

    private void onRatioClicked(View view) {
        EventTracker.logEvent("edit_click_ratio");
        // Defaults to 1 by 1 while the image is still loading, so the ratio panel always gets
        // non-zero dimensions.
        int width = 1;
        int height = 1;
        if (originalBitmap != null) {
            width = originalBitmap.getWidth();
            height = originalBitmap.getHeight();
        }
        openSubFragment(RatioEditFragment.newInstance(true, binding.squareView.getSquareType(), width, height, aspectRatio, ratioIndex).setListener(this));

        setToolbarVisible(false);
    }

    private void onBackgroundClicked(View view) {
        EventTracker.logEvent("edit_click_background");
        openSubFragment(BackgroundEditFragment.newInstance(backgroundIndex, backgroundItem, backgroundBitmap).setListener(this));

        setToolbarVisible(false);
    }

    private void onFilterClicked(View view) {
        EventTracker.logEvent("edit_click_filter");
        // The overlay carries onPreviewTouch, so while the filter or adjust panel is open a press
        // shows the unedited image; hideFragment hides the overlay again.
        binding.overlayFrame.setVisibility(View.VISIBLE);
        openSubFragment(FilterEditFragment.newInstance(false, filterIndex, filterName, filterIntensity).setListener(this));

        setToolbarVisible(false);
    }

    private void onAdjustClicked(View view) {
        EventTracker.logEvent("edit_click_adjust");
        binding.overlayFrame.setVisibility(View.VISIBLE);
        openSubFragment(AdjustFragment.newInstance(false, adjustItem).setListener(this));

        setToolbarVisible(false);
    }

    private void onStickerClicked(View view) {
        EventTracker.logEvent("edit_click_sticker");
        // Opens the category panel; a picked sticker comes back through onStickerPicked.
        openSubFragment(StickerCategoryFragment.newInstance(this.stickerMode).setListener(this));

        setToolbarVisible(false);
    }

    private void onTextClicked(View view) {
        // Text input is added through the hosting activity, not the child back stack, so goBack
        // cannot pop it; it ends through onSubmitted or onCancelled, which both restore the
        // toolbar.
        EventTracker.logEvent("edit_click_text");
        ((EditActivity) requireContext()).addFragment(TextInputFragment.newInstance("", null).setListener(this));

        setToolbarVisible(false);
    }

    private void onCloseClicked(View view) {
        // Only the text option and tabbed text panels are closed here; other panels stay open.
        closeSubFragments();
    }

    /**
     * Stores the URI in the arguments bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static EditFragment newInstance(Uri imageUri) {
        EditFragment fragment = new EditFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_URI_KEY, imageUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUri = getArguments().getParcelable(EXTRA_URI_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is used by every callback below, so none of them may run before this point
        // or after onDestroyView.
        binding = EditorBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops onComplete from touching the binding after the view is gone. The
        // bitmaps are recycled last, after the sticker view has been released.
        if (disposable != null) {
            disposable.dispose();
        }
        binding.stickerView.release();
        AppItems.recycleBitmap(previewBitmap);
        AppItems.recycleBitmap(originalBitmap);
        AppItems.recycleBitmap(backgroundBitmap);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner or promotion card is chosen again from remote config
        // each time the screen comes back.
        updateAdBanner();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.logEvent("screen_edit");

        // The blank base entry, the sticker icons and the async load are set up before the click
        // listeners are bound.
        setupInitialState();

        bindListeners();
    }

    @Override
    public void onRatioChanged(RatioItem ratio, int index) {
        // A null ratio is ignored. updateCanvas(false) resizes the canvas without rebuilding the
        // blur background.
        if (ratio == null) return;
        try {
            ratioIndex = index;
            aspectRatio = ratio.getRatioW() / ratio.getRatioH();
            updateCanvas(false);
            isDirty = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSquareTypeChanged(boolean transparent) {
        // The flag only switches the square type on squareView; the ratio panel reads it back
        // through getSquareType when it is opened again.
        isDirty = true;
        binding.squareView.setSquareType(transparent);
    }

    @Override
    public void applyBlur(Bitmap bitmap, int position, int blurPercent) {
        // Records the blur choice so applyBackground and revert take the BLUR path later, and
        // clears the color, gradient and pattern selections. When backgroundItem is null, only the
        // index and bitmap change.
        if (bitmap == null) return;
        backgroundIndex = position;
        if (backgroundItem != null) {
            isDirty = true;
            backgroundItem.type = BackgroundItem.TYPE.BLUR;
            backgroundItem.blur_intensity = blurPercent;
            backgroundItem.pattern_path = "";
            backgroundItem.color_index = -1;
            backgroundItem.gradient_index = -1;
        }

        // The old background bitmap is recycled before this one takes its place; from now on the
        // editor owns the incoming bitmap.
        AppItems.recycleBitmap(backgroundBitmap);
        backgroundBitmap = bitmap;
        close();
    }

    /**
     * Only draws the gradient. applyGradient is the method that records it in backgroundItem.
     */
    @Override
    public void previewGradient(int position, GradientItem gradientItem, int gradientIndex) {
        if (gradientItem != null) {
            isDirty = true;
            binding.squareView.setGradientBackground(Backgrounds.getOrientation(gradientItem.getType()), gradientItem.getColors());
        }
    }

    @Override
    public void applyColor(int position, int colorCode, int colorIndex) {
        backgroundIndex = position;
        if (backgroundItem != null) {
            backgroundItem.type = BackgroundItem.TYPE.COLOR;
            backgroundItem.color_code = colorCode;
            backgroundItem.color_index = colorIndex;
            backgroundItem.gradient_index = -1;
            backgroundItem.pattern_path = "";
        }

        isDirty = true;
        close();
    }

    @Override
    public void applyPattern(int position, String path, boolean isRepeat) {
        backgroundIndex = position;
        if (backgroundItem != null) {
            isDirty = true;
            backgroundItem.type = BackgroundItem.TYPE.PATTERN;
            backgroundItem.pattern_path = path;
            backgroundItem.is_repeat = isRepeat;
            backgroundItem.color_index = -1;
            backgroundItem.gradient_index = -1;
        }

        close();
    }

    @Override
    public void previewCustomImage(int position, Bitmap bitmap) {
        if (bitmap == null) return;
        Bitmap resizedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        binding.squareView.setBackgroundBitmap(resizedBitmap, canvasWidth, canvasHeight);
    }

    @Override
    public void onCancelled() {
        setToolbarVisible(true);
        binding.stickerView.setLockedText(false);
    }

    @Override
    public void onSubmitted(String textValue, TextSticker textSticker) {
        // Unlocks and restores the toolbar before the null check, so both happen even when no text
        // came back.
        binding.stickerView.setLockedText(false);
        setToolbarVisible(true);
        if (textValue == null) return;
        // A null sticker means new text. It is built with canvasWidth minus 100 as its size
        // argument (980 on a 1080-pixel canvas), centred and white, and then the option picker
        // opens for it.
        if (textSticker == null) {
            TextSticker textSticker2 = new TextSticker(requireContext(), this.canvasWidth - 100, textValue);
            textSticker2.text = textValue;
            textSticker2.setTextColor(Color.WHITE);
            textSticker2.setAlignment(Layout.Alignment.ALIGN_CENTER);
            textSticker2.updateLayout();
            binding.stickerView.addSticker(textSticker2);
            showTextSticker(textSticker2);

            binding.stickerView.setIconsVisible(true);
            binding.stickerView.setIcons(Arrays.asList(deleteIcon, flipIcon, scaleIcon));
            isDirty = true;
        } else {
            // Editing an existing sticker only replaces its text and relayouts it; its color, font
            // and position are kept.
            textSticker.setText(textValue);
            textSticker.updateLayout();
            binding.stickerView.invalidate();
        }
    }

    @Override
    public void onRevert() {
        applyAdjust(filterName, filterIntensity, adjustItem);
        close();
    }

    @Override
    public void onProgressCommitted(float brightness, float contrast, float saturation, float vignette, float sharpen, float temp) {
        AdjustItem item = AdjustDefaults.createDefault();
        item.setBrightness(brightness);
        item.setContrast(contrast);
        item.setSaturation(saturation);
        item.setVignette(vignette);
        item.setSharpen(sharpen);
        item.setTemp(temp);
        isDirty = true;
        item.getBrightness();
        item.getContrast();
        applyAdjust(filterName, filterIntensity, item);
    }

    @Override
    public void onAdjustChanged(AdjustFragment.AdjustType type, float brightness, float contrast, float saturation, float vignette, float sharpen, float temp) {
        isDirty = true;
        AdjustItem item = AdjustDefaults.createDefault();
        // The value being edited is reset to its default so the preview shows the others only
        switch (type) {
            case BRIGHTNESS:
                item.setBrightness(AdjustDefaults.DEFAULT_BRIGHTNESS);
                item.setContrast(contrast);
                item.setSaturation(saturation);
                item.setVignette(vignette);
                item.setSharpen(sharpen);
                item.setTemp(temp);
                break;
            case CONTRAST:
                item.setBrightness(brightness);
                item.setContrast(AdjustDefaults.DEFAULT_CONTRAST);
                item.setSaturation(saturation);
                item.setVignette(vignette);
                item.setSharpen(sharpen);
                item.setTemp(temp);
                break;
            case SATURATION:
                item.setBrightness(brightness);
                item.setContrast(contrast);
                item.setSaturation(AdjustDefaults.DEFAULT_SATURATION);
                item.setVignette(vignette);
                item.setSharpen(sharpen);
                item.setTemp(temp);
                break;
            case VIGNETTE:
                item.setBrightness(brightness);
                item.setContrast(contrast);
                item.setSaturation(saturation);
                item.setVignette(AdjustDefaults.DEFAULT_VIGNETTE);
                item.setSharpen(sharpen);
                item.setTemp(temp);
                break;
            case SHARPEN:
                item.setBrightness(brightness);
                item.setContrast(contrast);
                item.setSaturation(saturation);
                item.setVignette(vignette);
                item.setSharpen(AdjustDefaults.DEFAULT_SHARPEN);
                item.setTemp(temp);
                break;
            case TEMP:
                item.setBrightness(brightness);
                item.setContrast(contrast);
                item.setSaturation(saturation);
                item.setVignette(vignette);
                item.setSharpen(sharpen);
                item.setTemp(AdjustDefaults.DEFAULT_TEMP);
                break;
        }
        // The preview keeps the committed filter and blend, so only the adjustment values differ
        // from what is saved.
        applyAdjust(filterName, filterIntensity, item);
    }

    @Override
    public void onDone(float brightness, float contrast, float saturation, float vignette, float sharpen, float temp) {
        // Created on first use from the defaults, then all six values are overwritten. The bitmap
        // from the last AdjustTask stays as the preview.
        if (this.adjustItem == null) {
            this.adjustItem = AdjustDefaults.createDefault();
        }
        this.adjustItem.setBrightness(brightness);
        this.adjustItem.setContrast(contrast);
        this.adjustItem.setSaturation(saturation);
        this.adjustItem.setVignette(vignette);
        this.adjustItem.setSharpen(sharpen);
        this.adjustItem.setTemp(temp);
        isDirty = true;
        close();
    }

    @Override
    public void onCancelled2() {
        // Same as onRevert: renders the committed state again and closes the panel.
        applyAdjust(filterName, filterIntensity, adjustItem);
        close();
    }

    @Override
    public void onColorsChanged(int orientationIndex, int textColor, int[] gradientColors) {
        // Each text-style callback acts on the sticker selected in stickerView, returns when
        // nothing is selected, and calls invalidate because the sticker changes in place without a
        // new layout pass.
        TextSticker currentSticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (currentSticker == null) return;
        currentSticker.setTextGradient(orientationIndex, textColor, gradientColors);
        binding.stickerView.invalidate();
        isDirty = true;
    }

    @Override
    public void onGradientSelected(int btnType, int startColor, int[] colors) {
        TextSticker currentSticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (currentSticker == null) return;
        currentSticker.setGradient(btnType, startColor, colors);
        binding.stickerView.invalidate();
        isDirty = true;
    }

    @Override
    public void onAlignmentChanged(Layout.Alignment alignment) {
        TextSticker currentSticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (currentSticker == null) return;
        currentSticker.setAlignment(alignment);
        binding.stickerView.invalidate();
        isDirty = true;
    }

    @Override
    public void onColorChanged(int backgroundAlpha) {
        TextSticker currentSticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (currentSticker == null) return;
        currentSticker.setTextColor(backgroundAlpha);
        binding.stickerView.invalidate();
        isDirty = true;
    }

    @Override
    public void previewColor(int index, int colorCode, int colorIndex) {
        isDirty = true;
        binding.squareView.setBackgroundColor(colorCode);
    }

    @Override
    public void onOpacityChanged(int position) {
        TextSticker currentSticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (currentSticker == null) return;
        currentSticker.setBackgroundAlpha(position);
        binding.stickerView.invalidate();
        isDirty = true;
    }

    @Override
    public void onTypefaceChanged(Typeface typeface, String typefaceName) {
        TextSticker currentSticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (currentSticker == null || typeface == null) return;
        currentSticker.setTypefaceWithSubtitle(typeface, typefaceName);
        binding.stickerView.invalidate();
        isDirty = true;
    }

    @Override
    public void onTypeChanged(int type) {
        TextSticker currentSticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (currentSticker == null) return;
        currentSticker.setBackgroundColor(type);
        binding.stickerView.invalidate();
        isDirty = true;
    }

    @Override
    public void onSizeChanged(int size) {
        TextSticker currentSticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (currentSticker == null) return;
        currentSticker.setAlpha(size);
        binding.stickerView.invalidate();
        isDirty = true;
    }

    @Override
    public void onStickerPicked(String path) {
        // Returns when the asset cannot be loaded, so no empty sticker is added.
        Bitmap bitmap = AppItems.loadAssetBitmap(requireContext(), path);
        if (bitmap == null) return;
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

        DrawableSticker sticker = new DrawableSticker(drawable);
        // A drawable smaller than the view in both dimensions is halved around its own center. For
        // example, 400 by 300 in a 1000 by 1000 view scales by 0.5 about (200, 150) and is drawn
        // 200 by 150. Larger drawables are left to the sticker view as they are.
        if (sticker.drawable.getIntrinsicWidth() < binding.stickerView.getWidth() && sticker.drawable.getIntrinsicHeight() < binding.stickerView.getHeight()) {
            sticker.matrix.postScale(0.5f, 0.5f, (sticker.drawable.getIntrinsicWidth() >> 1), (sticker.drawable.getIntrinsicHeight() >> 1));
        }
        binding.stickerView.addSticker(sticker);
        binding.stickerView.setIcons(Arrays.asList(deleteIcon, flipIcon, scaleIcon));
        binding.stickerView.setIconsVisible(true);
        isDirty = true;
    }

    @Override
    public void onAngleChanged(int angle) {
        TextSticker currentSticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (currentSticker == null) return;
        currentSticker.setCornerRadius(angle);
        binding.stickerView.invalidate();
        isDirty = true;
    }

    private void setBlurBackground(Bitmap bitmap, int blurPercent) {
        // Creates the default blur item on first use, so a blur background always has a record
        // afterwards. A blurPercent of 0 or 1 draws an unblurred copy.
        if (bitmap == null) return;
        if (backgroundItem == null) {
            backgroundItem = Backgrounds.defaultBlurBackground();
        }
        Bitmap resizedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (blurPercent > 1) {
            int width = resizedBitmap.getWidth();
            int height = resizedBitmap.getHeight();
            int targetWidth = 500;
            // Downscale large images before blurring
            if (width > 500 || height > 500) {
                if (width > 500) {
                    resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, targetWidth, (int) (((float) targetWidth / width) * height), true);
                } else {
                    resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, (int) (((float) targetWidth / height) * width), targetWidth, true);
                }
            }
            // Blurring the smaller copy keeps the cost low; squareView then scales the result to
            // canvasWidth by canvasHeight.
            resizedBitmap = BlurUtil.renderScriptBlur(requireContext(), resizedBitmap, blurPercent);
        }

        binding.squareView.setBackgroundBitmap(resizedBitmap, canvasWidth, canvasHeight);
    }

    @Override
    public void onApply(TextSticker textSticker) {
        // Opens text editing for an existing sticker. The tabbed editor is popped first, the
        // sticker view is locked while input is shown, and onSubmitted or onCancelled unlocks it.
        if (textSticker == null) return;
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment != null && currentFragment.isAdded() && currentFragment instanceof TabbedEditorFragment) {
            hideFragment(currentFragment);
        }
        setToolbarVisible(false);
        binding.stickerView.setLockedText(true);
        ((EditActivity) requireContext()).addFragment(TextInputFragment.newInstance(textSticker.getText(), textSticker).setListener(this));
    }

    @Override
    public void onValueSelected(int textIndex, TextSticker sticker) {
        if (sticker == null) return;
        isDirty = true;
        // An index of -1 means edit the text itself through the input screen; any other value
        // opens the tabbed editor on that tab.
        if (textIndex == -1) {
            setToolbarVisible(false);
            binding.stickerView.setLockedText(true);
            ((EditActivity) requireContext()).addFragment(TextInputFragment.newInstance(sticker.getText(), sticker).setListener(this));
            return;
        }
        setToolbarVisible(false);
        openSubFragment(TabbedEditorFragment.newInstance(textIndex, sticker).setListener(this));
    }

    @Override
    public void onFilterApplied(int index, String filterName, float intensity) {
        // Only records the choice; the preview was already rendered by onIntensityChanged.
        isDirty = true;
        this.filterIndex = index;
        this.filterName = filterName;
        this.filterIntensity = intensity;
        close();
    }

    @Override
    public void onIntensityChanged(int index, String filterName, float intensity) {
        // The parameter hides the field, so the preview uses the new filter with the committed
        // adjustments while the saved filter fields stay as they are.
        applyAdjust(filterName, intensity, adjustItem);
    }

    @Override
    public void onResult(int requestCode, Bitmap bitmap) {
        // The progress layer is hidden before the null check, so a failed render also ends the
        // spinner; the old preview is recycled only when a new bitmap arrives.
        binding.stickerLayout.setVisibility(View.GONE);
        if (bitmap == null) return;
        AppItems.recycleBitmap(previewBitmap);
        previewBitmap = bitmap;
        isDirty = true;
        binding.squareView.setPreviewBitmap(previewBitmap, canvasWidth, canvasHeight);
    }

    @Override
    public void close() {
        // Every apply and revert callback from a panel ends here and pops that panel through
        // goBack.
        goBack();
    }

    public void goBack() {
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        // BlankFragment is the base entry added in setupInitialState, so finding it means no panel
        // is open and back should leave the screen or ask first.
        if (currentFragment instanceof BlankFragment) {
            if (isDirty) {
                new ExitConfirmDialog(requireContext()).show();
            } else {
                ((EditActivity) requireContext()).popCurrentFragment();
            }
        } else if (currentFragment instanceof RatioEditFragment || currentFragment instanceof BackgroundEditFragment || currentFragment instanceof FilterEditFragment || currentFragment instanceof AdjustFragment || currentFragment instanceof OptionPickerFragment || currentFragment instanceof TabbedEditorFragment || currentFragment instanceof StickerCategoryFragment) {
            hideFragment(currentFragment);
        }
    }

    private void hideFragment(Fragment fragment) {
        // Resets the icons, the overlay and the toolbar before the pop, because every panel close
        // goes through here.
        binding.stickerView.setIconsVisible(false);
        binding.overlayFrame.setVisibility(View.GONE);
        setToolbarVisible(true);
        String fragmentTag = fragment.getClass().getName();
        FragmentManager fragmentManager = getChildFragmentManager();
        // Pops by class-name tag with POP_BACK_STACK_INCLUSIVE, so the newest entry with that tag
        // and all entries above it are removed in one step.
        fragmentManager.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void addFragment(Fragment fragment) {
        // Uses replace and commit; it is only called for the BlankFragment base, which every panel
        // is then added on top of.
        String fragmentTag = fragment.getClass().getName();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(fragmentTag);
        fragmentTransaction.commit();
    }

    /**
     * Adds on top of the base with commitAllowingStateLoss; it is used for the option picker,
     * which sticker callbacks can open.
     */
    private void showSubFragment(Fragment fragment) {
        String fragmentTag = fragment.getClass().getName();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(fragmentTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Adds the panel on top with its class name as the back-stack tag; hideFragment relies on that
     * tag to pop it.
     */
    private void openSubFragment(Fragment fragment) {
        setToolbarVisible(false);
        String fragmentTag = fragment.getClass().getName();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(fragmentTag);
        fragmentTransaction.commit();
    }

    @Override
    public void previewPattern(int position, String pattern, boolean isRepeat) {
        // An empty path is ignored; a non-empty one is loaded from assets and drawn, but only
        // applyPattern records it.
        if (TextUtils.isEmpty(pattern)) return;
        isDirty = true;
        Bitmap bitmap = AppItems.loadAssetBitmap(requireContext(), pattern);
        binding.squareView.setPatternBackground(bitmap, isRepeat, canvasWidth, canvasHeight);
    }

    @Override
    public void applyCustomImage(int position, Bitmap bitmap) {
        // Mirrors applyBlur, but with the CUSTOM type, so applyBackground draws the bitmap
        // unblurred.
        if (bitmap == null) return;
        backgroundIndex = position;
        if (backgroundItem != null) {
            isDirty = true;
            backgroundItem.type = BackgroundItem.TYPE.CUSTOM;
            backgroundItem.pattern_path = "";
            backgroundItem.color_index = -1;
            backgroundItem.gradient_index = -1;
        }

        AppItems.recycleBitmap(backgroundBitmap);
        backgroundBitmap = bitmap;
        close();
    }

    @Override
    public void previewBlur(final Bitmap sampleBitmap, int position, int blurPercent) {
        // Blurs and draws straight away; nothing is recorded until applyBlur.
        if (sampleBitmap == null) return;
        setBlurBackground(sampleBitmap, blurPercent);
    }

    @Override
    public void applyGradient(int position, GradientItem gradientItem, int gradientIndex) {
        // Stores the gradient item so applyBackground can redraw it after a revert.
        backgroundIndex = position;
        isDirty = true;
        if (backgroundItem != null) {
            backgroundItem.type = BackgroundItem.TYPE.GRADIENT;
            backgroundItem.gradient_item = gradientItem;
            backgroundItem.gradient_index = gradientIndex;
            backgroundItem.color_index = -1;
            backgroundItem.pattern_path = "";
        }
        close();
    }

    @Override
    public void revert() {
        applyBackground(backgroundBitmap);
        close();
    }

    // Shows the original image while the preview is pressed
    public final boolean onPreviewTouch(View view, MotionEvent event) {
        // Returning true claims the whole gesture, so ACTION_UP reaches this listener and swaps
        // the edited preview back in.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            binding.squareView.setPreviewBitmap(originalBitmap, canvasWidth, canvasHeight);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            binding.squareView.setPreviewBitmap(previewBitmap, canvasWidth, canvasHeight);
        }
        return true;
    }

    /**
     * Installed as the RxJava global error handler, so undeliverable errors are swallowed without
     * a crash.
     */
    static void ignoreError(Throwable throwable) {
    }

    private void showTextSticker(TextSticker sticker) {
        // When the picker or tabbed editor is already open, it is pointed at this sticker;
        // otherwise the other panels are popped and a fresh picker is added.
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment != null && currentFragment.isAdded()) {
            if (currentFragment instanceof OptionPickerFragment) {
                ((OptionPickerFragment) currentFragment).setState(sticker);
                return;
            }
            if (currentFragment instanceof TabbedEditorFragment) {
                ((TabbedEditorFragment) currentFragment).setState(sticker);
                return;
            }
            hideSubFragments();
        }
        showSubFragment(OptionPickerFragment.newInstance(sticker).setListener(this));
    }

    /**
     * Runs on an io thread through loadImageAsync. The image is fitted within 1920 by 1920, and
     * the preview and background get separate mutable copies, so recycling one does not free the
     * others. The returned string is ignored by onNext.
     */
    public final String loadBitmap() throws Exception {
        if (imageUri != null) {
            ScaledBitmapLoader loader = new ScaledBitmapLoader(requireContext());

            originalBitmap = loader.loadFittedBitmapFromUri(requireContext(), imageUri, 1920, 1920);
        }
        if (originalBitmap != null) {
            previewBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            backgroundBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return "Load Bitmap";
    }

    private void loadImageAsync() {
        // Shows the progress layer until onComplete or onError.
        binding.stickerLayout.setVisibility(View.VISIBLE);
        // Undeliverable errors are ignored
        RxJavaPlugins.setErrorHandler(EditFragment::ignoreError);
        // The callable runs on the io scheduler and its results come back on the main thread, so
        // the view code in the observer runs on the UI thread.
        Observable.fromCallable(() -> loadBitmap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull String s) {
                    }

                    @Override
                    public void onComplete() {
                        binding.stickerLayout.setVisibility(View.GONE);
                        // Passing true makes layoutCanvas call refreshBlurBackground, which draws
                        // the loaded preview and builds the initial blur background.
                        updateCanvas(true);
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        binding.stickerLayout.setVisibility(View.GONE);
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });
    }

    private void applyBackground(Bitmap backgroundBitmap) {
        // Without a record there is nothing to redraw.
        if (backgroundItem == null) {
            return;
        }

        // Blur and custom backgrounds need the bitmap. When it is null they fall through to the
        // pattern check, where pattern_path was cleared to empty, so nothing is drawn.
        if ((backgroundItem.type == BackgroundItem.TYPE.CUSTOM || backgroundItem.type == BackgroundItem.TYPE.BLUR) && backgroundBitmap != null) {
            if (backgroundItem.type == BackgroundItem.TYPE.BLUR) {
                setBlurBackground(backgroundBitmap, backgroundItem.blur_intensity);
                return;
            } else {
                Bitmap resizedBitmap = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
                binding.squareView.setBackgroundBitmap(resizedBitmap, canvasWidth, canvasHeight);
                return;
            }
        }
        // Any other type is treated as a pattern only if a path is set.
        if (backgroundItem.type == BackgroundItem.TYPE.COLOR) {
            binding.squareView.setBackgroundColor(backgroundItem.color_code);

        } else if (backgroundItem.type == BackgroundItem.TYPE.GRADIENT) {
            GradientItem item = backgroundItem.gradient_item;
            if (item != null) {
                binding.squareView.setGradientBackground(Backgrounds.getOrientation(item.getType()), backgroundItem.gradient_item.getColors());
            }
        } else if (!TextUtils.isEmpty(backgroundItem.pattern_path)) {
            Bitmap bitmap = AppItems.loadAssetBitmap(requireContext(), backgroundItem.pattern_path);
            binding.squareView.setPatternBackground(bitmap, backgroundItem.is_repeat, canvasWidth, canvasHeight);
        }
    }

    public final void applyAdjust(String adjustKey, float blend, AdjustItem item) {
        // The progress layer stays visible until onResult hides it.
        binding.stickerLayout.setVisibility(View.VISIBLE);
        // Always starts from originalBitmap, so each render replaces the preview instead of
        // building on it.
        AdjustTask task = new AdjustTask(originalBitmap, adjustKey, blend, item);
        // The listener is set before start, so the result reaches onResult.
        task.listener = this;
        task.start();
    }

    private void openApp(AppItem appItem, View view) {
        // Uses the promoted app's application id to open its store page.
        AppItems.openPlayStore(requireContext(), appItem.getApplication_id());
    }

    private void hideSubFragments() {
        // Pops each open panel by its tag, whatever the fragment manager lists; the blank base is
        // left in place.
        FragmentManager fragmentManager = getChildFragmentManager();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof RatioEditFragment || fragment instanceof BackgroundEditFragment || fragment instanceof FilterEditFragment || fragment instanceof AdjustFragment || fragment instanceof OptionPickerFragment || fragment instanceof TabbedEditorFragment || fragment instanceof StickerCategoryFragment) {
                hideFragment(fragment);
            }
        }
    }

    private void updateAdBanner() {
        // The mode comes from remote config: 1 shows a native ad in frameLayout, 2 shows a
        // promotion card unless the user is premium, and any other value changes nothing.
        int mode = RemoteConfigHelper.instance.getSquareShowAdType();
        if (mode == 1) {
            binding.frameLayout.setVisibility(View.VISIBLE);
            AdManager.showNativeAd("space_screen_edit_square", binding.frameLayout);
        } else if (mode == 2) {
            if (AdsSDK.INSTANCE.isPremium()) {
                binding.toolPanel.root.setVisibility(View.GONE);
            } else {
                // Picks a random promoted app each time the card is shown; tapping the card opens
                // its store page.
                AppItem appItem = AppItems.getRandomApp(requireContext());
                binding.toolPanel.imagePreview.setImageResource(appItem.getIcon());
                binding.toolPanel.textFirst.setText(appItem.getTitle());
                binding.toolPanel.textSecond.setText(appItem.getContent());
                binding.toolPanel.root.setOnClickListener(v -> openApp(appItem, v));
                binding.toolPanel.root.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onSaveClicked(View view) {
        // Saving goes through the permission check, so without write access it can pause until
        // settings or the permission prompt returns.
        EventTracker.logEvent("edit_click_save");
        checkPermissionAndSave();
    }

    /**
     * There are three paths. With write access the image is saved at once. If a rationale should
     * be shown, the settings screen opens and a retry follows on return. Otherwise the storage
     * permission is requested. Both results save only if the write check then passes.
     */
    private void checkPermissionAndSave() {
        if (PermissionHelper.hasWritePermission(requireContext())) {
            saveImage();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            galleryLauncher.launch(PermissionHelper.createSettingsIntent(requireContext()));
        } else {
            permissionLauncher.launch(PermissionHelper.getStoragePermission());
        }
    }

    private void saveImage() {
        try {

            // Cleared first, so leaving after a save needs no confirmation.
            this.isDirty = false;
            Bitmap resultBitmap = binding.squareView.renderToBitmap();
            // Icons are hidden and panels popped so the screen matches the saved result.
            binding.stickerView.setIconsVisible(false);
            hideSubFragments();
            // Sticker matrices are in screen pixels, so they are scaled to the rendered size. A
            // 2160 by 2160 render of a 1080 by 1080 canvas gives 2.0; min keeps stickers inside
            // when the two axes differ.
            float scale = Math.min(((float) resultBitmap.getWidth()) / canvasWidth, ((float) resultBitmap.getHeight()) / canvasHeight);
            Canvas canvas = new Canvas(resultBitmap);
            // Stickers are drawn in list order, so later stickers cover earlier ones, as they do
            // on screen.
            for (int i = 0; i < binding.stickerView.getStickersList().size(); i++) {
                Sticker sticker = (Sticker) binding.stickerView.getStickersList().get(i);
                Matrix matrix = new Matrix();
                matrix.set(sticker.getMatrix());
                matrix.postScale(scale, scale);
                sticker.drawWithMatrix(canvas, matrix);
            }
            ((EditActivity) requireContext()).addFragment(
                    SaveFragment.newInstance(resultBitmap, 2));
        } catch (Exception e) {
            // Any failure is printed and the save screen is not opened.
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        binding.titleText.setOnClickListener(v -> onSaveClicked(v));
        binding.toolbarLayout.setOnClickListener(v -> onBackClicked(v));
        binding.headerLayout.setOnClickListener(v -> onRatioClicked(v));
        binding.previewLayout.setOnClickListener(v -> onBackgroundClicked(v));
        binding.sideLayout.setOnClickListener(v -> onFilterClicked(v));
        binding.contentLayout.setOnClickListener(v -> onAdjustClicked(v));
        binding.actionLayout.setOnClickListener(v -> onStickerClicked(v));
        binding.footerLayout.setOnClickListener(v -> onTextClicked(v));
        binding.filterLayout.setOnClickListener(v -> onCloseClicked(v));
        binding.squareView.setListener(() -> closeSubFragments());
        binding.overlayFrame.setOnTouchListener((v, event) -> onPreviewTouch(v, event));
    }

    private void setupInitialState() {
        // The blank base goes in first so goBack has an entry to find; the icons exist before any
        // sticker can appear, and then loading starts.
        addFragment(new BlankFragment());
        setupStickers();
        loadImageAsync();
    }

    public final void onPermissionResult(Boolean isGranted) {
        // The granted flag is ignored and write access is checked again. When access is missing
        // and no rationale should be shown, the settings screen opens.
        if (PermissionHelper.hasWritePermission(requireContext())) {
            saveImage();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            galleryLauncher.launch(PermissionHelper.createSettingsIntent(requireContext()));
        }
    }

    public final void onGalleryResult(ActivityResult result) {
        // The activity result is ignored; only the current write permission decides whether to
        // save.
        if (PermissionHelper.hasWritePermission(requireContext())) {
            saveImage();
        }
    }

    public final void refreshBlurBackground() {
        // Draws the preview at the new canvas size and builds a blur background from
        // backgroundBitmap, at 25 when no background is recorded, whatever type is recorded.
        binding.squareView.setPreviewBitmap(previewBitmap, canvasWidth, canvasHeight);
        setBlurBackground(backgroundBitmap, backgroundItem != null ? backgroundItem.blur_intensity : 25);
    }

    public final void layoutCanvas(boolean isBlurPreview) {
        // Read inside a posted runnable, so filterLayout has been measured by the time these sizes
        // are used.
        int containerWidth = binding.filterLayout.getWidth();
        int containerHeight = binding.filterLayout.getHeight();

        // Container 1080 by 1500: ratio 1 gives 1080 by 1080; ratio 2 gives 1080 by 540; ratio 0.8
        // gives 1200 by 1500, which does not fit yet.
        if (aspectRatio >= 1.0f) {
            canvasWidth = containerWidth;
            canvasHeight = (int) (containerWidth / aspectRatio);
        } else {
            canvasHeight = containerHeight;
            canvasWidth = (int) (containerHeight * aspectRatio);
        }

        // Shrinks an overflowing size to fit: 1200 by 1500 scales by min(0.9, 1.0) = 0.9 to 1080
        // by 1350. A size that already fits gets a scale of at least 1, so it is enlarged until
        // one side touches the container.
        float scale = Math.min(containerWidth * 1.0f / canvasWidth, containerHeight * 1.0f / canvasHeight);
        canvasWidth = (int) (canvasWidth * scale);
        canvasHeight = (int) (canvasHeight * scale);

        ViewGroup.LayoutParams layoutParams = binding.squareView.getLayoutParams();
        layoutParams.width = canvasWidth;
        layoutParams.height = canvasHeight;
        binding.squareView.setLayoutParams(layoutParams);

        if (isBlurPreview) {
            refreshBlurBackground();
        } else {
            // Without blur, only squareView's matrices are rebuilt for the new size and it is
            // redrawn.
            binding.squareView.updateMatrices(canvasWidth, canvasHeight, true);
            binding.squareView.invalidate();
        }
    }

    public final void updateCanvas(boolean isBlurPreview) {
        // Posting defers the layout until filterLayout has a size.
        binding.filterLayout.post(() -> layoutCanvas(isBlurPreview));
    }

    private void setupStickers() {
        // Each icon pairs a drawable with the event run when it is tapped: delete, flip through
        // StickerTouchListener, and zoom.
        deleteIcon = new StickerIcon(ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_sticker_delete), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        flipIcon = new StickerIcon(ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_sticker_flip), 3);
        flipIcon.setIconEvent(new StickerTouchListener());

        scaleIcon = new StickerIcon(ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_sticker_scale), 1);
        scaleIcon.setIconEvent(new ZoomIconAction());

        binding.stickerView.setStickerListener(new StickerView.StickerListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker, int index) {
                hideSubFragments();
                setToolbarVisible(true);
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Open panels are popped first, then the selected sticker is moved to the top of
                // the list.
                hideSubFragments();
                int index = binding.stickerView.getCurrentStickerPosition();
                Sticker currentSticker = binding.stickerView.getCurrentSticker();
                if (currentSticker == null) return;
                // Bring the selected sticker to the front
                if (index < binding.stickerView.getStickersList().size() - 1) {
                    // With three stickers and index 0 selected, layers 0 and 2 are swapped, so the
                    // selected sticker is drawn last.
                    binding.stickerView.swapLayers(index, binding.stickerView.getStickersList().size() - 1);
                }
                // Image stickers get the icons and close any text panel. Text stickers get the
                // icons and the option picker through showTextSticker.
                if (currentSticker instanceof DrawableSticker) {
                    binding.stickerView.setIconsVisible(true);
                    binding.stickerView.setIcons(Arrays.asList(deleteIcon, flipIcon, scaleIcon));
                    Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);
                    if (currentFragment != null && currentFragment.isAdded()) {
                        if (currentFragment instanceof OptionPickerFragment) {
                            hideFragment(currentFragment);
                        }
                        if (currentFragment instanceof TabbedEditorFragment) {
                            hideFragment(currentFragment);
                            setToolbarVisible(true);
                        }
                    }
                } else if (currentSticker instanceof TextSticker) {
                    binding.stickerView.setIconsVisible(true);
                    binding.stickerView.setIcons(Arrays.asList(deleteIcon, flipIcon, scaleIcon));
                    showTextSticker((TextSticker) currentSticker);
                }
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerMoved(@NonNull Sticker sticker, int index) {
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
            }
        });
    }

    private void setToolbarVisible(boolean visible) {
        // Visible shows dividerView and hides brushLayout; hidden does the reverse. The divider
        // checks skip a redundant setVisibility.
        if (visible) {
            if (binding.dividerView.getVisibility() != View.VISIBLE) {
                binding.dividerView.setVisibility(View.VISIBLE);
            }
            binding.brushLayout.setVisibility(View.GONE);
        } else {
            if (binding.dividerView.getVisibility() == View.VISIBLE) {
                binding.dividerView.setVisibility(View.GONE);
            }
            binding.brushLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void closeSubFragments() {
        // Only added text panels are popped; the ratio, background, filter, adjust and sticker
        // panels stay open.
        binding.stickerView.setIconsVisible(false);
        FragmentManager fragmentManager = getChildFragmentManager();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof OptionPickerFragment || fragment instanceof TabbedEditorFragment) {
                if (fragment.isAdded()) {
                    hideFragment(fragment);
                }
            }
        }
    }
}
