/*
 * Builds an editable photo collage from a list of image URIs, lets the user restyle it, and
 * exports the finished image. Photos are decoded off the main thread with RxJava and kept in three
 * parallel lists (imageUris, bitmaps, collageItems). Index i in each list matches piece i in the
 * puzzle view, so swaps, replacements and rebuilds must keep all three aligned. Tool panels are
 * child fragments added on top of a BlankFragment base entry and popped by class name, while text
 * input and the gallery open through EditActivity. Panel callbacks mark the editor modified and
 * either preview onto the views or record choices in backgroundItem and the collage items. Saving
 * redraws everything into an offscreen view scaled so the larger side is about 1920 pixels.
 */
package app.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.adjust.AdjustFragment;
import app.adjust.BlankFragment;
import app.adjust.FilterEditFragment;
import app.adjust.SaveFragment;

import app.editor.fragment.BackgroundEditFragment;

import app.gallery2.InitFragment;

import app.binding.EditorBinding;

import io.reactivex.rxjava3.disposables.Disposable;

import com.torvaren.lib.collage.PuzzleArea;
import com.torvaren.lib.collage.PuzzleLayout;
import com.torvaren.lib.collage.PuzzleLayoutParser;
import com.torvaren.lib.collage.PuzzlePiece;
import com.torvaren.lib.collage.PuzzleUtils;
import com.torvaren.lib.collage.PuzzleView;
import com.torvaren.lib.collage.SquarePuzzleView;
import com.torvaren.lib.sticker.Sticker;
import com.torvaren.lib.sticker.StickerTouchListener;
import com.torvaren.lib.sticker.StickerView;
import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.model.AdjustItem;
import com.torvaren.photosquare.model.AppItem;
import com.torvaren.photosquare.model.BackgroundItem;
import com.torvaren.photosquare.model.CollageItem;
import com.torvaren.photosquare.model.GradientItem;
import com.torvaren.photosquare.model.RatioItem;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.tech.libAds.AdsSDK;


import dialogs.ExitConfirmDialog;


import com.torvaren.lib.collage.freeform.FreePuzzleLayout;

import app.gallery.GalleryFragment;

import app.photo.AdjustTask;
import app.photo.NoOpConsumer;

import app.editor.RatioEditFragment;

import app.sticker.ui.StickerCategoryFragment;

import com.torvaren.lib.collage.PuzzleLayoutFactory;
import com.torvaren.lib.collage.template.StraightPuzzleLayout;

import editor.panels.OptionPickerFragment;
import editor.panels.TabbedEditorFragment;
import editor.panels.TextInputFragment;

import textsticker.DrawableSticker;
import textsticker.RotateIconAction;
import textsticker.StickerIcon;
import app.textsticker.TextSticker;
import textsticker.ZoomIconAction;

import app.binding.adapters.AdManager;
import app.binding.adapters.AdjustDefaults;
import app.binding.adapters.AppItems;
import app.binding.adapters.Backgrounds;
import app.binding.adapters.BlurUtil;
import app.binding.adapters.EventTracker;
import app.binding.adapters.PermissionHelper;
import app.binding.adapters.RemoteConfigHelper;
import app.binding.adapters.ScaledBitmapLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Acts as the listener for the ratio, background, filter, adjust, piece menu, gallery, sticker,
 * text, layout and border panels it opens, so their edits land in the callback methods below.
 */
