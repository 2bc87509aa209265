/*
 * Implements a background-eraser screen: an image is loaded off the main thread into an original
 * bitmap and a mutable base copy, and a separate work bitmap, wrapped by the shared canvas, is
 * what the user sees and edits. Touches are mapped from screen to bitmap coordinates through the
 * image view's translation and zoom. They are then drawn as erase, repair or lasso paths, or used
 * as seeds for tolerance-based color removal. Every committed edit is recorded in four parallel
 * lists (path, width, mode, changed pixels), so undo and redo rebuild the work bitmap by replaying
 * them over the base bitmap. Once the history is full, the oldest entry is baked into the base.
 * Saving checks the write permission, then hands a copy of the work bitmap to the next screen.
 */
package app.eraser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adjust.SaveFragment;
import app.gallery2.InitFragment;
import app.binding.EraserPanelBinding;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.disposables.Disposable;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.model.AppItem;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.tech.libAds.AdsSDK;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import dialogs.ExitConfirmDialog;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import app.binding.adapters.AdManager;
import app.binding.adapters.AppItems;
import app.binding.adapters.EventTracker;
import app.binding.adapters.PermissionHelper;
import app.binding.adapters.RemoteConfigHelper;
import app.binding.adapters.ScaledBitmapLoader;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Acts as its own touch listener for the image view; setupCanvas attaches it only after the
 * bitmaps are built, so onTouch can rely on workBitmap and canvas being set.
 */
public class EraserFragment extends InitFragment implements View.OnTouchListener {

    /**
     * Button opacities: 1.0 marks an enabled or selected control and 0.5 a dimmed one; the same
     * two values also appear as literals in several methods.
     */
    public final float minAlpha = 0.5f;
    public final float maxAlpha = 1.0f;

    public static final String ARG_URI_KEY = "EXTRA_URI";

    /**
     * Tool modes stored in mode. MODE_MASK is not assigned to mode by any method in this class: it
     * is the mode recorded in strokeModes for strokes made by the auto tools, whose effect is
     * replayed from saved pixel lists rather than from a path. MODE_BACKGROUND locks the brush
     * overlay through updateLock.
     */
    public static final int MODE_NONE       = 0;
    public static final int MODE_EXTRACT    = 1;
    public static final int MODE_REPAIR     = 2;
    public static final int MODE_AUTO_FILL  = 3;
    public static final int MODE_AUTO_HAND  = 4;
    public static final int MODE_RESERVED   = 5;
    public static final int MODE_MASK       = 6;
    public static final int MODE_LASSO      = 7;
    public static final int MODE_BACKGROUND = 100;

    /**
     * Draws into workBitmap and is recreated with it in setupCanvas; it stays null until the image
     * has loaded, so drawing methods must not run before that.
     */
    public Canvas canvas = null;
    /**
     * Current tool. Setters that leave MODE_REPAIR change this before calling redrawStrokes, so
     * the green repair overlay is not drawn again.
     */
    public int mode = MODE_EXTRACT;
    public int mPreviousMode = MODE_EXTRACT;
    public boolean panMode;
    public boolean darkBackground;

    /**
     * Path of the stroke in progress, in bitmap pixel coordinates; commitStroke hands this
     * instance to strokePaths and replaces it with a fresh one.
     */
    public Path p = new Path();

    public EraserPanelBinding binding;

    /**
     * 1 while a single-finger stroke is active, 5 after a pan or zoom event and 0 after the finger
     * lifts; moves and lifts only draw or commit when it is 1, so a gesture that passed through
     * pan cannot resume drawing until the next ACTION_DOWN.
     */
    public int touchState;
    /**
     * Brush diameter in screen pixels; like brushOffset and colorTolerance it is static, so it
     * carries over to later instances in the same process. The slider keeps it between 20 and 220.
     */
    public static float brushSize = 70.0f;
    /**
     * Vertical distance in screen pixels between the finger and the brush point; it is subtracted
     * from the touch y before mapping to the bitmap, and the brush ring is drawn with the same
     * offsetY.
     */
    public static int brushOffset = 0;
    /**
     * Brush width in bitmap pixels, fixed at stroke start as brushSize divided by the zoom: a 70
     * px brush at zoom 2 gives 35.
     */
    public int strokeWidth;
    /**
     * Maximum per-channel difference, 0 to 50 from the slider, for colorsSimilar to treat two
     * colors as the same.
     */
    public static int colorTolerance = 25;
    /**
     * Screen y offset in pixels that the auto tools subtract from taps; set from 66dp in
     * setupCanvas.
     */
    public float topOffset;

    /**
     * Counts the move events of the current stroke, capped at MOVE_SAMPLE_LIMIT. moveLimitReached
     * turns true at the cap and keeps onTouch on the drawing branch even if a second finger lands.
     */
    public int moveCount;
    public boolean moveLimitReached;

    public static final int MOVE_SAMPLE_LIMIT = 20;

    /**
     * Bitmap coordinates of the last auto-color tap, read later by finishAutoColor.
     */
    public int seedX;
    public int seedY;
    /**
     * True when the last auto tool found pixels to remove; floodFill clears it when the seed is
     * already transparent, and finishAutoColor commits a stroke only while it stays true.
     */
    public boolean hasSelection;
    /**
     * When true, finishAutoColor first removes the last recorded auto-tool stroke before filling
     * again; autoColorAt sets it false.
     */
    public boolean pendingUndo;

    /**
     * The loaded image, which no method here draws into: it supplies the repair shader, the
     * picture under the green tint and the pixels undoFillStroke restores.
     */
    public Bitmap originalBitmap = null;
    /**
     * The edited result shown in the image view and copied when saving.
     */
    public Bitmap workBitmap = null;
    /**
     * strokePaths, strokeWidths, strokeModes and changedPixelsHistory are parallel: index i in
     * each describes the same committed edit, so every add, remove and clear must touch all four
     * together.
     */
    public final ArrayList<Path> strokePaths = new ArrayList<>();
    public final Vector<Integer> strokeWidths = new Vector<>();
    public final Vector<Integer> strokeModes  = new Vector<>();
    public boolean locked = false;

    public final ArrayList<Vector<Point>> changedPixelsHistory = new ArrayList<>();

    /**
     * Points turned transparent by the auto tool now running. commitStroke files it in
     * changedPixelsHistory and starts a new vector, so manual strokes store an empty one.
     */
    public Vector<Point> changedPixels = new Vector<>();
    /**
     * Mutable ARGB_8888 copy of originalBitmap from which redrawStrokes replays the history;
     * strokes pushed out of a full history are drawn into it permanently.
     */
    public Bitmap baseBitmap = null;
    /**
     * Once 150 strokes are held, each new commit bakes the oldest into baseBitmap and drops it, so
     * it can no longer be undone.
     */
    public static final int MAX_HISTORY = 150;