public class CollageFragment extends InitFragment implements PuzzleView.OnPieceSelectedListener,
        RatioEditFragment.RatioEditListener,
        BackgroundEditFragment.EditListener,
        FilterEditFragment.FilterEditListener,
        AdjustFragment.AdjustListener,
        EditorMenuFragment.EditorMenuListener,
        GalleryFragment.OnGalleryResultListener,
        StickerCategoryFragment.CategoryListener,
        TextInputFragment.InputListener,
        OptionPickerFragment.SelectionListener,
        TabbedEditorFragment.EditorListener,
        LayoutPickerFragment.LayoutPickerListener,
        MarginRoundFragment.MarginRoundListener {

    /**
     * Bundle key under which newInstance stores the URI list and onCreate reads it back.
     */
    public static final String EXTRA_LIST_URI_KEY = "EXTRA_LIST_URI";
    /**
     * Source URIs in collage order. After the first load only the URIs that decoded are kept, so
     * index i lines up with bitmaps and collageItems at i.
     */
    public List<Uri> imageUris = new ArrayList<>();
    /**
     * Decoded photos, one per collage piece. Each is recycled when replaced, when a rebuild drops
     * it, or when the view is destroyed.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Bitmap currently drawn as the puzzle view's background and redrawn into the export. The
     * previous one is recycled each time a new one is assigned.
     */
    public Bitmap backgroundBitmap = null;
    /**
     * Image that blur and custom backgrounds are derived from: a copy of the first loaded photo,
     * later replaced by the bitmap passed to applyBlur or applyCustomImage.
     */
    public Bitmap sourceBitmap = null;
    public BackgroundItem backgroundItem = null;
    /**
     * Pixel size given to the puzzle view, fitted inside the scroll panel at canvasRatio, which is
     * width divided by height.
     */
    public int canvasWidth = 0;
    public int canvasHeight = 0;
    public float canvasRatio = 1f;
    /**
     * Remembered choices handed back to the ratio, background and layout panels so they reopen on
     * the current selection.
     */
    public int ratioIndex = 0;
    public int backgroundTabIndex = 0;
    public int layoutIndex = 0;
    public PuzzleLayout puzzleLayout = null;
    /**
     * Per-piece filter path, intensity and adjust values, parallel to bitmaps.
     */
    public final List<CollageItem> collageItems = new ArrayList<>();
    /**
     * When true, filter and adjust edits start at piece 0 and chain through the following pieces.
     * When false they touch only selectedIndex.
     */
    public boolean applyToAll = true;
    /**
     * Position last reported by onPieceSelected, or -1 until a piece is picked.
     */
    public int selectedIndex = -1;
    public int filterIndex = 0;
    public int stickerIndex = 0;
    /**
     * Corner controls shared by every sticker. They are built once in setupStickers and reattached
     * whenever a sticker is selected or added.
     */
    public StickerIcon rotateIcon;
    public StickerIcon zoomIcon;
    public StickerIcon flipIcon;
    /**
     * Set by nearly every edit. When true, goBack shows the exit confirmation instead of leaving
     * directly.
     */
    public boolean modified = false;
    /**
     * Becomes true once the first photo load completes or fails. goBack does nothing before that.
     */
    public boolean ready = false;
    /**
     * View binding created in onCreateView. Most methods use it, so they need the view to exist.
     */
    public EditorBinding binding;
    /**
     * Registered during construction, since activity-result launchers must be registered before
     * the fragment is created. The callback re-checks the permission itself.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    this::onStoragePermissionResult
            );
    /**
     * Subscription of the latest background job: the first load, a photo replacement or a rebuild.
     * Each job overwrites it, and onDestroyView disposes whichever one is current.
     */
    public Disposable disposable;
    /**
     * Opens the app settings screen. On return, onSettingsResult decides whether to export.
     */
    public final ActivityResultLauncher<Intent> storageIntentLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onSettingsResult
            );

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. Use
     * newInstance to pass the URIs.
     */
    public CollageFragment() {
    }

    /**
     * Errors routed here by ErrorLogConsumer while the photos load are dropped.
     */
    public static void ignoreThrowableQuiet(Throwable throwable) {
    }

    /**
     * Errors routed here by ErrorReportConsumer while a photo is replaced are dropped.
     */
    public static void ignoreThrowableSilently(Throwable throwable) {
    }

    /**
     * Packs the URI list into the arguments so it survives fragment recreation. onCreate reads it
     * back.
     */
    public static CollageFragment newInstance(ArrayList<Uri> uris) {
        CollageFragment fragment = new CollageFragment();
        Bundle args = new Bundle();

        args.putParcelableArrayList(EXTRA_LIST_URI_KEY, uris);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If arguments exist but hold no list under the key, imageUris keeps its empty list, which
        // loadCollageBitmaps treats as no images.
        if (getArguments() != null && getArguments().getParcelableArrayList(EXTRA_LIST_URI_KEY) != null) {
            imageUris = getArguments().getParcelableArrayList(EXTRA_LIST_URI_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // manager attaches the returned root itself.
        binding = EditorBinding.inflateWithParent(inflater, container, false);
        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.logEvent("screen_collage");

        // Sets up the puzzle view, schedules the first load and prepares the sticker icons before
        // any click handler is bound.
        initEditor();
        bindClicks();
    }

    @Override
    public void onDestroyView() {
        // Disposes the pending job first so its main-thread callbacks are no longer delivered to a
        // torn-down binding. It then releases the sticker view and recycles every bitmap the
        // fragment holds.
        if (disposable != null) {
            disposable.dispose();
        }
        binding.stickerView.release();

        AppItems.recycleBitmap(backgroundBitmap);
        AppItems.recycleBitmap(sourceBitmap);
        if (bitmaps != null && bitmaps.size() > 0) {
            for (int i = 0; i < bitmaps.size(); i++) {
                AppItems.recycleBitmap(bitmaps.get(i));
            }
        }
        super.onDestroyView();
    }

    public final void setupPuzzleView() {

        // Starts from the factory's default layout for the photo count, and resets layoutIndex to
        // keep the layout picker in step. If the factory returns null, the view keeps its current
        // layout.
        layoutIndex = 0;
        puzzleLayout = PuzzleLayoutFactory.createLayout(imageUris.size());
        if (puzzleLayout != null) {
            binding.puzzleView.setPuzzleLayout(puzzleLayout);
        }
        binding.puzzleView.setTouchEnable(true);
        // Dividing lines, the outer border and line dragging are all turned off, so no divider
        // lines are drawn between pieces.
        binding.puzzleView.setNeedDrawLine(false);
        binding.puzzleView.setNeedDrawOuterLine(false);
        binding.puzzleView.setLineColor(ContextCompat.getColor(requireContext(), AppResources.ColorIds.line_color));
        binding.puzzleView.setSelectedLineColor(ContextCompat.getColor(requireContext(), AppResources.ColorIds.line_color));
        binding.puzzleView.setHandleBarColor(ContextCompat.getColor(requireContext(), AppResources.ColorIds.line_color));
        binding.puzzleView.setAnimateDuration(300);

        binding.puzzleView.setOnPieceSelectedListener(this);

        // These starting values of padding 10 and radian 15 are what onBorderClick later reads
        // back for the border panel. Slanted layouts start with square corners instead.
        binding.puzzleView.setPiecePadding(10);
        if (PuzzleUtils.isSlantLayout(puzzleLayout)) {
            binding.puzzleView.setPieceRadian(0);
        } else {
            binding.puzzleView.setPieceRadian(15);
        }
        binding.puzzleView.setCanMoveLine(false);
        binding.puzzleView.setIsConstantLayout(false);
        binding.puzzleView.setLineSize(8);
    }

    public final void setupStickers() {
        // Each icon pairs a drawable with the action run when it is used: rotate, flip and zoom.
        // The same three instances are reused for every sticker.
        rotateIcon = new StickerIcon(ContextCompat.getDrawable(requireContext(), AppResources.DrawableIds.ic_rotate), 0);
        rotateIcon.setIconEvent(new RotateIconAction(0));

        flipIcon = new StickerIcon(ContextCompat.getDrawable(requireContext(), AppResources.DrawableIds.ic_flip), 3);
        flipIcon.setIconEvent(new StickerTouchListener(0));

        zoomIcon = new StickerIcon(ContextCompat.getDrawable(requireContext(), AppResources.DrawableIds.ic_zoom), 1);
        zoomIcon.setIconEvent(new ZoomIconAction(0));

        binding.stickerView.setStickerListener(new StickerView.StickerListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker stickerView) {

                // Open tool panels are closed first so the sticker's own editor can take the
                // container.
                closeToolPanels();
                int position = binding.stickerView.getCurrentStickerPosition();
                Sticker sticker = binding.stickerView.getCurrentSticker();
                if (sticker == null) {
                    return;
                }
                // Swapping with the last index makes the tapped sticker draw above the others.
                // Example: with three stickers, tapping position 0 swaps it with position 2.
                if (position < binding.stickerView.getStickersList().size() - 1) {
                    binding.stickerView.swapLayers(position, binding.stickerView.getStickersList().size() - 1);
                }
                // Both sticker kinds get the same icons. Only text stickers also open the option
                // panel through openStickerEditor.
                if (sticker instanceof DrawableSticker) {
                    binding.stickerView.setIconsVisible(true);
                    binding.stickerView.setIcons(Arrays.asList(rotateIcon, flipIcon, zoomIcon));
                } else if (sticker instanceof TextSticker) {
                    binding.stickerView.setIconsVisible(true);
                    binding.stickerView.setIcons(Arrays.asList(rotateIcon, flipIcon, zoomIcon));
                    openStickerEditor((TextSticker) sticker);
                }
                // Clearing the puzzle selection keeps a piece and a sticker from being active at
                // the same time.
                binding.puzzleView.clearHandling();
            }

            @Override
            public void onStickerMoved(@NonNull Sticker sticker, int index) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker, int index) {
                // After a delete, the panels are closed and the main toolbar is shown again.
                closeToolPanels();
                setMainPanelVisible(true);
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }
        });
    }

    /**
     * This is the only place that maps each toolbar view to its handler. Use this table to find
     * which view triggers which action.
     */
    public final void bindClicks() {
        binding.label.setOnClickListener(this::onSaveClick);
        binding.toolTabs.setOnClickListener(this::onBackClick);
        binding.textPanel.setOnClickListener(this::onRatioClick);
        binding.colorPanel.setOnClickListener(this::onBackgroundClick);
        binding.filterPanel.setOnClickListener(this::onFilterClick);
        binding.bottomBar.setOnClickListener(this::onAdjustClick);
        binding.rotatePanel.setOnClickListener(this::onStickerClick);
        binding.cropPanel.setOnClickListener(this::onTextClick);
        binding.stickerPanel.setOnClickListener(this::onLayoutClick);
        binding.borderPanel.setOnClickListener(this::onBorderClick);
        binding.topBar.setOnClickListener(this::onAddClick);
        binding.scrollPanel.setOnClickListener(this::onCanvasClick);
    }

    public final void scheduleCanvasLayout() {
        // Posting waits until the scroll panel has been laid out; before layout its width and
        // height read 0.
        binding.scrollPanel.post(this::reloadCollage);
    }

    /**
     * Fits the largest box with canvasRatio inside the scroll panel, resizes the puzzle view to
     * it, and rebuilds the background at the new size.
     */
    public final void applyCanvasRatio() {
        canvasWidth = binding.scrollPanel.getWidth();
        canvasHeight = binding.scrollPanel.getHeight();

        // Example: a 1080×1500 panel at ratio 1 gives 0.72, below 1, so the height becomes 1080.
        // At ratio 16/9 the height becomes 607. A 1080×900 panel at ratio 1 gives 1.2, so the
        // width becomes 900.
        if (canvasWidth / (float) canvasHeight > canvasRatio) {
            canvasWidth = (int) (canvasHeight * canvasRatio);
        } else {
            canvasHeight = (int) (canvasWidth / canvasRatio);
        }
        ViewGroup.LayoutParams params = binding.puzzleView.getLayoutParams();
        params.width = canvasWidth;
        params.height = canvasHeight;
        binding.puzzleView.setLayoutParams(params);

        // The background is regenerated from sourceBitmap because background bitmaps are built for
        // a specific canvas size.
        applyBackground(sourceBitmap);
    }

    public final void applyBackground(Bitmap bitmap) {
        // With no background chosen yet, the default blur item is used.
        if (backgroundItem == null) {
            backgroundItem = Backgrounds.defaultBlurBackground();
        }
        Bitmap drawBitmap;
        BackgroundItem.TYPE type = backgroundItem.type;
        // Blur and custom items are built from the passed bitmap, color is set on the view
        // directly, gradients are rendered at canvas size, and any other type is treated as an
        // asset pattern.
        if ((type == BackgroundItem.TYPE.CUSTOM || type == BackgroundItem.TYPE.BLUR) && bitmap != null) {
            AppItems.recycleBitmap(backgroundBitmap);
            // Working on a mutable copy leaves the caller's bitmap (sourceBitmap at both call
            // sites here) intact for later reuse.
            backgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (backgroundItem.type == BackgroundItem.TYPE.BLUR) {
                applyBlurBackground(bitmap, backgroundItem.blur_intensity);
            } else {
                // Center-cropped to fill the canvas exactly. A null result leaves the view's
                // previous background in place.
                backgroundBitmap = AppItems.centerCrop(backgroundBitmap, canvasWidth, canvasHeight);
                if (backgroundBitmap != null) {
                    binding.puzzleView.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
                }
            }
        } else if (type == BackgroundItem.TYPE.COLOR) {
            binding.puzzleView.setBackgroundColor(backgroundItem.color_code);
        } else if (type == BackgroundItem.TYPE.GRADIENT) {
            if (backgroundItem.gradient_item != null) {
                drawBitmap = Backgrounds.createGradientBitmap(backgroundItem.gradient_item.getType(),
                        backgroundItem.gradient_item.getColors(), canvasWidth, canvasHeight);
                AppItems.recycleBitmap(backgroundBitmap);
                backgroundBitmap = drawBitmap;
                binding.puzzleView.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
            }
        } else {
            // Pattern assets are center-cropped when not repeating and tiled across the canvas
            // when repeating. The old background is recycled only once a new bitmap exists.
            drawBitmap = AppItems.loadAssetBitmap(requireContext(), backgroundItem.pattern_path);
            if (drawBitmap != null) {
                if (!backgroundItem.is_repeat) {
                    drawBitmap = AppItems.centerCrop(drawBitmap, canvasWidth, canvasHeight);
                } else {
                    drawBitmap = Backgrounds.createPatternBitmap(drawBitmap, canvasWidth, canvasHeight);
                }
                if (drawBitmap != null) {
                    AppItems.recycleBitmap(backgroundBitmap);
                    backgroundBitmap = drawBitmap;
                    binding.puzzleView.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
                }
            }
        }
    }

    /**
     * Shows a copy of the bitmap as background, shrinking it before blurring to bound the blur's
     * cost. An intensity of 1 or less shows the copy unblurred.
     */
    public final void applyBlurBackground(Bitmap bitmap, int intensity) {
        if (bitmap == null) {
            return;
        }
        AppItems.recycleBitmap(backgroundBitmap);
        backgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (intensity > 1) {
            int w = backgroundBitmap.getWidth();
            int h = backgroundBitmap.getHeight();
            final int average = 500;
            // Example: 2000×1500 takes the width branch and becomes 500 wide and 500/2000×1500 =
            // 375 high. 400×800 takes the height branch and becomes 500 high and 250 wide. Width
            // is tested first, so 1000×3000 becomes 500×1500. Images within 500 on both sides are
            // not scaled.
            if (w > average || h > average) {
                if (w > average) {
                    int cropWidth = average;
                    int cropHeight = (int) (cropWidth / (float) w * h);
                    backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, cropWidth, cropHeight, true);
                } else {
                    int cropHeight = average;
                    int cropWidth = (int) (cropHeight / (float) h * w);
                    backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, cropWidth, cropHeight, true);
                }
            }
            // The blurred result, possibly smaller than the canvas, is stretched over the view by
            // the background drawable.
            backgroundBitmap = BlurUtil.renderScriptBlur(requireContext(), backgroundBitmap, intensity);
        }
        binding.puzzleView.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
    }

    /**
     * Renders one piece on an AdjustTask from its loaded photo with a filter name, intensity and
     * adjust values. Only the puzzle piece receives the result, and bitmaps keeps the loaded photo
     * as the input for later previews.
     */
    public final void previewFilter(int index, String name, float intensity, AdjustItem adjustItem) {
        if (index >= 0 && index < bitmaps.size() && index < collageItems.size()) {
            Bitmap bitmap = bitmaps.get(index);
            AdjustTask task = new AdjustTask(index, bitmap, name, intensity, adjustItem);
            task.listener = (i, filterBitmap) -> applyFilterResult(name, intensity, adjustItem, i, filterBitmap);
            task.start();
        } else {
            // An index past the end of the lists ends the work and hides menuPanel, which callers
            // show while processing runs.
            binding.menuPanel.setVisibility(View.GONE);
        }
    }


    /**
     * Runs when an AdjustTask finishes. It shows the rendered piece and stores the settings on
     * that piece's item. In apply-to-all mode it starts the next index, so pieces are processed
     * one after another. Example with three pieces: 0 finishes and 1 starts, 1 finishes and 2
     * starts, then 2 equals size - 1 and menuPanel is hidden.
     */
    public final void applyFilterResult(String name, float intensity, AdjustItem adjustItem, int index, Bitmap bitmap) {
        // A null result leaves the piece unchanged, but the settings are still recorded and the
        // chain still continues.
        if (bitmap != null) {
            binding.puzzleView.updatePieceBitmap(bitmap, index);
        }
        if (index >= 0 && index < collageItems.size()) {
            collageItems.get(index).setFilterPath(name);
            collageItems.get(index).setIntensity(intensity);
            collageItems.get(index).setAdjustItem(adjustItem);
        }
        if (applyToAll) {
            if (index < collageItems.size() - 1) {
                previewFilter(index + 1, name, intensity, adjustItem);
            } else {
                binding.menuPanel.setVisibility(View.GONE);
            }
        } else {
            binding.menuPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the photos on a new thread and, back on the main thread, adds them to the puzzle
     * view. The error handler set here is RxJava's global one and stays until another job replaces
     * it.
     */
    @SuppressLint("CheckResult")
    public final void loadCollageImages() {
        binding.menuPanel.setVisibility(View.VISIBLE);

        RxJavaPlugins.setErrorHandler(new ErrorLogConsumer(0));
        Observable.fromCallable(() -> loadCollageBitmaps())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable subscription) {
                        // Storing the subscription lets onDestroyView cancel the load.
                        disposable = subscription;
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull String value) {

                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable throwable) {
                        // On failure the editor is still marked ready, so back navigation works
                        // even though no pieces were added.
                        binding.menuPanel.setVisibility(View.GONE);
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        ready = true;
                        Toast.makeText(requireContext(), getString(AppResources.StringIds.error_message), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        binding.menuPanel.setVisibility(View.GONE);
                        // imageUris is replaced by addedUris, the URIs that actually decoded, so
                        // it lines up with bitmaps and collageItems.
                        imageUris.clear();
                        imageUris.addAll(addedUris);
                        if (bitmaps != null && bitmaps.size() > 0) {
                            for (int i = 0; i < bitmaps.size(); i++) {
                                Bitmap bitmap = bitmaps.get(i);
                                if (bitmap != null) {
                                    // Pieces are added in list order, so the view's piece index
                                    // matches the list index.
                                    binding.puzzleView.addPiece(bitmap);
                                }
                            }
                        }
                        // A color item is stored as the default, and the view itself is set to
                        // white here.
                        if (backgroundItem == null) {
                            backgroundItem = Backgrounds.defaultColorBackground();
                        }
                        binding.puzzleView.setBackgroundColor(Color.WHITE);
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        ready = true;
                    }
                });
    }

    /**
     * URIs whose bitmaps decoded in loadCollageBitmaps, in order. onComplete copies them into
     * imageUris.
     */
    public List<Uri> addedUris = new ArrayList<>();

    /**
     * Runs on the worker thread and returns a status string that the observer ignores. A null or
     * empty URI list returns early without touching bitmaps. A URI that fails to decode is
     * skipped, so later photos move down one index.
     */
    public final String loadCollageBitmaps() throws Exception {
        if (imageUris == null || imageUris.size() == 0) {
            return "null";
        } else {
            // All photos share one target size chosen from screen width and photo count. Each
            // photo is decoded to fit within size × size.
            int size = computeCanvasSize(requireContext(), imageUris.size());
            bitmaps.clear();
            for (int i = 0; i < imageUris.size(); i++) {
                Uri uri = imageUris.get(i);
                Bitmap bitmap = new ScaledBitmapLoader(requireContext())
                        .loadFittedBitmapFromUri(requireContext(), uri, size, size);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                    addedUris.add(uri);
                    CollageItem item = CollageItem.getCollageItemDefault();
                    collageItems.add(item);
                }
            }
            if (bitmaps.size() > 0 && bitmaps.get(0) != null) {
                AppItems.recycleBitmap(sourceBitmap);
                // A mutable copy of the first photo becomes the source for blur and custom
                // backgrounds, separate from the piece bitmap.
                sourceBitmap = bitmaps.get(0).copy(Bitmap.Config.ARGB_8888, true);
            }
        }
        return "Load Image";
    }

    /**
     * Picks the decode size from screen width and photo count. On screens at least 1080 px wide:
     * up to 4 photos gives 1440, 5 to 9 gives 1080, and more gives 640. On narrower screens: up to
     * 6 gives 1080, and more gives 640. Without a context it returns 1080. Example: 7 photos on a
     * 1440 px wide screen gives 1080.
     */
    public static int computeCanvasSize(Context context, int maxSize) {
        if (context == null) {
            return 1080;
        } else {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            if (displayMetrics.widthPixels >= 1080) {
                if (maxSize <= 4) {
                    return 1440;
                } else if (maxSize <= 9) {
                    return 1080;
                }
            } else {
                if (maxSize <= 6) {
                    return 1080;
                }
            }
            return 640;
        }
    }

    /**
     * Uses the same fitting as applyCanvasRatio, then loads the photos instead of redrawing the
     * background. initEditor posts it so the panel size is known when it runs.
     */
    public final void reloadCollage() {
        canvasWidth = binding.scrollPanel.getWidth();
        canvasHeight = binding.scrollPanel.getHeight();

        if (canvasWidth / (float) canvasHeight > canvasRatio) {
            canvasWidth = (int) (canvasHeight * canvasRatio);
        } else {
            canvasHeight = (int) (canvasWidth / canvasRatio);
        }

        ViewGroup.LayoutParams params = binding.puzzleView.getLayoutParams();
        params.width = canvasWidth;
        params.height = canvasHeight;
        binding.puzzleView.setLayoutParams(params);
        loadCollageImages();
    }

    /**
     * BlankFragment is pushed first as the container's base entry; goBack takes finding it on top
     * to mean that no tool panel is open. The load is posted, so setupStickers runs before any
     * photo arrives.
     */
    public final void initEditor() {
        pushFragment(new BlankFragment());
        setupPuzzleView();
        scheduleCanvasLayout();
        setupStickers();
    }

    /**
     * Tapping a piece moves editing to that piece. If the filter or adjust panel is open, it is
     * refreshed with the piece's stored settings and stays open. If the piece menu is open,
     * nothing else changes. Otherwise panels close and the piece menu opens.
     */
    @Override
    public void onPieceSelected(PuzzlePiece puzzlePiece, int position) {
        modified = true;
        binding.stickerView.setIconsVisible(false);
        selectedIndex = position;
        // From here on, filter and adjust changes target selectedIndex only.
        applyToAll = false;
        Fragment fragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_container);
        if (fragment != null && fragment.isAdded()) {
            if (fragment instanceof EditorMenuFragment) {
                return;
            } else if (fragment instanceof FilterEditFragment) {
                // A position outside the lists falls through, closes the panels and opens the
                // piece menu instead.
                if (position >= 0 && position < collageItems.size() && position < bitmaps.size()) {
                    CollageItem item = collageItems.get(position);
                    ((FilterEditFragment) fragment).selectFilter(item.getFilterPath());
                    return;
                }
            } else if (fragment instanceof AdjustFragment) {
                if (position >= 0 && position < collageItems.size() && position < bitmaps.size()) {
                    CollageItem collageItem = collageItems.get(position);
                    ((AdjustFragment) fragment).loadItem(collageItem.getAdjustItem());
                    return;
                }
            }
        }
        closeToolPanels();
        EditorMenuFragment menuFragment = new EditorMenuFragment();
        menuFragment.listener = this;
        showFragment(menuFragment);
    }

    /**
     * Deselecting while the filter or adjust panel is open keeps that panel and switches it back
     * to apply-to-all. In every other case the panels close.
     */
    @Override
    public void onPieceUnselected() {
        modified = true;
        Fragment fragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_container);
        if (fragment != null && fragment.isAdded()
                && (fragment instanceof FilterEditFragment || fragment instanceof AdjustFragment)) {
            applyToAll = true;
            return;
        }
        closeToolPanels();
    }

    @Override
    public void onSave() {
        modified = true;
        binding.puzzleView.flipHorizontally();
    }

    /**
     * Exports at once if write permission is held. If the system says a rationale is due, the user
     * is sent to app settings. Otherwise the permission dialog opens and onStoragePermissionResult
     * continues the flow.
     */
    public final void trySaveCollage() {
        if (PermissionHelper.hasWriteStoragePermission(requireContext())) {
            exportCollage();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            storageIntentLauncher.launch(
                    PermissionHelper.getAppSettingsIntent(requireContext()));
        } else {
            permissionLauncher.launch(PermissionHelper.getWriteStoragePermission());
        }
    }

    /**
     * The result object is ignored and the write-storage permission is checked again, so export runs
     * only if that permission is held on return.
     */
    public final void onSettingsResult(ActivityResult result) {
        if (PermissionHelper.hasWriteStoragePermission(requireContext())) {
            exportCollage();
        }
    }

    /**
     * The Boolean is ignored and the permission is checked again. A denial with no rationale due,
     * as after the user chose not to be asked again, sends the user to app settings.
     */
    public final void onStoragePermissionResult(Boolean isGranted) {
        if (PermissionHelper.hasWriteStoragePermission(requireContext())) {
            exportCollage();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            storageIntentLauncher.launch(PermissionHelper.getAppSettingsIntent(requireContext()));
        }
    }

    /**
     * Redraws the collage at export size instead of capturing the view. A detached
     * SquarePuzzleView gets the live areas, padding, radius and piece matrices scaled by one
     * factor, and the bitmap goes to SaveFragment. Drawing order is background, then pieces, then
     * stickers.
     */
    public final void exportCollage() {
        closeToolPanels();
        float ratio = binding.puzzleView.getRatio();
        int width = canvasWidth;
        int height = canvasHeight;
        final float maxSize = 1920f;
        // The scale makes the larger side 1920. Example: a 1080×607 canvas gives min(1.778, 3.163)
        // = 1.778, so about 1920×1079. A 1080×1080 canvas becomes about 1920×1920.
        float scale = Math.min(maxSize / width, maxSize / height);
        int saveWidth = (int) (width * scale);
        int saveHeight = (int) (height * scale);
        Bitmap bitmap = Bitmap.createBitmap(saveWidth, saveHeight, Bitmap.Config.ARGB_8888);
        binding.puzzleView.clearHandling();
        SquarePuzzleView saveCollageView = new SquarePuzzleView(requireContext());
        saveCollageView.setViewSize(saveWidth, saveHeight);
        saveCollageView.setRatio(ratio);
        PuzzleLayout saveLayout;
        // Straight layouts are copied into a straight layout, and every other type into a free
        // layout, rectangle by rectangle.
        if (binding.puzzleView.getPuzzleLayout().getType() == PuzzleLayout.Type.STRAIGHT) {
            saveLayout = new StraightPuzzleLayout(Color.WHITE, 0);
        } else {
            saveLayout = new FreePuzzleLayout(Color.WHITE, 0);
        }
        saveCollageView.setPuzzleLayout(saveLayout);

        List<PuzzleArea> areaList = binding.puzzleView.getPuzzleLayout().getAreas();
        // Area edges are in live-canvas pixels, so each one is multiplied by scale to fit the
        // export canvas.
        for (PuzzleArea area : areaList) {
            if (saveLayout instanceof FreePuzzleLayout) {
                ((FreePuzzleLayout) saveLayout).addArea(
                        area.getLeft() * scale,
                        area.getTop() * scale,
                        area.getRight() * scale,
                        area.getBottom() * scale);
            } else if (saveLayout instanceof StraightPuzzleLayout) {
                ((StraightPuzzleLayout) saveLayout).addArea(
                        area.getLeft() * scale,
                        area.getTop() * scale,
                        area.getRight() * scale,
                        area.getBottom() * scale);
            }
        }
        float padding = binding.puzzleView.getPiecePadding();
        float radian = binding.puzzleView.getPieceRadian();
        // Padding and corner radius scale with the canvas so gaps and corners keep their
        // proportions.
        saveCollageView.setPiecePadding(padding * scale);
        saveCollageView.setPieceRadian(radian * scale);

        List<PuzzlePiece> pieceList = binding.puzzleView.getListPuzzlePieces();
        // Pieces are copied by index, bounded by both collageItems and the view's piece list. Each
        // matrix is post-scaled so the photo keeps its placement on the larger canvas.
        for (int i = 0; i < collageItems.size(); i++) {
            if (i >= pieceList.size()) {
                break;
            }
            PuzzlePiece piece = pieceList.get(i);
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.set(piece.getMatrix());
            scaleMatrix.postScale(scale, scale);
            saveCollageView.addPieceWithMatrix(piece.getDrawable(), scaleMatrix);
        }
        Canvas canvas = new Canvas(bitmap);
        drawBackground(canvas, saveWidth, saveHeight);
        saveCollageView.draw(canvas);

        // Icons are hidden and panels closed on the live view. The stickers are then drawn onto
        // the export canvas with their matrices scaled the same way as the pieces.
        binding.stickerView.setIconsVisible(false);
        closeToolPanels();
        for (int i = 0; i < binding.stickerView.getStickersList().size(); i++) {
            Sticker sticker = (Sticker) binding.stickerView.getStickersList().get(i);
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.set(sticker.getMatrix());
            scaleMatrix.postScale(scale, scale);
            sticker.drawWithMatrix(canvas, scaleMatrix);
        }

        ((EditActivity) requireContext()).addFragment(SaveFragment.newInstance(bitmap, 1));
    }

    /**
     * Paints the export background. A color item fills the canvas with color_code, and any other
     * type stretches backgroundBitmap over the full size. With no item, or no bitmap, the canvas
     * is left as created.
     */
    public final void drawBackground(Canvas canvas, int width, int height) {
        if (backgroundItem == null) {
            return;
        }
        if (backgroundItem.type == BackgroundItem.TYPE.COLOR) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setColor(backgroundItem.color_code);
            canvas.drawPaint(paint);
        } else {
            if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, null, new RectF(0, 0, width, height), null);
            }
        }
    }

    /**
     * canvasRatio is the value that applyCanvasRatio and reloadCollage fit into the scroll panel.
     * The resize is posted so it runs after the view has taken the new ratio.
     */
    @Override
    public void onRatioChanged(RatioItem ratio, int index) {
        modified = true;
        ratioIndex = index;
        canvasRatio = ratio.getRatioW() / ratio.getRatioH();
        binding.puzzleView.setRatio(canvasRatio);
        binding.scrollPanel.post(this::applyCanvasRatio);
    }

    /**
     * Replaces the selected piece's photo. The URI is decoded off the main thread with the same
     * size rule as the first load, and both success and failure end in replaceCollageImage. A null
     * URI or invalid selection does nothing.
     */
    @Override
    public void onCollagePhotoSelected(Uri uri, int index) {
        modified = true;
        if (uri == null) {
            return;
        }
        if (selectedIndex >= 0 && selectedIndex < bitmaps.size() && selectedIndex < collageItems.size()) {
            binding.menuPanel.setVisibility(View.VISIBLE);
            // This replaces the global RxJava error handler that the earlier load set.
            RxJavaPlugins.setErrorHandler(new ErrorReportConsumer(0));
            disposable = Observable.fromCallable(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() {
                            int size = computeCanvasSize(requireContext(), imageUris.size());
                            return new ScaledBitmapLoader(requireContext()).loadFittedBitmapFromUri(requireContext(), uri, size, size);
                        }
                    }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> replaceCollageImage(uri, bitmap), throwable -> replaceCollageImage(uri, null));
        }
    }

    /**
     * Reads selectedIndex when the decode finishes, not when it was requested. A null bitmap, the
     * failure path, shows the error toast and keeps the old photo. Otherwise the old bitmap is
     * recycled and the list, URI and view piece are updated. collageItems keeps its entry, so the
     * piece's recorded settings remain.
     */
    public final void replaceCollageImage(Uri uri, Bitmap bitmap) throws Exception {
        try {
            binding.menuPanel.setVisibility(View.GONE);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            if (bitmap == null) {
                Toast.makeText(requireContext(), getString(AppResources.StringIds.error_message), Toast.LENGTH_SHORT).show();
                return;
            }
            AppItems.recycleBitmap(bitmaps.get(selectedIndex));
            bitmaps.set(selectedIndex, bitmap);
            imageUris.set(selectedIndex, uri);
            binding.puzzleView.replace(bitmap, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the collage after photos are added or removed. It keeps the bitmaps at keptIndexes,
     * decodes the URIs that follow them in sourceUris, then swaps the new lists in on the main
     * thread. sourceUris must begin with the kept photos' URIs, because decoding starts at index
     * newUris.size().
     */
    public class CollageRebuildTask {
        /**
         * The full confirmed URI list.
         */
        public List<Uri> sourceUris;
        /**
         * Positions in the current lists whose photos are kept.
         */
        public List<Integer> keptIndexes;
        /**
         * Lists built on the worker thread and copied into the fragment's lists in onComplete.
         */
        public List<Uri> newUris = new ArrayList<>();
        public List<CollageItem> newItems = new ArrayList<>();
        public List<Bitmap> newBitmaps = new ArrayList<>();
        /**
         * Bitmaps at dropped positions, recycled in onComplete after the view has been given the
         * new pieces.
         */
        public List<Bitmap> oldBitmaps = new ArrayList<>();

        public CollageRebuildTask(List<Uri> src, List<Integer> indexes) {
            this.sourceUris = src;
            this.keptIndexes = indexes;
        }

        @SuppressLint("CheckResult")
        public void execute() {
            binding.menuPanel.setVisibility(View.VISIBLE);
            newUris.clear();
            newItems.clear();
            // This is another swap of the global handler, which RxJava uses for errors it cannot
            // deliver to an observer.
            RxJavaPlugins.setErrorHandler(new NoOpConsumer(0));

            Observable.fromCallable(() -> {
                        // Example: three photos, keptIndexes [0, 2] and four source URIs. Bitmaps
                        // 0 and 2 are kept with their URIs and items, bitmap 1 goes to oldBitmaps,
                        // and source URIs 2 and 3 are decoded as new photos.
                        if (bitmaps.size() > 0) {
                            for (int i = 0; i < bitmaps.size(); i++) {
                                Bitmap bitmap = bitmaps.get(i);
                                if (!keptIndexes.contains(i)) {
                                    oldBitmaps.add(bitmap);
                                } else {
                                    newBitmaps.add(bitmap);
                                    newUris.add(imageUris.get(i));
                                    newItems.add(collageItems.get(i));
                                }
                            }
                        }

                        if (newUris.size() < sourceUris.size()) {
                            for (int i = newUris.size(); i < sourceUris.size(); i++) {
                                Uri uri = sourceUris.get(i);
                                // The decode size is chosen from the current photo count, not the
                                // new one.
                                int size = computeCanvasSize(requireContext(), imageUris.size());
                                Bitmap bitmap = new ScaledBitmapLoader(requireContext())
                                        .loadFittedBitmapFromUri(requireContext(), uri, size, size);
                                if (bitmap != null) {
                                    newBitmaps.add(bitmap);
                                    newUris.add(uri);
                                    CollageItem item = CollageItem.getCollageItemDefault();
                                    newItems.add(item);
                                }
                            }
                        }
                        return "Update Bitmap";
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable subscription) {
                            disposable = subscription;
                        }

                        @Override
                        public void onNext(@io.reactivex.rxjava3.annotations.NonNull String value) {

                        }

                        @Override
                        public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable throwable) {
                            binding.menuPanel.setVisibility(View.GONE);
                            if (disposable != null) {
                                disposable.dispose();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The lists change only on the main thread after the worker finishes,
                            // so the lists and the view are updated together.
                            imageUris.clear();
                            collageItems.clear();
                            bitmaps.clear();
                            imageUris.addAll(newUris);
                            collageItems.addAll(newItems);
                            bitmaps.addAll(newBitmaps);
                            newUris.clear();
                            newItems.clear();
                            newBitmaps.clear();
                            // With at least one photo, the default layout for the new count is
                            // installed and the view refilled in list order. Reapplying radian and
                            // padding pushes the view's current values onto the new layout.
                            if (bitmaps.size() > 0) {
                                layoutIndex = 0;
                                puzzleLayout = PuzzleLayoutFactory.createLayout(collageItems.size());
                                binding.puzzleView.setPuzzleLayout(puzzleLayout);
                                binding.puzzleView.setPieceRadian(binding.puzzleView.getPieceRadian());
                                binding.puzzleView.setPiecePadding(binding.puzzleView.getPiecePadding());
                                binding.puzzleView.clearHandling();
                                if (bitmaps != null && bitmaps.size() > 0) {
                                    for (int i = 0; i < bitmaps.size(); i++) {
                                        Bitmap bitmap = bitmaps.get(i);
                                        if (bitmap != null) {
                                            binding.puzzleView.addPiece(bitmap);
                                        }
                                    }
                                }
                                // Dropped bitmaps are recycled only in this branch, after the view
                                // holds the new pieces.
                                for (Bitmap oldBitmap : oldBitmaps) {
                                    AppItems.recycleBitmap(oldBitmap);
                                }
                                oldBitmaps.clear();
                            }
                            // Every item is then reset to the default, so filter and adjust
                            // settings do not carry over into the rebuilt collage, even for kept
                            // photos.
                            if (collageItems.size() > 0) {
                                for (int i = 0; i < collageItems.size(); i++) {
                                    CollageItem item = CollageItem.getCollageItemDefault();
                                    collageItems.set(i, item);
                                }
                            }
                            binding.menuPanel.setVisibility(View.GONE);
                            if (disposable != null) {
                                disposable.dispose();
                            }
                        }
                    });
        }
    }

    /**
     * Adds a panel on top of the container, leaving earlier panels beneath, and hides the main
     * toolbar. The back-stack entry is named after the class, which popFragment uses to remove it.
     */
    private void showFragment(Fragment fragment) {
        setMainPanelVisible(false);
        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(AppResources.Id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(backStateName);
        fragmentTransaction.commit();
    }

    /**
     * Replaces the container's content instead of adding to it. In this class, only initEditor
     * calls it, for the BlankFragment base.
     */
    private void pushFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(AppResources.Id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(backStateName);
        fragmentTransaction.commit();
    }

    /**
     * The result panel and the divider are always set to opposite visibility.
     */
    public final void setMainPanelVisible(boolean visible) {
        if (visible) {
            if (binding.resultPanel.getVisibility() != View.VISIBLE) {
                binding.resultPanel.setVisibility(View.VISIBLE);
            }
            binding.divider.setVisibility(View.GONE);
        } else {
            if (binding.resultPanel.getVisibility() == View.VISIBLE) {
                binding.resultPanel.setVisibility(View.GONE);
            }
            binding.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A cancelled confirmation still marks the editor modified but rebuilds nothing.
     */
    @Override
    public void onCollageConfirmed(List<Uri> uriList, List<Integer> savePositions, boolean isConfirm) {
        modified = true;
        if (!isConfirm) {
            return;
        }
        new CollageRebuildTask(uriList, savePositions).execute();
    }

    @Override
    public void onCollageCancelled() {
    }

    /**
     * Loads an asset image as a new sticker. A sticker smaller than the sticker view in both
     * directions is halved about its drawable's center. Example: a 300×200 image scales around
     * (150, 100) and ends up 150×100.
     */
    @Override
    public void onStickerPicked(String path) {
        modified = true;
        Bitmap bitmap = AppItems.loadAssetBitmap(requireContext(), path);
        if (bitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        DrawableSticker sticker = new DrawableSticker(drawable);
        if (sticker.drawable.getIntrinsicWidth() < binding.stickerView.getWidth()
                && sticker.drawable.getIntrinsicHeight() < binding.stickerView.getHeight()) {
            sticker.matrix.postScale(0.5f, 0.5f,
                    sticker.drawable.getIntrinsicWidth() >> 1,
                    sticker.drawable.getIntrinsicHeight() >> 1);
        }
        // The new sticker gets the shared icons, and the piece selection is cleared.
        binding.stickerView.addSticker(sticker);
        binding.stickerView.setIcons(Arrays.asList(rotateIcon, flipIcon, zoomIcon));
        binding.stickerView.setIconsVisible(true);
        binding.puzzleView.clearHandling();
    }

    /**
     * Called when text input finishes. The sticker view is unlocked and the toolbar shown even
     * when text is null. Without a sticker to edit, a new centered white text sticker is created
     * and its option panel opened. Otherwise the given sticker's text is replaced and laid out
     * again.
     */
    @Override
    public void onSubmitted(String text, TextSticker editSticker) {
        modified = true;
        binding.stickerView.setLockedText(false);
        setMainPanelVisible(true);
        if (text == null) {
            return;
        }
        if (editSticker == null) {
            // The width argument is 100 px less than the canvas width. Example: a 1080 px canvas
            // gives 980.
            TextSticker sticker = new TextSticker(requireContext(), canvasWidth - 100, text);
            sticker.text = text;
            sticker.setTextColor(Color.WHITE);
            sticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
            sticker.updateLayout();
            binding.stickerView.addSticker(sticker);
            openStickerEditor(sticker);
            binding.stickerView.setIconsVisible(true);
            binding.stickerView.setIcons(Arrays.asList(rotateIcon, flipIcon, zoomIcon));
        } else {
            editSticker.setText(text);
            editSticker.updateLayout();
            binding.stickerView.invalidate();
        }
    }

    /**
     * Reuses an open option or tabbed editor panel by pointing it at this sticker. Any other panel
     * is closed first, then a new option picker is added on top.
     */
    public final void openStickerEditor(TextSticker sticker) {
        Fragment fragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_container);
        if (fragment != null && fragment.isAdded()) {
            if (fragment instanceof OptionPickerFragment) {
                ((OptionPickerFragment) fragment).setState(sticker);
                return;
            } else if (fragment instanceof TabbedEditorFragment) {
                ((TabbedEditorFragment) fragment).setState(sticker);
                return;
            } else {
                closeToolPanels();
            }
        }
        replaceFragment(OptionPickerFragment.newInstance(sticker)
                .setListener(this));
    }

    /**
     * Adds on top like showFragment but leaves the main toolbar as it is.
     */
    public final void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(AppResources.Id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(backStateName);
        fragmentTransaction.commit();
    }

    /**
     * Ignored until the first load finishes. At the base entry, unsaved changes open the exit
     * dialog and otherwise the activity pops this screen. With a listed tool panel on top, that
     * panel is popped. Other fragments in the container are left alone.
     */
    public void goBack() {
        if (ready) {
            Fragment fragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_container);
            if (fragment instanceof BlankFragment) {
                if (modified) {
                    new ExitConfirmDialog(requireContext()).show();
                } else {
                    ((EditActivity) requireContext()).popCurrentFragment();
                }
            } else if (fragment instanceof RatioEditFragment || fragment instanceof BackgroundEditFragment ||
                    fragment instanceof FilterEditFragment || fragment instanceof AdjustFragment || fragment instanceof OptionPickerFragment ||
                    fragment instanceof TabbedEditorFragment || fragment instanceof StickerCategoryFragment ||
                    fragment instanceof EditorMenuFragment || fragment instanceof LayoutPickerFragment || fragment instanceof MarginRoundFragment) {
                binding.puzzleView.clearHandling();
                popFragment(fragment);
            }

        }
    }

    /**
     * Restores the main toolbar and hides the sticker icons before popping, so the editor returns
     * to its idle look.
     */
    private void popFragment(Fragment fragment) {
        setMainPanelVisible(true);
        binding.stickerView.setIconsVisible(false);
        String stackTag = fragment.getClass().getName();
        // Flag 1 pops the named entry itself as well
        getChildFragmentManager().popBackStack(stackTag, 1);
    }

    /**
     * Text input was dismissed. The sticker view is unlocked and the toolbar restored, and the
     * sticker is left unchanged.
     */
    @Override
    public void onCancelled() {
        modified = true;
        binding.stickerView.setLockedText(false);
        setMainPanelVisible(true);
    }

    /**
     * Runs on each resume. Ad type 1 loads an ad into the container. Type 2 shows a promotion for
     * a random app, or hides that bar for premium users. Any other value leaves both as they are.
     */
    public final void refreshAdsPanel() {
        int adType = RemoteConfigHelper.instance.getCollageShowAdType();
        if (adType == 1) {
            binding.container.setVisibility(View.VISIBLE);
            AdManager.loadAd("space_screen_edit_collage", binding.container);
        } else if (adType == 2) {
            if (AdsSDK.INSTANCE.isPremium()) {
                binding.includedBar.root.setVisibility(View.GONE);
            } else {
                AppItem item = AppItems.getRandomApp(requireContext());
                binding.includedBar.imagePreview.setImageResource(item.getIcon());
                binding.includedBar.textFirst.setText(item.getTitle());
                binding.includedBar.textSecond.setText(item.getContent());
                // A tap opens the store page for that item's application id.
                binding.includedBar.root.setOnClickListener(v -> openAppStore(item, v));
                binding.includedBar.root.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void openAppStore(AppItem item, View v) {
        AppItems.openPlayStore(requireContext(), item.getApplication_id());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAdsPanel();
    }

    /**
     * Copies a drag-swap in the view onto the three parallel lists, so index i still refers to the
     * same photo, URI and settings. Each list is swapped only if both positions fall inside it.
     */
    @Override
    public void onPiecesSwapped(int srcPosition, int destPosition) {
        if (srcPosition >= 0 && destPosition >= 0) {
            if (srcPosition < imageUris.size() && destPosition < imageUris.size()) {
                Collections.swap(imageUris, srcPosition, destPosition);
            }
            if (srcPosition < bitmaps.size() && destPosition < bitmaps.size()) {
                Collections.swap(bitmaps, srcPosition, destPosition);
            }
            if (srcPosition < collageItems.size() && destPosition < collageItems.size()) {
                Collections.swap(collageItems, srcPosition, destPosition);
            }
            modified = true;
        }
    }

    /**
     * Pops each listed panel type found among the child fragments, then shows the main toolbar.
     * Because popping is by class name, entries above a popped panel go with it.
     */
    public final void closeToolPanels() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof RatioEditFragment || fragment instanceof BackgroundEditFragment ||
                    fragment instanceof FilterEditFragment || fragment instanceof AdjustFragment || fragment instanceof OptionPickerFragment ||
                    fragment instanceof StickerCategoryFragment ||
                    fragment instanceof TabbedEditorFragment ||
                    fragment instanceof EditorMenuFragment || fragment instanceof LayoutPickerFragment || fragment instanceof MarginRoundFragment) {
                popFragment(fragment);
            }
        }
        setMainPanelVisible(true);
    }

    @Override
    public void onFilterApplied(int positionId, String name, float intensity) {

    }

    /**
     * Previews a filter intensity. In apply-to-all mode it starts at piece 0 and chains through
     * the later pieces, all with piece 0's adjust values. Otherwise only the selected piece
     * changes.
     */
    @Override
    public void onIntensityChanged(int positionId, String name, float intensity) {
        modified = true;
        filterIndex = positionId;
        binding.menuPanel.setVisibility(View.VISIBLE);
        // In apply-to-all mode index 0 is used so the chain covers every piece.
        int index = applyToAll ? 0 : this.selectedIndex;
        if (index >= 0 && index < collageItems.size()) {
            previewFilter(index, name, intensity, collageItems.get(index).getAdjustItem());
        }
    }

    /**
     * Builds a full AdjustItem from the six slider values and keeps the starting piece's filter
     * path and intensity. In apply-to-all mode the chain carries these same values to the other
     * pieces.
     */
    @Override
    public void onProgressCommitted(float brightness, float contrast, float saturation, float vignette, float sharpen, float temp) {
        binding.menuPanel.setVisibility(View.VISIBLE);
        modified = true;
        int index = applyToAll ? 0 : this.selectedIndex;
        if (index >= 0 && index < collageItems.size()) {
            String path = collageItems.get(index).getFilterPath();
            AdjustItem adjustItem = new AdjustItem(brightness, contrast, saturation, vignette, sharpen, temp);
            previewFilter(index, path, collageItems.get(index).getIntensity(), adjustItem);
        }
    }

    /**
     * Rotates the whole puzzle view by 90 degrees on each call.
     */
    @Override
    public void onFlip() {
        modified = true;
        binding.puzzleView.rotate(90f);

    }

    /**
     * Starts from default adjust values and fills in five of the slider values, while the field
     * named by type is set back to its default. Example: CONTRAST takes brightness, saturation,
     * vignette, sharpen and temperature from the sliders but uses DEFAULT_CONTRAST. The starting
     * piece's filter path and intensity are kept.
     */
    @Override
    public void onAdjustChanged(AdjustFragment.AdjustType type, float brightness, float contrast, float saturation, float vignette, float sharpen, float temp) {
        binding.menuPanel.setVisibility(View.VISIBLE);
        int index = applyToAll ? 0 : this.selectedIndex;
        if (index >= 0 && index < collageItems.size()) {
            String path = collageItems.get(index).getFilterPath();
            float filterIntensity = collageItems.get(index).getIntensity();
            AdjustItem adjustItem = AdjustDefaults.create();
            switch (type) {
                case TEMP:
                    adjustItem.setBrightness(brightness);
                    adjustItem.setContrast(contrast);
                    adjustItem.setSaturation(saturation);
                    adjustItem.setVignette(vignette);
                    adjustItem.setSharpen(sharpen);
                    adjustItem.setTemp(AdjustDefaults.DEFAULT_TEMP);
                    break;
                case SHARPEN:
                    adjustItem.setBrightness(brightness);
                    adjustItem.setContrast(contrast);
                    adjustItem.setSaturation(saturation);
                    adjustItem.setVignette(vignette);
                    adjustItem.setSharpen(AdjustDefaults.DEFAULT_SHARPEN);
                    adjustItem.setTemp(temp);
                    break;
                case VIGNETTE:
                    adjustItem.setBrightness(brightness);
                    adjustItem.setContrast(contrast);
                    adjustItem.setSaturation(saturation);
                    adjustItem.setVignette(AdjustDefaults.DEFAULT_VIGNETTE);
                    adjustItem.setSharpen(sharpen);
                    adjustItem.setTemp(temp);
                    break;
                case SATURATION:
                    adjustItem.setBrightness(brightness);
                    adjustItem.setContrast(contrast);
                    adjustItem.setSaturation(AdjustDefaults.DEFAULT_SATURATION);
                    adjustItem.setVignette(vignette);
                    adjustItem.setSharpen(sharpen);
                    adjustItem.setTemp(temp);
                    break;
                case CONTRAST:
                    adjustItem.setBrightness(brightness);
                    adjustItem.setContrast(AdjustDefaults.DEFAULT_CONTRAST);
                    adjustItem.setSaturation(saturation);
                    adjustItem.setVignette(vignette);
                    adjustItem.setSharpen(sharpen);
                    adjustItem.setTemp(temp);
                    break;
                case BRIGHTNESS:
                    adjustItem.setBrightness(AdjustDefaults.DEFAULT_BRIGHTNESS);
                    adjustItem.setContrast(contrast);
                    adjustItem.setSaturation(saturation);
                    adjustItem.setVignette(vignette);
                    adjustItem.setSharpen(sharpen);
                    adjustItem.setTemp(temp);
                    break;
            }
            previewFilter(index, path, filterIntensity, adjustItem);
        }
    }

    /**
     * Padding and radius go straight to the live view; exportCollage and onBorderClick read them
     * back from it.
     */
    @Override
    public void onMarginChanged(int value) {
        modified = true;
        binding.puzzleView.setPiecePadding(value);
        binding.puzzleView.invalidate();
    }

    @Override
    public void onRoundChanged(int value) {
        modified = true;
        binding.puzzleView.setPieceRadian(value);
        binding.puzzleView.invalidate();
    }

    @Override
    public void onDone(float brightness, float contrast, float saturation, float vignette, float sharpen, float temp) {
    }

    /**
     * Opens the adjust panel for the selected piece after popping the piece menu. Without a valid
     * selection it shows the error toast and closes the menu.
     */
    @Override
    public void onRotate() {
        modified = true;
        if (selectedIndex >= 0 && selectedIndex < collageItems.size()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_container);
            if (fragment != null && fragment.isAdded() && fragment instanceof EditorMenuFragment) {
                popFragment(fragment);
            }
            AdjustItem adjustItem = selectedIndex >= 0 && selectedIndex < collageItems.size() ? collageItems.get(selectedIndex).getAdjustItem() : null;
            showFragment(AdjustFragment.newInstance(true, adjustItem).setListener(this));
            setMainPanelVisible(false);
        } else {
            Toast.makeText(requireContext(), getString(AppResources.StringIds.error_message), Toast.LENGTH_SHORT).show();
            closeStickerPanel();
        }
    }

    /**
     * Pops the piece menu if it is on top, clears the piece selection and restores the toolbar.
     */
    public void closeStickerPanel() {
        Fragment fragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_container);
        if (fragment != null && fragment.isAdded() && fragment instanceof EditorMenuFragment) {
            popFragment(fragment);
        }
        binding.puzzleView.clearHandling();
        setMainPanelVisible(true);
    }

    /**
     * Opens the filter panel seeded with the selected piece's filter path and intensity, after
     * popping the piece menu. Without a valid selection it shows the error toast.
     */
    @Override
    public void onZoom() {
        modified = true;
        String path;
        float intensity;
        if (selectedIndex >= 0 && selectedIndex < collageItems.size()) {
            Fragment fragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_container);
            if (fragment != null && fragment.isAdded() && fragment instanceof EditorMenuFragment) {
                popFragment(fragment);
            }
            if (selectedIndex >= 0 && selectedIndex < collageItems.size()) {
                path = collageItems.get(selectedIndex).getFilterPath();
                intensity = collageItems.get(selectedIndex).getIntensity();
            } else {
                path = "";
                intensity = 1f;
            }
            showFragment(FilterEditFragment.newInstance(true, filterIndex,
                    path, intensity).setListener(this));
            setMainPanelVisible(false);
        } else {
            Toast.makeText(requireContext(), getString(AppResources.StringIds.error_message), Toast.LENGTH_SHORT).show();
            closeStickerPanel();
        }
    }

    @Override
    public void onSquareTypeChanged(boolean enable) {

    }

    /**
     * Opens the gallery through the activity with EXTRA_TYPE 20 and this fragment as its result
     * listener.
     */
    @Override
    public void onMirror() {
        modified = true;
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_TYPE", 20);
        ((EditActivity) requireContext()).addFragment(GalleryFragment.newInstance(bundle)
                .setListener(this));
    }

    @Override
    public void onCrop() {
        modified = true;
        binding.puzzleView.flipVertically();
    }

    @Override
    public void onRevert() {

    }

    @Override
    public void onCancelled2() {

    }

    /**
     * Rebuilds the background from sourceBitmap with the recorded backgroundItem, which discards
     * any unapplied preview. It then closes the panel through goBack.
     */
    @Override
    public void revert() {
        applyBackground(sourceBitmap);
        close();
    }

    /**
     * Sets the color on the view for preview only; applyColor records it.
     */
    @Override
    public void previewColor(int index, int colorCode, int colorIndex) {
        modified = true;
        binding.puzzleView.setBackgroundColor(colorCode);
    }

    /**
     * Records a color background and clears the gradient and pattern choices. With no item,
     * nothing is recorded.
     */
    @Override
    public void applyColor(int index, int colorCode, int colorIndex) {
        backgroundTabIndex = index;
        if (backgroundItem != null) {
            backgroundItem.type = BackgroundItem.TYPE.COLOR;
            backgroundItem.color_code = colorCode;
            backgroundItem.color_index = colorIndex;
            backgroundItem.gradient_index = -1;
            backgroundItem.pattern_path = "";
        }
        close();
    }

    /**
     * Records the gradient choice without drawing it; previewGradient does the drawing.
     */
    @Override
    public void applyGradient(int index, GradientItem item, int colorIndex) {
        modified = true;
        backgroundTabIndex = index;
        if (backgroundItem != null) {
            backgroundItem.type = BackgroundItem.TYPE.GRADIENT;
            backgroundItem.gradient_item = item;
            backgroundItem.gradient_index = colorIndex;
            backgroundItem.color_index = -1;
            backgroundItem.pattern_path = "";
        }
        close();
    }

    /**
     * Renders the gradient at canvas size and shows it, recycling the previous background bitmap.
     */
    @Override
    public void previewGradient(int index, GradientItem item, int colorIndex) {
        modified = true;
        if (item != null) {
            Bitmap bitmap = Backgrounds.createGradientBitmap(item.getType(), item.getColors(), canvasWidth, canvasHeight);
            AppItems.recycleBitmap(backgroundBitmap);
            backgroundBitmap = bitmap;
            binding.puzzleView.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
        }
    }

    /**
     * Loads the pattern asset, then crops or tiles it to the canvas as applyBackground does. The
     * previous background is replaced only when a bitmap results.
     */
    @Override
    public void previewPattern(int index, String sampleResourcePath, boolean repeat) {
        modified = true;
        Bitmap bitmap;
        String path = sampleResourcePath;
        bitmap = AppItems.loadAssetBitmap(requireContext(), path);
        if (bitmap != null) {
            if (!repeat) {
                bitmap = AppItems.centerCrop(bitmap, canvasWidth, canvasHeight);
            } else {
                bitmap = Backgrounds.createPatternBitmap(bitmap, canvasWidth, canvasHeight);
            }
            if (bitmap != null) {
                AppItems.recycleBitmap(backgroundBitmap);
                backgroundBitmap = bitmap;
                binding.puzzleView.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        }
    }

    /**
     * Records the pattern path and repeat flag. The view keeps whatever previewPattern last drew.
     */
    @Override
    public void applyPattern(int index, String sampleResourcePath, boolean repeat) {
        modified = true;
        backgroundTabIndex = index;
        if (backgroundItem != null) {
            backgroundItem.type = BackgroundItem.TYPE.PATTERN;
            backgroundItem.pattern_path = sampleResourcePath;
            backgroundItem.is_repeat = repeat;
            backgroundItem.color_index = -1;
            backgroundItem.gradient_index = -1;
        }
        close();
    }

    /**
     * Records a blur background and takes ownership of the bitmap as the new source, recycling the
     * old one, so later applyBackground calls blur from it. A null bitmap keeps the current
     * source.
     */
    @Override
    public void applyBlur(Bitmap bitmap, int index, int intensity) {
        modified = true;
        backgroundTabIndex = index;
        if (backgroundItem != null) {
            backgroundItem.type = BackgroundItem.TYPE.BLUR;
            backgroundItem.blur_intensity = intensity;
            backgroundItem.pattern_path = "";
            backgroundItem.color_index = -1;
            backgroundItem.gradient_index = -1;
        }
        if (bitmap != null) {
            AppItems.recycleBitmap(sourceBitmap);
            sourceBitmap = bitmap;
        }
        close();
    }

    /**
     * Shows the blur without recording it; applyBlur records it.
     */
    @Override
    public void previewBlur(Bitmap bitmap, int index, int intensity) {
        modified = true;
        applyBlurBackground(bitmap, intensity);
    }

    /**
     * Requests to close a panel go through the same path as the back button.
     */
    @Override
    public void close() {
        goBack();
    }

    /**
     * Takes ownership of the bitmap as the source, as applyBlur does, and records a CUSTOM
     * background. Nothing is drawn here; previewCustomImage has drawn it already.
     */
    @Override
    public void applyCustomImage(int index, Bitmap bitmap) {
        modified = true;
        backgroundTabIndex = index;
        if (backgroundItem != null) {
            backgroundItem.type = BackgroundItem.TYPE.CUSTOM;
            backgroundItem.pattern_path = "";
            backgroundItem.color_index = -1;
            backgroundItem.gradient_index = -1;
        }
        if (bitmap != null) {
            AppItems.recycleBitmap(sourceBitmap);
            sourceBitmap = bitmap;
        }
        close();
    }

    /**
     * Shows a center-cropped copy of the image. The bitmap passed in is neither kept nor recycled
     * here.
     */
    @Override
    public void previewCustomImage(int index, Bitmap bitmap) {
        modified = true;
        if (bitmap == null) {
            return;
        }
        AppItems.recycleBitmap(backgroundBitmap);
        backgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        backgroundBitmap = AppItems.centerCrop(backgroundBitmap, canvasWidth, canvasHeight);
        if (backgroundBitmap != null) {
            binding.puzzleView.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
        }
    }

    /**
     * Text style callbacks share one pattern: apply the value to the current sticker and redraw.
     * With no current sticker nothing happens. Here the value is passed to setAlpha.
     */
    @Override
    public void onSizeChanged(int size) {
        modified = true;
        TextSticker sticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        sticker.setAlpha(size);
        binding.stickerView.invalidate();
    }

    @Override
    public void onColorChanged(int color) {
        modified = true;
        TextSticker sticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        sticker.setTextColor(color);
        binding.stickerView.invalidate();
    }

    @Override
    public void onAlignmentChanged(Layout.Alignment alignment) {
        modified = true;
        TextSticker sticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        sticker.setAlignment(alignment);
        binding.stickerView.invalidate();
    }

    @Override
    public void onGradientSelected(int gradientIndex, int type, int[] colors) {
        modified = true;
        TextSticker sticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        sticker.setGradient(gradientIndex, type, colors);
        binding.stickerView.invalidate();
    }

    @Override
    public void onColorsChanged(int startColor, int endColor, int[] colors) {
        modified = true;
        TextSticker sticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        sticker.setTextGradient(startColor, endColor, colors);
        binding.stickerView.invalidate();
    }

    /**
     * A null typeface is ignored.
     */
    @Override
    public void onTypefaceChanged(Typeface typeface, String description) {
        modified = true;
        TextSticker sticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        if (typeface != null) {
            sticker.setTypefaceWithSubtitle(typeface, description);
            binding.stickerView.invalidate();
        }
    }

    @Override
    public void onTypeChanged(int resId) {
        modified = true;
        TextSticker sticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        sticker.setBackgroundColor(resId);
        binding.stickerView.invalidate();
    }

    @Override
    public void onOpacityChanged(int backgroundAlpha) {
        modified = true;
        TextSticker sticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        sticker.setBackgroundAlpha(backgroundAlpha);
        binding.stickerView.invalidate();
    }

    @Override
    public void onAngleChanged(int angle) {
        modified = true;
        TextSticker sticker = (TextSticker) binding.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        sticker.setCornerRadius(angle);
        binding.stickerView.invalidate();
    }

    /**
     * The view gets a fresh layout parsed from the picked layout's info, while the picked object
     * itself is stored and given the current padding and radian. Reapplying radian and padding
     * afterwards pushes the view's values onto the new layout.
     */
    @Override
    public void onLayoutSelected(PuzzleLayout layout, int position) {
        this.modified = true;
        puzzleLayout = layout;
        layoutIndex = position;
        PuzzleLayout puzzleLayout = PuzzleLayoutParser.parse(layout.generateInfo());
        layout.setPadding(binding.puzzleView.getPiecePadding());
        layout.setRadian(binding.puzzleView.getPieceRadian());
        binding.puzzleView.changeLayout(puzzleLayout);
        binding.puzzleView.setPieceRadian(binding.puzzleView.getPieceRadian());
        binding.puzzleView.setPiecePadding(binding.puzzleView.getPiecePadding());
    }

    @Override
    public void onPhotoSelected(Uri uri) {

    }

    /**
     * Moves a text sticker from the tabbed editor to text input. The tabbed panel is popped,
     * stickers are locked, and input opens through the activity with the sticker's current text.
     * onSubmitted or onCancelled unlocks them again.
     */
    @Override
    public void onApply(TextSticker sticker) {
        modified = true;
        if (sticker == null) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_container);
        if (fragment != null && fragment.isAdded() && fragment instanceof TabbedEditorFragment) {
            popFragment(fragment);
        }
        setMainPanelVisible(false);
        binding.stickerView.setLockedText(true);
        ((EditActivity) requireContext()).addFragment(TextInputFragment.newInstance(sticker.getText(), sticker)
                .setListener(this));
    }

    /**
     * An index of -1 asks for text entry. Any other index opens the tabbed editor at that index
     * for the sticker.
     */
    @Override
    public void onValueSelected(int index, TextSticker object) {
        modified = true;
        if (object == null) {
            return;
        }
        if (index == -1) {
            setMainPanelVisible(false);
            binding.stickerView.setLockedText(true);
            ((EditActivity) requireContext()).addFragment(TextInputFragment.newInstance(object.getText(), object)
                    .setListener(this));
        } else {
            setMainPanelVisible(false);
            showFragment(TabbedEditorFragment.newInstance(index, object)
                    .setListener(this));
        }
    }

    public final void onSaveClick(View view) {
        EventTracker.logEvent("collage_click_save");
        trySaveCollage();
    }

    /**
     * Tapping empty canvas returns to apply-to-all mode, clears the selection and icons, and pops
     * the sticker and piece panels that are still added.
     */
    public final void onCanvasClick(View view) {
        applyToAll = true;
        binding.puzzleView.clearHandling();
        binding.stickerView.setIconsVisible(false);
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof OptionPickerFragment ||
                    fragment instanceof TabbedEditorFragment ||
                    fragment instanceof EditorMenuFragment) {
                if (!fragment.isAdded()) {
                    continue;
                }
                popFragment(fragment);
            }
        }
    }

    public final void onBackClick(View view) {
        EventTracker.logEvent("collage_click_back");
        goBack();
    }

    /**
     * Zero sizes, as before the first layout, are replaced by 1 so the ratio panel never receives
     * a zero dimension.
     */
    public final void onRatioClick(View view) {
        EventTracker.logEvent("collage_click_ratio");
        int w = canvasWidth == 0 ? 1 : canvasWidth;
        int h = canvasHeight == 0 ? 1 : canvasHeight;
        showFragment(RatioEditFragment.newInstance(false, false, w, h,
                        canvasRatio, ratioIndex)
                .setListener(this));
        setMainPanelVisible(false);
        modified = true;
    }

    /**
     * The panel gets the recorded item and the source bitmap, so its blur and custom previews
     * start from them.
     */
    public final void onBackgroundClick(View view) {
        EventTracker.logEvent("collage_click_background");
        showFragment(BackgroundEditFragment.newInstance(backgroundTabIndex, backgroundItem, sourceBitmap)
                .setListener(this));
    }

    /**
     * Opens the filter panel for all pieces, seeded from piece 0. With no pieces it uses an empty
     * path and 0.5 intensity.
     */
    public final void onFilterClick(View view) {
        EventTracker.logEvent("collage_click_filter");
        float intensity;
        String filterPath;
        applyToAll = true;
        binding.puzzleView.clearHandling();
        if (collageItems.size() > 0) {
            filterPath = collageItems.get(0).getFilterPath();
            intensity = collageItems.get(0).getIntensity();
        } else {
            filterPath = "";
            intensity = 0.5f;
        }
        showFragment(FilterEditFragment.newInstance(true, filterIndex, filterPath, intensity)
                .setListener(this));
        setMainPanelVisible(false);
    }

    /**
     * Opens the adjust panel for all pieces, seeded with piece 0's values, or null when there are
     * no pieces.
     */
    public final void onAdjustClick(View view) {
        EventTracker.logEvent("collage_click_adjust");
        applyToAll = true;
        AdjustItem adjustItem = collageItems.size() > 0 ? collageItems.get(0).getAdjustItem() : null;

        binding.puzzleView.clearHandling();

        showFragment(AdjustFragment.newInstance(true, adjustItem).setListener(this));
        setMainPanelVisible(false);
    }

    public final void onStickerClick(View view) {
        EventTracker.logEvent("collage_click_sticker");
        showFragment(StickerCategoryFragment.newInstance(stickerIndex)
                .setListener(this));
        setMainPanelVisible(false);
    }

    /**
     * Text input opens through the activity with empty text and no sticker, so onSubmitted creates
     * a new sticker.
     */
    public final void onTextClick(View view) {
        EventTracker.logEvent("collage_click_text");
        ((EditActivity) requireContext()).addFragment(TextInputFragment.newInstance("", null)
                .setListener(this));
        setMainPanelVisible(false);
    }

    public final void onLayoutClick(View view) {
        EventTracker.logEvent("collage_click_layout");
        showFragment(LayoutPickerFragment.newInstance(collageItems.size(), layoutIndex).setListener(this));
        setMainPanelVisible(false);
    }

    /**
     * Padding and radius are truncated to int for the border panel, which also receives whether
     * the current layout is slanted.
     */
    public final void onBorderClick(View view) {
        EventTracker.logEvent("collage_click_border");
        showFragment(MarginRoundFragment.newInstance((int) binding.puzzleView.getPiecePadding(),
                (int) binding.puzzleView.getPieceRadian(), PuzzleUtils.isSlantLayout(puzzleLayout)).setListener(this));
        setMainPanelVisible(false);
    }

    /**
     * Passes the current URI list to the gallery along with EXTRA_TYPE 21.
     */
    public final void onAddClick(View view) {
        EventTracker.logEvent("collage_click_add");
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("EXTRA_LIST_COLLAGE_URI", (ArrayList) imageUris);
        bundle.putInt("EXTRA_TYPE", 21);
        ((EditActivity) requireContext()).addFragment(GalleryFragment.newInstance(bundle).setListener(this));
    }
}