    /**
     * Image to edit, read from the arguments in onCreate.
     */
    public Uri imageUri = null;

    /**
     * Creates the fragment with the image URI stored under ARG_URI_KEY, where onCreate reads it
     * back.
     */
    public static EraserFragment newInstance(Uri uri) {
        EraserFragment fragment = new EraserFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI_KEY, uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUri = getArguments().getParcelable(ARG_URI_KEY);
        }
    }

    /**
     * Inflates the layout; binding is set here, and every other method reaches its views through
     * it.
     */
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup container, Bundle iS) {
        binding = EraserPanelBinding.inflateAttach(inflater, container, false);
        return binding.rootLayout;
    }

    /**
     * Disposes a pending load so it no longer calls back into the binding, then passes the three
     * bitmaps to AppItems.recycleBitmap.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            subscription.dispose();
        }
        AppItems.recycleBitmap(originalBitmap);
        AppItems.recycleBitmap(baseBitmap);
        AppItems.recycleBitmap(workBitmap);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the ad or promo slot each time the screen returns to the foreground.
        updateSpaceAd();
    }

    /**
     * Activity result launchers must be registered before the fragment is created, which is why
     * both are field initialisers rather than being created in the click handler.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::handlePermissionResult);

    public final ActivityResultLauncher<Intent> settingsResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleSettingsResult
    );

    private void handlePermissionResult(Boolean granted) {
        // Both launcher results re-check the write permission rather than trusting the reported
        // outcome.
        if (PermissionHelper.hasWriteStoragePermission(requireContext())) {
            confirmEdit();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Reached when the request is denied and the system offers no rationale; the user is
            // sent to the app settings screen instead.
            settingsResultLauncher.launch(PermissionHelper.getAppSettingsIntent(requireContext()));
        }
    }

    private void handleSettingsResult(ActivityResult result) {
        // The settings screen can return with or without the permission granted, so the save only
        // proceeds if the check passes.
        if (PermissionHelper.hasWriteStoragePermission(requireContext())) {
            confirmEdit();
        }
    }

    /**
     * Routes one event. With a single finger, or once a stroke has reached the move cap, it draws;
     * otherwise, and always in pan mode, the event goes to the image view for pan and zoom. Down
     * starts a path, move extends and draws it, and the lift commits it or runs the auto tool at
     * the lift point.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // moveLimitReached lets a long stroke keep drawing when a second pointer appears, instead
        // of being abandoned for a pinch.
        if (!panMode && (event.getPointerCount() == 1 || moveLimitReached)) {
            // FINGER DOWN
            if (action == MotionEvent.ACTION_DOWN) {
                strokeInside = false;
                // The image view receives the down event too, as it does every event in the pan
                // branch.
                binding.imageCanvas.onTouchEvent(event);
                touchState = 1;
                moveCount = 0;
                moveLimitReached = false;
                // Only the path-based tools open a path; the auto tools act on the lift position
                // alone.
                if (mode == MODE_EXTRACT || mode == MODE_REPAIR || mode == MODE_LASSO) {
                    startStroke(event.getX(), event.getY());
                }
                if (mode == MODE_LASSO) {
                    binding.brushView.startPath(event.getX(), event.getY());
                }
                // The brush ring follows the finger in every mode.
                updateBrushPosition(event.getX(), event.getY());
                return true;
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (touchState == 1) {
                    float eventX = event.getX();
                    float eventY = event.getY();
                    if (mode == MODE_LASSO) {
                        binding.brushView.addPoint(event.getX(), event.getY());
                    }
                    updateBrushPosition(eventX, eventY);
                    // Lasso points extend p too, but it is not drawn here: the outline on screen
                    // comes from brushView, and the bitmap only changes when the finger lifts.
                    if (mode == MODE_EXTRACT || mode == MODE_REPAIR || mode == MODE_LASSO) {
                        // should the point be drawn
                        if (!locked || repairMode) {
                            continueStroke(workBitmap, eventX, eventY);
                        }
                        if (mode != MODE_LASSO) {
                            if (!locked || repairMode) {
                                // Draws the whole path accumulated so far onto the work bitmap on
                                // each move.
                                drawCurrentPath();
                            }
                        }
                    }
                }
                return true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // apply changes with auto selection tools
                if (touchState == 1) {
                    if (mode == MODE_AUTO_HAND) {
                        // The auto tools act where the finger lifts, so dragging with them only
                        // moves the brush ring.
                        autoColorAt(event.getX(), event.getY());
                    } else if (mode == MODE_AUTO_FILL) {
                        autoFillAt(event.getX(), event.getY());
                    } else if (mode == MODE_EXTRACT || mode == MODE_REPAIR || mode == MODE_LASSO) {
                        // A tap without movement commits nothing, and strokeInside drops strokes
                        // whose sampled points all fell outside the bitmap.
                        if (moveCount > 0) {
                            // apply saved selection path to work bitmap
                            if (mode == MODE_LASSO) {
                                // The lasso outline is cleared before masking, so only the masked
                                // result remains on screen.
                                binding.brushView.path.reset();
                                binding.brushView.invalidate();
                                if (strokeInside) {
                                    // Must run before commitStroke, because commitStroke hands p
                                    // to the history and replaces it with an empty path.
                                    applyPathMask();
                                }
                            }
                            if (strokeInside) {
                                commitStroke();
                            }
                        }
                    }
                }
                // Reset on every lift, including lifts that reached no branch above, so the next
                // gesture starts uncapped.
                moveLimitReached = false;
                moveCount = 0;
                touchState = 0;
                return true;
            }
        } else {
            // pass event to canvas for pan and zoom
            // stop moving selection path
            if (moveCount > 0) {
                if (mode == MODE_EXTRACT || mode == MODE_REPAIR) {
                    redrawStrokes(false);
                    p.reset();
                } else if (mode == MODE_LASSO) {
                    binding.brushView.path.reset();
                    binding.brushView.invalidate();
                }
                moveCount = 0;
            }
            binding.imageCanvas.onTouchEvent(event);
            // Marks the gesture as non-drawing; only a new ACTION_DOWN in the drawing branch sets
            // it back to 1.
            touchState = 5;
            return true;
        }
        return false;
    }

    /**
     * Set by setRepairMode and cleared by setManualMode; while it is true, onTouch still extends
     * and draws strokes even when locked is set.
     */
    public boolean repairMode = false;
    /**
     * Becomes true once any point of the current stroke maps strictly inside the bitmap;
     * ACTION_DOWN resets it.
     */
    public boolean strokeInside;

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.logEvent("screen_eraser");
        setupViews();
        bindClickListeners();

    }

    /**
     * This table is the only link between binding views and actions: for example colorPanel
     * selects manual erase, opacityPanel repair, cropIcon background mode and previewImage save.
     */
    private void bindClickListeners() {
        binding.toolsPanel.setOnClickListener(this::onBackClick);
        binding.undoButtonBar.setOnClickListener(this::onUndoClick);
        binding.modePanel.setOnClickListener(this::onRedoClick);
        binding.colorPanel.setOnClickListener(this::onManualClick);
        binding.opacityPanel.setOnClickListener(this::onRepairClick);
        binding.toolbarLayout.setOnClickListener(this::onAutoColorClick);
        binding.zoomIcon.setOnClickListener(this::onZoomClick);
        binding.cropIcon.setOnClickListener(this::onBgClick);
        binding.rotateIcon.setOnClickListener(this::onLightEraseClick);
        binding.flipIcon.setOnClickListener(this::onDarkEraseClick);
        binding.titleText.setOnClickListener(this::onTipsClick);
        binding.previewImage.setOnClickListener(this::onSaveClick);
    }

    /**
     * Applies the initial button and slider state from the current fields, then starts the
     * asynchronous image load.
     */
    private void setupViews(){
        updateToolButtons();
        updatePanButton();
        updateBackgroundButtons();
        setupSeekBars();
        loadImage();
    }

    private void onBackClick(View view) {
        EventTracker.logEvent("eraser_click_back");
        handleBack();
    }

    private void onUndoClick(View view) {
        EventTracker.logEvent("eraser_click_undo");

        undoStroke();
    }

    private void onRedoClick(View view) {
        EventTracker.logEvent("eraser_click_redo");

        redoStroke();
    }

    private void onManualClick(View view) {

        EventTracker.logEvent("eraser_click_manual");

        setManualMode();
        // updateToolButtons follows each mode change so the highlights and visible rows match
        // mode.
        updateToolButtons();
    }

    private void onRepairClick(View view) {
        EventTracker.logEvent("eraser_click_repair");
        setRepairMode();
        updateToolButtons();
    }

    private void onAutoColorClick(View view) {
        EventTracker.logEvent("eraser_click_auto_color");
        setAutoColorMode();
        updateToolButtons();
    }

    private void onZoomClick(View view) {
        EventTracker.logEvent("eraser_click_zoom");
        togglePan();
    }

    private void onBgClick(View view) {
        EventTracker.logEvent("eraser_click_bg");
        setBackgroundMode();
    }

    /**
     * Only the option highlight and the preview background change; no pixel is touched.
     */
    private void onLightEraseClick(View view) {
        EventTracker.logEvent("eraser_click_tras_light");
        darkBackground = false;
        updateBackgroundButtons();
    }

    private void onDarkEraseClick(View view) {
        EventTracker.logEvent("eraser_click_tras_dark");
        darkBackground = true;
        updateBackgroundButtons();
    }

    /**
     * Tips open as another fragment on top of this one through the host activity, which must be an
     * EditActivity.
     */
    private void onTipsClick(View view) {
        EventTracker.logEvent("eraser_click_tips");
        ((EditActivity) requireContext()).addFragment(new TipsFragment());
    }

    private void onSaveClick(View view) {
        EventTracker.logEvent("eraser_click_save");
        checkStorageAndSave();
    }

    /**
     * Shows the progress layout, runs loadBitmap on the io scheduler and hides the layout again on
     * the main thread; only a successful completion builds the canvas.
     */
    private void loadImage() {
        binding.strokeLayout.setVisibility(View.VISIBLE);

        // Installs a process-wide Rx error handler that discards undeliverable errors; it affects
        // every Rx chain in the app, not only this load.
        RxJavaPlugins.setErrorHandler(EraserFragment::ignoreLoadError);

        Observable.fromCallable(this::loadBitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so that onDestroyView can dispose the load if the view goes away
                        // first.
                        subscription = d;
                    }

                    // The emitted string carries no data; completion is the signal.
                    @Override
                    public void onNext(@NonNull String s) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure setupCanvas does not run, so canvas and workBitmap stay null
                        // and confirmEdit answers a save with its not-loaded toast.
                        binding.strokeLayout.setVisibility(View.GONE);
                        if (subscription != null) {
                            subscription.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        binding.strokeLayout.setVisibility(View.GONE);
                        // Runs on the main thread after originalBitmap and baseBitmap were
                        // assigned on the io thread.
                        setupCanvas();
                        if (subscription != null) {
                            subscription.dispose();
                        }
                    }
                });
    }

    /**
     * Any committed stroke brings up the exit confirmation dialog; with an empty history the
     * fragment is popped at once. Strokes that were undone do not count.
     */
    public void handleBack() {
        if (strokePaths.size() > 0) {
            ExitConfirmDialog dialog = new ExitConfirmDialog(requireContext());
            dialog.show();
        } else {
            ((EditActivity) requireContext()).popCurrentFragment();
        }
    }

    /**
     * Copies the work bitmap and hands the copy to SaveFragment, replacing this screen; if the
     * image never loaded, only a toast is shown.
     */
    private void confirmEdit() {
        Bitmap returningBitmap = null;

        if (workBitmap == null) {
            Toast.makeText(
                    requireContext(),
                    getString(AppResources.StringResources.image_not_loaded),
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }

        try {
            // In repair mode the work bitmap holds the green overlay composite, so the clean
            // result has to be rebuilt before copying.
            if (mode == MODE_REPAIR) {

                // merge repaired image and default preview mask (green)
                redrawStrokes(true);

                // This copy is the clean replayed result, taken before the overlay is put back.
                returningBitmap = workBitmap.copy(workBitmap.getConfig(), true);
                // Snapshot used to redraw the overlay below, since the shared canvas is about to
                // be overwritten; with the original and tint underneath, erased areas show as
                // tinted original.
                Bitmap maskBitmap = workBitmap.copy(workBitmap.getConfig(), false);

                // draw original bitmap inside canvas
                canvas.drawBitmap(originalBitmap, 0, 0, null);
                canvas.drawColor(Color.argb(150, 0, 255, 20));

                // draw mask on top of display bitmap
                canvas.drawBitmap(maskBitmap, 0, 0, null);

            } else {
                // Outside repair mode the work bitmap shows only the result, so it is copied
                // directly; the copy keeps later edits here from changing what SaveFragment
                // received.
                returningBitmap = workBitmap.copy(workBitmap.getConfig(), true);
            }
            ((EditActivity) requireContext()).replaceFragment(SaveFragment.newInstance(returningBitmap, 3));
        } catch (Exception e) {
            // Any failure during copying or navigation is only logged, leaving the user on this
            // screen.
            e.printStackTrace();
        }
    }

    /**
     * Three outcomes: with the permission it saves at once; when a rationale would be shown it
     * opens app settings; otherwise it asks for the permission, and both launcher callbacks
     * re-check before saving.
     */
    private void checkStorageAndSave() {
        if (PermissionHelper.hasWriteStoragePermission(requireContext())) {
            confirmEdit();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Intent intent = PermissionHelper.getAppSettingsIntent(requireContext());
                settingsResultLauncher.launch(intent);
            } else {
                permissionLauncher.launch(PermissionHelper.getWriteStoragePermission());
            }
        }
    }

    private void updateSpaceAd(){
        // The remote value picks the slot content: 1 loads a banner into frameContainer, 2 shows
        // an app promotion, and any other value leaves the slot as it is. This local mode is
        // unrelated to the tool mode field it shadows.
        int mode = RemoteConfigHelper.instance.getEraseShowAdType();

        switch (mode){
            case 1:
                binding.frameContainer.setVisibility(View.VISIBLE);
                AdManager.loadBanner("space_screen_edit_erase", binding.frameContainer);
                break;
            case 2:
                showAppPromo();
                break;
        }

    }

    private void showAppPromo(){
        // Premium users get the promo card hidden instead of filled.
        if (AdsSDK.INSTANCE.isPremium()){
            binding.includedToolbar.root.setVisibility(View.GONE);
            return;
        }
        // A random entry is picked on every call, so the promo may change on each resume.
        AppItem myItem = AppItems.getRandomApp(requireContext());

        binding.includedToolbar.imagePreview.setImageResource(myItem.getIcon());
        binding.includedToolbar.textFirst.setText(myItem.getTitle());
        binding.includedToolbar.textSecond.setText(myItem.getContent());
        binding.includedToolbar.root.setOnClickListener(event -> {
            openAppPage(myItem, event);
        });
        binding.includedToolbar.root.setVisibility(View.VISIBLE);
    }

    private void openAppPage(AppItem appItem, View view) {
        AppItems.openPlayStore(requireContext(), appItem.getApplication_id());
    }

    /**
     * Load subscription; disposed on completion, on error or when the view is destroyed.
     */
    public Disposable subscription;

    // Swallows errors that reach the global Rx error handler.
    public static void ignoreLoadError(Throwable e) throws Exception {
    }

    public static void ignoreError(Throwable e) {
    }

    /**
     * Restores the sliders from the static fields, mapping 0-based progress to values: tolerance 0
     * to 50, brush size 20 to 220 (progress plus 20) and offset 0 to 300.
     */
    public final void setupSeekBars() {
        binding.sizeSeekBar.setProgress(colorTolerance);
        binding.sizeSeekBar.setMax(50);
        binding.hardnessSeekBar.setMax(200);
        binding.opacitySeekBar.setMax(300);
        // Progress is brush size minus 20: the default 70 gives 50.
        binding.hardnessSeekBar.setProgress((int) brushSize - 20);
        binding.opacitySeekBar.setProgress(brushOffset);

        // Listeners are attached after the initial progress is set, so restoring the values does
        // not call the change handlers.
        binding.hardnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onBrushSizeChanged(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        binding.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onBrushOffsetChanged(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        binding.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onToleranceChanged(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    public void onBrushSizeChanged(int progress) {
        // Progress 0 gives the 20 px minimum and 200 the 220 px maximum; a stroke already started
        // keeps the width computed at its start.
        brushSize = progress + 20;
        updateBrushSize();
    }

    public void onBrushOffsetChanged(int progress) {
        // The offset is in screen pixels; it applies to later touches and is shifted onto the
        // brush ring at once.
        brushOffset = progress;
        updateBrushOffset();
    }

    public void onToleranceChanged(int progress) {
        // Outside the auto tools the slider moves but the tolerance stays unchanged.
        if (mode == MODE_AUTO_HAND || mode == MODE_AUTO_FILL) {
            colorTolerance = progress;
        }
    }

    /**
     * Runs on the io thread. With no URI, or when the loader returns null, baseBitmap stays null
     * and setupCanvas later returns without building a canvas. The string is returned only because
     * fromCallable does not accept null.
     */
    public final String loadBitmap() throws Exception {
        if (imageUri != null) {
            ScaledBitmapLoader loader = new ScaledBitmapLoader(requireContext());
            // The loader is asked to fit the image within 1280 by 1920 pixels.
            originalBitmap = loader.loadFittedBitmapFromUri(requireContext(), imageUri, 1280, 1920);
        }

        if (originalBitmap != null) {
            // The base is a separate mutable ARGB_8888 copy, so baking strokes into it leaves
            // originalBitmap as loaded.
            baseBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return "Load Bitmap";
    }

    public final void hideLoading() {
        binding.strokeLayout.setVisibility(View.GONE);
    }

    /**
     * Maps the touch to bitmap coordinates: subtract the brush offset from y, subtract the view's
     * translation, then divide by the zoom. Example: x 500, translation x 100 and zoom 2 give
     * bitmap x 200.
     */
    public final void startStroke(float x, float y) {
        try {
            float zoom = getZoom();

            y = y - brushOffset;

            // Starting a new stroke discards the redo stack, since undone entries can no longer
            // follow the new history.
            if (undonePaths.size() > 0) {
                clearUndoHistory();
            }

            PointF transForm = getTransform();
            float transX = x - transForm.x;
            float transY = y - transForm.y;
            p.moveTo((int)(transX / zoom), (int)(transY / zoom));

            // The width is fixed per stroke in bitmap pixels, so the stroke matches the brush ring
            // at the zoom in force when it began.
            strokeWidth = (int)(brushSize / zoom);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one point to p with the same mapping as startStroke; targetBitmap is used only for the
     * inside test.
     */
    public final void continueStroke(Bitmap targetBitmap, float x, float y) {
        try {
            // Counts up to 20 moves; the 20th sets moveLimitReached.
            if (moveCount < MOVE_SAMPLE_LIMIT) {
                moveCount++;
                if (moveCount == MOVE_SAMPLE_LIMIT) {
                    moveLimitReached = true;
                }
            }
            float zoom = getZoom();
            y = y - brushOffset;

            PointF transForm = getTransform();
            float transX = x - transForm.x;
            float transY = y - transForm.y;
            int newX = (int)(transX / zoom);
            int newY = (int)(transY / zoom);
            // check for any pixels inside bitmap area
            if (!strokeInside && newX > 0 && newX < targetBitmap.getWidth() && newY > 0 && newY < targetBitmap.getHeight()) {
                // Edges count as outside: both coordinates must be greater than zero and less than
                // the bitmap size.
                strokeInside = true;
            }
            // Points outside the bitmap are still added; the canvas clips them when the path is
            // drawn.
            p.lineTo(newX, newY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the current path onto workBitmap with the paint of the current tool, close to the
     * paint redrawStrokes later uses for the committed stroke, and does nothing before the image
     * loads. onTouch calls it only for extract and repair.
     */
    public final void drawCurrentPath() {
        try {
            if (originalBitmap == null) {
                return;
            }

            Paint paint = new Paint();
            if (mode == MODE_EXTRACT) {
                paint.setStrokeWidth(strokeWidth);
                // Color 0 with the SRC transfer mode replaces covered pixels with fully
                // transparent ones instead of blending, which is how the eraser removes pixels.
                paint.setColor(0);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            } else if (mode == MODE_REPAIR) {
                paint.setStrokeWidth(strokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // A shader over originalBitmap makes the stroke paint back the original pixels at
                // the same positions, because both bitmaps share size and origin and the shader is
                // not transformed.
                BitmapShader shader = new BitmapShader(
                        originalBitmap,
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT
                );
                paint.setColor(
                        ContextCompat.getColor(requireContext(), AppResources.ColorIds.repair_stroke)
                );
                paint.setShader(shader);
            }
            canvas.drawPath(p, paint);
            binding.imageCanvas.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the finished edit to the four parallel lists and starts a fresh p and changedPixels.
     * Auto-tool commits store an empty path and the last brush width, because their effect lives
     * in the pixel list.
     */
    public final void commitStroke() {
        try {
            // At 150 entries the oldest is first drawn into baseBitmap and then removed from all
            // four lists, so replay still gives the same picture.
            if (strokePaths.size() >= MAX_HISTORY) {
                drawFirstStroke();
                changedPixelsHistory.remove(0);
                strokePaths.remove(0);
                strokeModes.remove(0);
                strokeWidths.remove(0);
            }
            // The first entry in an empty history enables undo and dims redo.
            if (strokePaths.size() == 0) {
                setUndoAlpha(1.0f);
                setRedoAlpha(0.5f);
            }
            if (mode == MODE_EXTRACT) {
                strokeModes.add(MODE_EXTRACT);
            } else if (mode == MODE_REPAIR) {
                strokeModes.add(MODE_REPAIR);
            } else if (mode == MODE_AUTO_HAND || mode == MODE_AUTO_FILL) {
                strokeModes.add(MODE_MASK);
            } else if (mode == MODE_LASSO) {
                strokeModes.add(MODE_LASSO);
            }
            strokeWidths.add(strokeWidth);
            strokePaths.add(p);
            p = new Path();
            changedPixelsHistory.add(changedPixels);
            changedPixels = new Vector<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a tap to bitmap coordinates, subtracting topOffset from y, stores it as the flood fill
     * seed and schedules the fill; taps off the bitmap only repaint the view.
     */
    public final void autoColorAt(float x, float y) {

        try {
            hasSelection = false;
            float zoom = getZoom();
            y = y - topOffset;
            PointF transForm = getTransform();
            float transX = x - transForm.x;
            float transY = y - transForm.y;
            int newX = (int) (transX / zoom);
            int newY = (int) (transY / zoom);

            // discard touches outside of bitmap
            if (newX < 0 || newX > workBitmap.getWidth()
                    || newY < 0 || newY > workBitmap.getHeight()) {
                binding.imageCanvas.invalidate();
                return;
            }
            // A tap mapped to exactly the width or height passes the check above; finishAutoColor
            // pulls such a seed back by one pixel. floodFill resets this flag if the seed is
            // transparent.
            hasSelection = true;
            // find selection area and load selection path
            seedX = newX;
            seedY = newY;
            pendingUndo = false;
            // The fill runs later on the main thread, posted by startProcessing.
            startProcessing();

            binding.imageCanvas.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the brush overlay whenever panning or in background mode.
     */
    public final void updateLock() {
        binding.brushView.setLock(panMode || mode == MODE_BACKGROUND);
        binding.brushView.invalidate();
    }

    public final void setManualMode() {
        repairMode = false;
        if (mode == MODE_REPAIR) {
            // Switching to extract before the redraw matters: redrawStrokes draws the green repair
            // overlay only while mode is MODE_REPAIR, so this removes it.
            mode = MODE_EXTRACT;
            redrawStrokes(false);
        }
        binding.imageCanvas.setPan(false);
        panMode = false;
        mode = MODE_EXTRACT;
        binding.brushView.setMode(1);
        binding.brushView.invalidate();
        updatePanButton();
    }

    public final void setAutoColorMode() {
        // A selection from another tool is dropped; staying in the auto tool keeps it.
        if (mode != MODE_AUTO_HAND) {
            hasSelection = false;
        }
        if (mode == MODE_REPAIR) {
            mode = MODE_AUTO_HAND;
            redrawStrokes(false);
        }

        binding.brushView.setMode(2);
        mode = MODE_AUTO_HAND;
        binding.imageCanvas.setPan(false);
        panMode = false;
        binding.brushView.invalidate();
        updatePanButton();
    }

    /**
     * Needs a loaded image. Entering repair from another mode builds the overlay once: the current
     * result is snapshotted, the original is drawn with a translucent green tint, and the snapshot
     * goes on top, so erased areas show the tinted original beneath.
     */
    public final void setRepairMode() {
        if (workBitmap == null) {
            return;
        }
        repairMode = true;
        if (mode != MODE_REPAIR) {
            Bitmap tempBitmap = workBitmap.copy(workBitmap.getConfig(), false);
            canvas.drawBitmap(originalBitmap, 0, 0, null);
            canvas.drawColor(Color.argb(150, 0, 255, 20));
            canvas.drawBitmap(tempBitmap, 0, 0, null);
        }
        binding.imageCanvas.setPan(false);
        panMode = false;
        mode = MODE_REPAIR;
        binding.brushView.setMode(1);
        binding.brushView.invalidate();
        updatePanButton();
    }

    /**
     * Stores the raw touch point and the current offset in the overlay; the ring radius is half
     * the brush diameter.
     */
    public final void updateBrushPosition(float x, float y) {
        binding.brushView.offsetY = brushOffset;
        binding.brushView.centerX = x;
        binding.brushView.centerY = y;
        binding.brushView.ringRadius = brushSize / 2.0f;
        binding.brushView.invalidate();
    }

    public final void updateBrushSize() {
        binding.brushView.ringRadius = brushSize / 2.0f;
        binding.brushView.invalidate();
    }

    /**
     * Shifts the ring by the change in offset so it moves without a touch: going from offset 0 to
     * 40 with centerY 300 makes centerY 340.
     */
    public final void updateBrushOffset() {
        int newOffset = brushOffset;
        float previousOffset = binding.brushView.offsetY;
        binding.brushView.centerY += newOffset - previousOffset;
        binding.brushView.offsetY = newOffset;
        binding.brushView.invalidate();
    }

    /**
     * Removes every pixel in the whole bitmap that is similar to the tapped color, connected or
     * not, and records them as one stroke. Uses strict bounds, ignores taps on already transparent
     * pixels and commits nothing if no pixel changed.
     */
    public final void autoFillAt(float x, float y) {
        try {
            hasSelection = false;

            float zoom = getZoom();
            y = y - topOffset;
            PointF transForm = getTransform();
            float transX = x - transForm.x;
            float transY = y - transForm.y;
            int newX = (int) (transX / zoom);
            int newY = (int) (transY / zoom);

            // discard touches outside of bitmap
            if (newX < 0 || newX >= workBitmap.getWidth()
                    || newY < 0 || newY >= workBitmap.getHeight()) {
                return;
            }
            int pixel = workBitmap.getPixel(newX, newY);
            if (pixel == Color.TRANSPARENT) {
                return;
            }

            seedX = newX;
            seedY = newY;
            // The tapped pixel always matches itself, so at least that pixel changes unless an
            // exception cuts the scan short.
            replaceColor(workBitmap, pixel, Color.TRANSPARENT);
            if (changedPixels.size() == 0) {
                return;
            }
            hasSelection = true;

            if (undonePaths.size() > 0) {
                clearUndoHistory();
            }
            commitStroke();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans column by column, turning each pixel similar to srcColor into destColor and logging it
     * in changedPixels. The cost grows with the bitmap area: an 800 by 600 bitmap means 480,000
     * getPixel calls on the main thread.
     */
    public final void replaceColor(Bitmap image, int srcColor, int destColor) {
        try {
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    if (colorsSimilar(image.getPixel(x, y), srcColor)) {
                        image.setPixel(x, y, destColor);
                        changedPixels.add(new Point(x, y));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.imageCanvas.invalidate();
    }

    public final void setBackgroundMode() {
        // Mode is set before the redraw, so leaving repair drops the overlay.
        boolean wasRepair = mode == MODE_REPAIR;
        mode = MODE_BACKGROUND;
        if (wasRepair) {
            redrawStrokes(false);
        }
        updateToolButtons();
    }

    /**
     * In pan mode every touch goes to the image view, because onTouch checks panMode first.
     */
    public final void togglePan() {
        panMode = !panMode;
        binding.imageCanvas.setPan(panMode);
        updateLock();
        updatePanButton();
    }

    public final void updatePanButton() {
        binding.panIndicator.setAlpha(panMode ? 1.0f : 0.5f);
    }

    /**
     * Highlights the active tool and shows the rows that apply: fillRow for extract and repair,
     * alphaRow for the auto tool, spacingRow in every mode except background, and sliderRow only
     * in background.
     */
    public final void updateToolButtons() {
        binding.colorPanel.setAlpha(mode == MODE_EXTRACT ? 1.0f : 0.5f);
        binding.opacityPanel.setAlpha(mode == MODE_REPAIR ? 1.0f : 0.5f);
        binding.toolbarLayout.setAlpha(mode == MODE_AUTO_HAND ? 1.0f : 0.5f);
        binding.cropIcon.setAlpha(mode == MODE_BACKGROUND ? 1.0f : 0.5f);

        binding.fillRow.setVisibility(
                (mode == MODE_EXTRACT || mode == MODE_REPAIR) ? View.VISIBLE : View.GONE
        );
        binding.spacingRow.setVisibility(
                (mode != MODE_BACKGROUND) ? View.VISIBLE : View.GONE
        );
        binding.alphaRow.setVisibility((mode == MODE_AUTO_HAND) ? View.VISIBLE : View.GONE);
        binding.sliderRow.setVisibility(
                (mode != MODE_BACKGROUND) ? View.GONE : View.VISIBLE
        );
        updateLock();
    }

    /**
     * Moves the newest entry of each parallel list onto the matching undone list and rebuilds the
     * work bitmap by replay, so undo works the same for every stroke type. Undoing the only stroke
     * dims the undo button.
     */
    public final void undoStroke() {
        hasSelection = false;
        int count = strokePaths.size();

        if (count != 0) {
            if (count == 1) {
                setUndoAlpha(minAlpha);
            }
            int last = count - 1;
            Vector<Point> toUndo = changedPixelsHistory.remove(last);
            undonePixelsHistory.add(toUndo);
            Path removedPath = strokePaths.remove(last);
            undonePaths.add(removedPath);
            // This local mode holds the stroke's recorded mode and shadows the tool mode field.
            Integer mode = strokeModes.remove(last);
            undoneModes.add(mode);
            Integer width = strokeWidths.remove(last);
            undoneWidths.add(width);
            setRedoAlpha(1.0f);
            redrawStrokes(false);
        }
    }

    public final void setUndoAlpha(float alpha) {
        binding.undoIcon.setAlpha(alpha);
    }

    public final void setRedoAlpha(float alpha) {
        binding.redoButtonBar.setAlpha(alpha);
    }

    /**
     * Mirror of undoStroke: the newest undone entry goes back to the history and the bitmap is
     * replayed. After undoing B and then A, redo restores A first.
     */
    public final void redoStroke() {
        hasSelection = false;
        int count = undonePaths.size();

        if (count != 0) {
            if (count == 1) {
                setRedoAlpha(minAlpha);
            }
            int last = count - 1;
            changedPixelsHistory.add(undonePixelsHistory.remove(last));
            strokePaths.add(undonePaths.remove(last));
            strokeModes.add(undoneModes.remove(last));
            strokeWidths.add(undoneWidths.remove(last));
            setUndoAlpha(maxAlpha);
            redrawStrokes(false);
        }
    }

    /**
     * Builds the editing surface after loading: a new ARGB_8888 work bitmap the size of
     * baseBitmap, the shared canvas on it with the base drawn in, the touch listener, an empty
     * history, topOffset, and a brush ring at the display center. Changes nothing if no image
     * loaded.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupCanvas() {

        if (baseBitmap == null) {
            return;
        }
        // Releases any previous work bitmap before replacing it.
        AppItems.recycleBitmap(workBitmap);
        workBitmap = Bitmap.createBitmap(
                baseBitmap.getWidth(),
                baseBitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        canvas = new Canvas(workBitmap);
        canvas.drawBitmap(baseBitmap, 0, 0, null);

        binding.imageCanvas.setImageBitmap(workBitmap);

        binding.imageCanvas.setOnTouchListener(this);
        binding.imageCanvas.invalidate();

        clearHistory();

        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();

        // 66dp in pixels, so 2.625 gives 173 pixels.
        topOffset =  (int) (66 * getResources().getDisplayMetrics().density);
        display.getSize(size);
        // The ring starts at the display center, e.g. (540, 1170) on a 1080 by 2340 display.
        updateBrushPosition(size.x / 2, size.y / 2);
    }

    /**
     * Empties both the history and the undone lists and dims both buttons; the bitmaps are not
     * touched.
     */
    public final void clearHistory() {
        setUndoAlpha(minAlpha);
        setRedoAlpha(minAlpha);
        changedPixelsHistory.clear();
        undonePixelsHistory.clear();
        strokePaths.clear();
        strokeWidths.clear();
        strokeModes.clear();
        undonePaths.clear();
        undoneWidths.clear();
        undoneModes.clear();
    }

    // check if two colors are considered equal; transparent pixels never match
    public final boolean colorsSimilar(int colorA, int colorB) {
        // Alpha is ignored apart from the fully transparent check. Example with tolerance 25:
        // (100, 50, 50) against (120, 40, 70) differs by 20, 10 and 20, so it matches; a blue of
        // 80 would differ by 30 and fail.
        boolean retVal = false;
        int invisible = Color.TRANSPARENT;
        if (colorA != invisible && colorB != invisible) {
            if (colorA == colorB) {
                return true;
            }
            // check absolute difference
            int redDiff = Math.abs(Color.red(colorA) - Color.red(colorB));
            int greenDiff = Math.abs(Color.green(colorA) - Color.green(colorB));
            int blueDiff = Math.abs(Color.blue(colorA) - Color.blue(colorB));
            if (redDiff <= colorTolerance && greenDiff <= colorTolerance && blueDiff <= colorTolerance) {
                retVal = true;
            }
        }

        return retVal;
    }

    /**
     * Translation of the image inside the view in screen pixels, subtracted before dividing by the
     * zoom.
     */
    public final PointF getTransform() {
        return binding.imageCanvas.getTransForm();
    }

    public final float getZoom() {
        return binding.imageCanvas.getCurrentZoom();
    }


    /**
     * Redo lists, kept in the same parallel order as the history; clearUndoHistory empties them
     * when a new edit starts.
     */
    public final ArrayList<Vector<Point>> undonePixelsHistory = new ArrayList<>();
    public final ArrayList<Path> undonePaths = new ArrayList<>();
    public final Vector<Integer> undoneModes = new Vector<>();
    public final Vector<Integer> undoneWidths = new Vector<>();

    /**
     * Rebuilds workBitmap from scratch: it clears it, draws baseBitmap, then replays every history
     * entry in order with its own width and mode. With nomask false, the repair overlay is added
     * when mode is MODE_REPAIR and the view is refreshed; with nomask true, the bitmap is left as
     * the clean result.
     */
    public final void redrawStrokes(boolean nomask) {
        if (originalBitmap == null) {
            return;
        }
        try {
            // reset to the base image
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Clearing first matters: where the base is transparent, plain drawing would leave the
            // previous pixels in place.
            canvas.drawBitmap(baseBitmap, 0, 0, null);

            // draw all current paths and eraser
            for (int i = 0; i < strokePaths.size(); i++) {
                Path path = strokePaths.get(i);
                if (path == null) {
                    continue;
                }
                int width = strokeWidths.get(i);
                // This local mode belongs to the entry being replayed and shadows the field only
                // inside the loop; the overlay check after the loop reads the field.
                int mode = strokeModes.get(i);
                Paint paint = new Paint();
                if (mode == MODE_EXTRACT) {
                    paint.setColor(Color.TRANSPARENT);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    paint.setStrokeWidth(width);
                    canvas.drawPath(path, paint);
                } else if (mode == MODE_REPAIR) {
                    paint.setStrokeWidth(width);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    BitmapShader shader = new BitmapShader(
                            originalBitmap,
                            Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT
                    );

                    paint.setColor(Color.WHITE);
                    paint.setShader(shader);
                    canvas.drawPath(path, paint);
                } else if (mode == MODE_MASK) {
                    // Auto-tool entries replay by clearing exactly the pixels saved when they ran,
                    // so the result does not depend on the current tolerance.
                    Vector<Point> points = changedPixelsHistory.get(i);
                    for (int j = 0; j < points.size(); j++) {
                        Point p = points.get(j);
                        workBitmap.setPixel(p.x, p.y, Color.TRANSPARENT);
                    }
                } else if (mode == MODE_LASSO) {

                    // Lasso replay: the current result is copied, the bitmap cleared, the path
                    // filled with an opaque default paint, and the copy drawn with SRC_IN so only
                    // pixels inside the path survive.
                    Bitmap tempBitmap = workBitmap.copy(workBitmap.getConfig(), true);
                    Canvas tempCanvas = new Canvas(tempBitmap);
                    tempCanvas.drawBitmap(workBitmap, 0, 0, null);

                    Canvas pathCanvas = new Canvas(workBitmap);
                    pathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    paint = new Paint();

                    pathCanvas.drawPath(strokePaths.get(i), paint);
                    // change paint mode to keep only intersection area
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    pathCanvas.drawBitmap(tempBitmap, 0, 0, paint);

                }
            }
            // draw green mask on top of bitmap and display
            if (!nomask) {

                if (mode == MODE_REPAIR) {
                    // Same composite as setRepairMode: snapshot, original, green tint, then the
                    // snapshot on top.
                    Bitmap tempBitmap = workBitmap.copy(workBitmap.getConfig(), false);
                    canvas.drawBitmap(originalBitmap, 0, 0, null);
                    canvas.drawColor(Color.argb(150, 0, 255, 20));
                    canvas.drawBitmap(tempBitmap, 0, 0, null);

                }

                binding.imageCanvas.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // bakes the oldest stroke into the base bitmap before it leaves the history
    public final void drawFirstStroke() {
        try {
            // Applies the entry at index 0 with the same paint as redrawStrokes, but into
            // baseBitmap, so later replays start from a base that already contains it.
            Canvas tempCanvas = new Canvas(baseBitmap);
            int width = strokeWidths.get(0);
            int mode = strokeModes.get(0);
            Paint paint = new Paint();
            if (mode == MODE_EXTRACT) {
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth(width);
                tempCanvas.drawPath(strokePaths.get(0), paint);
            } else if (mode == MODE_REPAIR) {
                paint.setStrokeWidth(width);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                BitmapShader shader = new BitmapShader(
                        originalBitmap,
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT
                );

                paint.setColor(Color.WHITE);
                paint.setShader(shader);
                tempCanvas.drawPath(strokePaths.get(0), paint);
            } else if (mode == MODE_MASK) {
                Vector<Point> points = changedPixelsHistory.get(0);
                for (int i = 0; i < points.size(); i++) {
                    Point p = points.get(i);
                    baseBitmap.setPixel(p.x, p.y, Color.TRANSPARENT);
                }

            } else if (mode == MODE_LASSO) {

                // Same lasso masking as in redrawStrokes, applied to the base.
                Bitmap tempBitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
                Canvas checkerCanvas = new Canvas(tempBitmap);
                checkerCanvas.drawBitmap(baseBitmap, 0, 0, null);

                Canvas pathCanvas = new Canvas(baseBitmap);
                pathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                paint = new Paint();

                paint.setAntiAlias(true);
                pathCanvas.drawPath(strokePaths.get(0), paint);
                // change paint mode to keep only intersection area
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                pathCanvas.drawBitmap(tempBitmap, 0, 0, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress layout and runs finishAutoColor 100 ms later on this thread's looper, so
     * the layout can be drawn before the fill blocks the main thread.
     */
    public final void startProcessing() {
        binding.strokeLayout.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(this::finishAutoColor, 100);
    }

    /**
     * Optionally drops the previous auto stroke, fills from the seed and, on success, commits the
     * fill as a MODE_MASK entry, clears redo and sets the buttons; the progress layout hides 100
     * ms later even if the fill failed.
     */
    public final void finishAutoColor() {
        try {
            if (pendingUndo) {
                undoFillStroke();
            }
            // autoColorAt accepts a seed equal to the width or height, so it is pulled back
            // inside: on an 800 px wide bitmap, x 800 becomes 799.
            if (seedX == workBitmap.getWidth()) seedX--;
            if (seedY == workBitmap.getHeight()) seedY--;
            Point start = new Point(seedX, seedY);
            // The seed's own color is the reference for the whole fill, so tolerance is measured
            // against it rather than against neighbouring pixels.
            floodFill(workBitmap, start, workBitmap.getPixel(seedX, seedY));
            if (hasSelection) {
                commitStroke();
                clearUndoHistory();
                setUndoAlpha(1.0f);
                setRedoAlpha(0.5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Handler handler = new Handler();
        handler.postDelayed(this::hideLoading, 100);
    }

    /**
     * Removes the newest entry only if it is an auto-tool entry: its pixels are restored from
     * originalBitmap, not baseBitmap, and it is dropped from all four lists without going onto the
     * redo stack. With an empty history the index is -1; the exception is caught and logged and
     * nothing changes.
     */
    public final void undoFillStroke() {
        try {
            int last = strokePaths.size() - 1;
            int lastMode = strokeModes.get(last).intValue();
            if (lastMode == MODE_MASK) {
                Vector<Point> points = changedPixelsHistory.get(last);
                for (int i = 0; i < points.size(); i++) {
                    Point p = points.get(i);
                    workBitmap.setPixel(p.x, p.y, originalBitmap.getPixel(p.x, p.y));
                }
                changedPixelsHistory.remove(last);
                strokePaths.remove(last);
                strokeModes.remove(last);
                strokeWidths.remove(last);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // queue based scanline flood fill
    public final void floodFill(Bitmap img, Point startPoint, int oldClr) {
        // Makes the region connected to startPoint whose colors are similar to oldClr transparent,
        // logging each pixel in changedPixels. Each queued point is widened into a horizontal run,
        // west from the point and then east from the next pixel, queueing matching pixels directly
        // above and below.
        try {
            int newClr = Color.TRANSPARENT;
            // A transparent seed has nothing to remove.
            if (oldClr == newClr) {
                hasSelection = false;
                return;
            }
            LinkedList<Point> queue = new LinkedList<>();
            queue.add(startPoint);
            while (queue.size() > 0) {
                Point pointWest = queue.poll();
                // A point may be queued many times; once its pixel is transparent colorsSimilar
                // rejects it, so repeated entries and filled runs are skipped and the loop ends.
                if (colorsSimilar(img.getPixel(pointWest.x, pointWest.y), oldClr)) {
                    // Captured before the west loop moves pointWest.x, so the east scan starts one
                    // pixel right of the seed, which the west scan already covers.
                    Point pointEast = new Point(pointWest.x + 1, pointWest.y);
                    while ((pointWest.x >= 0)
                            && colorsSimilar(img.getPixel(pointWest.x, pointWest.y), oldClr)) {

                        // Writing transparent at once is what stops these pixels from matching
                        // again.
                        img.setPixel(pointWest.x, pointWest.y, newClr);
                        changedPixels.add(new Point(pointWest.x, pointWest.y));
                        // Only neighbours that already match are queued, which keeps the queue
                        // smaller; each is checked again when polled.
                        if ((pointWest.y > 0)
                                && colorsSimilar((img.getPixel(pointWest.x, pointWest.y - 1)), oldClr)) {

                            queue.add(new Point(pointWest.x, pointWest.y - 1));
                        }
                        if ((pointWest.y < img.getHeight() - 1)
                                && colorsSimilar((img.getPixel(pointWest.x, pointWest.y + 1)), oldClr)) {

                            queue.add(new Point(pointWest.x, pointWest.y + 1));
                        }
                        pointWest.x--;
                    }
                    while ((pointEast.x < img.getWidth())
                            && (colorsSimilar((img.getPixel(pointEast.x, pointEast.y)), oldClr))) {

                        img.setPixel(pointEast.x, pointEast.y, newClr);
                        changedPixels.add(new Point(pointEast.x, pointEast.y));
                        if ((pointEast.y > 0)
                                && colorsSimilar(img.getPixel(pointEast.x, pointEast.y - 1), oldClr)) {

                            queue.add(new Point(pointEast.x, pointEast.y - 1));
                        }
                        if ((pointEast.y < img.getHeight() - 1)
                                && colorsSimilar(img.getPixel(pointEast.x, pointEast.y + 1), oldClr)) {

                            queue.add(new Point(pointEast.x, pointEast.y + 1));
                        }
                        pointEast.x++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only the part of the work bitmap inside the current lasso path: a copy of the result
     * is taken, the bitmap cleared, the path filled with an opaque default paint, and the copy
     * drawn with SRC_IN so its pixels survive only where the path was painted.
     */
    public final void applyPathMask() {
        Bitmap tempBitmap = workBitmap.copy(workBitmap.getConfig(), true);
        Canvas tempCanvas = new Canvas(tempBitmap);
        tempCanvas.drawBitmap(workBitmap, 0, 0, null);

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint paint = new Paint();

        paint.setAntiAlias(true);
        canvas.drawPath(p, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(tempBitmap, 0, 0, paint);
        binding.imageCanvas.invalidate();
    }

    /**
     * Empties the redo stack and dims its button; called when a new edit starts, so undone entries
     * can no longer be redone.
     */
    public final void clearUndoHistory() {
        setRedoAlpha(minAlpha);
        undonePixelsHistory.clear();
        undonePaths.clear();
        undoneWidths.clear();
        undoneModes.clear();
    }

    /**
     * The light and dark options are exclusive: the active option gets the selected background and
     * the preview divider switches to the matching light or dark background.
     */
    public final void updateBackgroundButtons() {
        binding.rotateIcon.setBackgroundResource(
                darkBackground
                        ? AppResources.DrawableIds.bg_option_unselected
                        : AppResources.DrawableIds.bg_option_selected
        );
        binding.flipIcon.setBackgroundResource(
                darkBackground
                        ? AppResources.DrawableIds.bg_option_selected
                        : AppResources.DrawableIds.bg_option_unselected
        );
        binding.dividerTop.setBackgroundResource(
                darkBackground
                        ? AppResources.DrawableIds.bg_preview_dark
                        : AppResources.DrawableIds.bg_preview_light
        );
    }
}
