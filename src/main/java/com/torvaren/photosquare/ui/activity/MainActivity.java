/*
 * Home screen that fills a banner carousel, a time-stamp row and a template row, then sends each
 * editing feature to EditActivity with a numeric editType. A feature click sets shared state
 * (editType, pendingAdTrigger, selectedTemplate or selectedTimeStampPosition), and the click or
 * the splash intent then calls requestStorageAndOpen or requestCameraAndOpen. Those calls go
 * through the permission launchers to proceedWithAd, which may show an interstitial whose close
 * callback calls openEditor. openEditor packs the state into extras and starts EditActivity for
 * result 2345. A camera-mode result may then ask for the rating dialog. The two lists load on
 * background threads and are pushed into their adapters on the main thread.
 */
package com.torvaren.photosquare.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BannerAdapter;
import app.adapter.TemplateAdapter;
import app.adapter.TimeStampTemplateAdapter;

import androidx.annotation.Nullable;

import app.gallery2.ConfirmActivity;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.ListTemplate;
import com.torvaren.photosquare.model.ListTemplateTimeStamp;
import com.tech.libAds.AdsSDK;

import kotlin.Unit;

import androidx.core.app.ActivityCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import io.reactivex.rxjava3.core.Observable;

import databinding.MainActivityBinding;

import dialogs.ExitConfirmDialog;
import dialogs.RatingDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.activity.result.ActivityResultLauncher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.wysaid.nativePort.CGENativeLibrary;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.binding.adapters.AdManager;
import app.binding.adapters.AppItems;
import app.binding.adapters.AppPreferences;
import app.binding.adapters.EventTracker;
import app.binding.adapters.PermissionHelper;
import app.binding.adapters.RemoteConfigHelper2;
import app.binding.adapters.TemplateLoader;
import app.binding.adapters.TimeStampHelper;

public class MainActivity extends ConfirmActivity
        implements TemplateAdapter.OnTemplateClickListener, TimeStampTemplateAdapter.OnTimeStampTemplateClickListener {

    /* =====================================================
     * ENUMS
     * ===================================================== */

    public enum AdTrigger {
        /**
         * proceedWithAd maps btnGallery and btnCamera to interstitial placements, and none to
         * opening the editor with no ad.
         */
        btnGallery,
        btnCamera,
        none
    }

    /* =====================================================
     * CONSTANTS
     * ===================================================== */

    private static final long BANNER_SLIDE_DELAY = 500L;
    /**
     * Timer timings for startBannerSlideshow: the first tick runs 500 ms after scheduling and each
     * later tick runs 4000 ms after the previous one.
     */
    private static final long BANNER_SLIDE_INTERVAL = 4000L;

    /* =====================================================
     * STATIC
     * ===================================================== */

    public static ListTemplate selectedTemplate = null;

    /* =====================================================
     * UI REFS
     * ===================================================== */

    public MainActivityBinding binding;

    /* =====================================================
     * STATE
     * ===================================================== */

    // 1 collage, 2 edit, 3 remove, 4 blur, 5 splash, 6 template, 7 time stamp template, 8 camera
    public int editType = 2;

    /**
     * setupTemplateList hands this list to TemplateAdapter. setTemplates refills it in place and
     * then notifies the adapter, so the list object is never replaced.
     */
    public List<ListTemplate> templates = new ArrayList<>();
    /**
     * setupCarousel hands this list to TimeStampTemplateAdapter. setTimeStamps refills it in place
     * in the same way.
     */
    public List<ListTemplateTimeStamp> timeStamps = new ArrayList<>();
    public TemplateAdapter templateAdapter;
    public TimeStampTemplateAdapter timeStampAdapter;
    public BannerAdapter bannerAdapter;

    /**
     * Set by onStampClick and sent as EXTRA_TIMESTAMP_TEMPLATE_POSITION when editType is 7. The
     * gallery button also uses type 7 without touching it, so it sends the last tapped position,
     * or 0.
     */
    public int selectedTimeStampPosition = 0;
    /**
     * Filled once by setupBannerList. The slideshow wraps back to 0 when it reaches index size() -
     * 1.
     */
    public ArrayList<Integer> bannerIds = new ArrayList<>();
    /**
     * Created lazily by startBannerSlideshow and cancelled in onDestroy.
     */
    public Timer slideTimer = null;
    /**
     * On the first tick the pager stays at item 0 instead of advancing. With 4 banners the ticks
     * at 0.5 s, 4.5 s, 8.5 s, 12.5 s and 16.5 s show items 0, 1, 2, 3 and then 0.
     */
    public boolean firstSlide = true;

    /* =====================================================
     * LIFECYCLE
     * ===================================================== */

    public MainActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupViews, because every view reference there goes
        // through it.
        binding = MainActivityBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.root);

        setupViews();

        AdManager.init();

        // Track first launch
        firstLaunch = AppPreferences.getInstance(this).isGoToHomeFirstTime();
        if (firstLaunch) {
            AppPreferences.getInstance(this).setGoToHomeFirstTime(false);
        }
        binding.homeTitle.setSelected(true);
        if (firstLaunch) {
            EventTracker.logEvent("screen_home_first");
        } else {
            EventTracker.logEvent("screen_home");
        }

        // Both splash handlers read only the launch intent. Either one can move straight into
        // camera mode (editType 8) before the user taps anything.
        handleSplashIntent();

        handleCameraSplashIntent();

        // Back presses never finish the activity directly. They open the exit confirmation dialog.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both banners are requested again on every resume, not only on the first creation.
        AdManager.showBanner("space_screen_home_bottom", binding.bannerTop);
        AdManager.showBanner("space_screen_home_middle", binding.bannerBottom);
    }

    @Override
    public void onDestroy() {
        // The timer thread would otherwise keep posting slides for a screen that is gone.
        if (slideTimer != null) {
            slideTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from openEditor (request 2345) count, and only in camera mode with
        // RESULT_OK. The editor can then ask for the rating dialog through the boolean extra, and
        // showRatingDialog still skips it once the app is marked as rated.
        if (requestCode == 2345 && editType == 8
                && resultCode == RESULT_OK) {
            if (data == null) return;
            boolean requestShowRating = data.getBooleanExtra("EXTRA_REQUEST_SHOW_DIALOG_RATING", false);
            if (requestShowRating) {
                showRatingDialog();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A new intent reuses this instance. Its EXTRA_TYPE (default 2, edit) picks the mode,
            // and the storage flow starts right away with whatever pendingAdTrigger is currently
            // set.
            editType = intent.getIntExtra("EXTRA_TYPE", 2);
            requestStorageAndOpen();
        }
    }

    /* =====================================================
     * HANDLERS
     * ===================================================== */

    private void handleBackAction() {
        showExitDialog();
    }

    /**
     * Track first launch of MainActivity in the app lifecycle
     */
    public boolean firstLaunch = true;

    /* =====================================================
     * INITIAL SETUP
     * ===================================================== */

    private void setupViews() {
        // bannerAdapter and bannerIds must be ready before the pager gets its adapter and the
        // slideshow starts further down.
        setupBannerList();

        /* PRO BUTTON */
        binding.proButton.setVisibility(
                AdsSDK.INSTANCE.isPremium() ? View.GONE : View.VISIBLE
        );

        /* TITLE SCROLL */
        binding.collageTitle.setSelected(true);
        binding.removeTitle.setSelected(true);
        binding.editTitle.setSelected(true);
        binding.splashTitle.setSelected(true);
        binding.blurTitle.setSelected(true);
        binding.galleryTitle.setSelected(true);

        /* CLICK EVENTS */
        binding.proButton.setOnClickListener(this::onProClick);

        binding.collageButton.setOnClickListener(this::onCollageClick);

        binding.removeButton.setOnClickListener(this::onRemoveClick);

        binding.editButton.setOnClickListener(this::onEditClick);

        binding.splashButton.setOnClickListener(this::onSplashClick);

        binding.blurButton.setOnClickListener(this::onBlurClick);

        binding.galleryButton.setOnClickListener(this::onGalleryClick);

        binding.cameraButton.setOnClickListener(this::onCameraClick);

        binding.menuButton.setOnClickListener(this::onMenuClick);

        binding.templateButton.setOnClickListener(this::onTemplateClick);

        // Each adapter is built before its load starts. The loaded data then lands in the lists
        // the adapters already hold, although the setters also null-check the adapters.
        setupCarousel();

        loadTimeStamps();

        setupTemplateList();

        loadTemplates();

        binding.carouselPager.setAdapter(bannerAdapter);
        startBannerSlideshow();

        try {
            // assetBitmapLoader becomes the image source for the CGE native filters. A failure
            // here is only logged.
            CGENativeLibrary.setLoadImageCallback(assetBitmapLoader, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupBannerList() {
        bannerIds.add(R.drawable.banner_1);

        bannerIds.add(R.drawable.banner_2);

        bannerIds.add(R.drawable.banner_3);

        bannerIds.add(R.drawable.banner_4);

        // The banner's start-now action leads into the camera flow through onStartNowClick.
        bannerAdapter = new BannerAdapter(bannerIds, () -> {
            onStartNowClick();
        });
    }

    public final boolean shouldShowRatingDialog() {
        // The rating dialog is allowed only while the stored pre-rate flag is false.
        return !AppPreferences.getInstance(this).isPreRateApp();
    }

    public void showRatingDialog() {
        if (!shouldShowRatingDialog()) return;
        RatingDialog dialog = new RatingDialog(this);
        // RatingDialogListener ignores both dismissal and submission, so nothing is recorded here
        // after the dialog.
        dialog.listener = new RatingDialogListener();
        dialog.show();
    }

    /* =====================================================
     * TEMPLATE LIST
     * ===================================================== */

    public Disposable templateDisposable = null;

    /**
     * Loads the template list in the background; uncaught Rx errors are ignored.
     */
    private void loadTemplates() {
        // setErrorHandler is process-wide. setupViews runs loadTimeStamps first, so this call
        // replaces that handler. Because subscribe has no error consumer, a failing load ends up
        // in this handler and the list stays as it was.
        RxJavaPlugins.setErrorHandler(MainActivity::ignoreLoadError);
        // fromCallable runs TemplateLoader on a new thread, and observeOn moves the result to the
        // main thread, where the adapter may be touched.
        templateDisposable = Observable.fromCallable(this::loadTemplateList)
                .subscribeOn(Schedulers.newThread()) // Load in background
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTemplatesLoaded
                );
    }

    public static void ignoreLoadError(Throwable throwable) {
        // Errors are deliberately ignored
    }

    public static void ignoreAdsError(Throwable throwable) {
        // Errors are deliberately ignored
    }

    public final List<ListTemplate> loadTemplateList() throws Exception {
        return TemplateLoader.loadTemplateList(this);
    }

    public final void onTemplatesLoaded(List<ListTemplate> items) throws Exception {
        setTemplates(items);
        // fromCallable emits at most one item, so the subscription is released once that item has
        // been handled.
        if (templateDisposable != null && !templateDisposable.isDisposed()) {
            templateDisposable.dispose();
        }
    }

    /**
     * Ends with templates holding exactly the items of data, each pass followed by an adapter
     * refresh. Any exception is only logged, which can leave the list partly filled.
     */
    private void setTemplates(List<ListTemplate> data) {
        try {
            templates.clear();

            templates.addAll(data);
            if (templateAdapter != null) {
                templateAdapter.notifyDataSetChanged();
            }

            templates.clear();

            templates.addAll(data);
            if (templateAdapter != null) {
                templateAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* =====================================================
     * TIMESTAMP LIST
     * ===================================================== */

    public Disposable timeStampDisposable = null;

    /**
     * Loads the time stamp templates in the background; uncaught Rx errors are ignored.
     */
    public final void loadTimeStamps() {
        // Installed first from setupViews and then replaced by the handler in loadTemplates. A
        // failed load leaves timeStamps unchanged.
        RxJavaPlugins.setErrorHandler(MainActivity::ignoreTimeStampsError);
        timeStampDisposable = Observable.fromCallable(this::loadTimeStampList)
                .subscribeOn(Schedulers.newThread()) // Load in background
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTimeStampsLoaded
                );
    }

    public static void ignoreTimeStampsError(Throwable throwable) {
        // Errors are deliberately ignored
    }

    public final List<ListTemplateTimeStamp> loadTimeStampList() throws Exception {
        return TimeStampHelper.loadTimeStampTemplates(this);
    }

    public final void onTimeStampsLoaded(List<ListTemplateTimeStamp> items) throws Exception {
        setTimeStamps(items);
        if (timeStampDisposable != null && !timeStampDisposable.isDisposed()) {
            timeStampDisposable.dispose();
        }
    }

    /**
     * Ends with timeStamps holding exactly the items of data. Exceptions are only logged.
     */
    public final void setTimeStamps(List<ListTemplateTimeStamp> data) {
        try {
            timeStamps.clear();

            timeStamps.addAll(data);
            if (timeStampAdapter != null) {
                timeStampAdapter.notifyDataSetChanged();
            }

            timeStamps.clear();

            timeStamps.addAll(data);
            if (timeStampAdapter != null) {
                timeStampAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* =====================================================
     * CLICK HANDLERS
     * ===================================================== */

    public final void onProClick(View v) {
        // Tracking when click pro
        if (firstLaunch) {
            EventTracker.logEvent("home_first_click_pro");
        } else {
            EventTracker.logEvent("home_click_pro");
        }
        startActivity(new Intent(this, PremiumActivity.class));
    }

    public final void onTemplateClick(View v) {
        // Tracking when click template
        if (firstLaunch) {
            EventTracker.logEvent("home_first_click_template");
        } else {
            EventTracker.logEvent("home_click_template");
        }
        startActivity(new Intent(this, ListTemplateActivity.class));
    }

    public final void onCollageClick(View v) {
        // Tracking when click collage
        if (firstLaunch) {
            EventTracker.logEvent("home_first_click_collage");
        } else {
            EventTracker.logEvent("home_click_collage");
        }
        // The editType codes follow the list on the editType field. Here 1 means collage.
        editType = 1;
        requestStorageAndOpen();
    }

    /**
     * Continue with storage permission, or ask for it first
     */
    public void requestStorageAndOpen() {
        // With photo read access the flow goes straight to proceedWithAd. Otherwise
        // requestStoragePermission runs through ConfirmActivity's runAfterConfirm.
        if (PermissionHelper.hasReadImagesPermission(this)) {
            proceedWithAd();
        } else {
            runAfterConfirm(true, this::requestStoragePermission);
        }
    }

    public final void onRemoveClick(View v) {
        // Tracking when click remove
        if (firstLaunch) {
            EventTracker.logEvent("home_first_click_remove");
        } else {
            EventTracker.logEvent("home_click_remove");
        }
        // 3 means remove.
        editType = 3;
        requestStorageAndOpen();
    }

    public final void onEditClick(View v) {
        // Tracking when click edit
        if (firstLaunch) {
            EventTracker.logEvent("home_first_click_edit");
        } else {
            EventTracker.logEvent("home_click_edit");
        }
        // 2 means edit, the same as the default value.
        editType = 2;
        requestStorageAndOpen();
    }

    public final void onSplashClick(View v) {
        // Tracking when click splash
        if (firstLaunch) {
            EventTracker.logEvent("home_first_click_splash");
        } else {
            EventTracker.logEvent("home_click_splash");
        }
        // 5 means splash.
        editType = 5;
        requestStorageAndOpen();
    }

    public final void onBlurClick(View v) {
        // Tracking when click blur
        if (firstLaunch) {
            EventTracker.logEvent("home_first_click_blur");
        } else {
            EventTracker.logEvent("home_click_blur");
        }
        // 4 means blur.
        editType = 4;
        requestStorageAndOpen();
    }

    public final void onGalleryClick(View v) {
        // Tracking when click gallery
        if (firstLaunch) {
            EventTracker.logEvent("home_first_click_gallery");
        } else {
            EventTracker.logEvent("home_click_gallery");
        }
        // The gallery opens time-stamp mode (7) and arms the gallery interstitial, which
        // proceedWithAd consumes.
        editType = 7;
        pendingAdTrigger = AdTrigger.btnGallery;
        requestStorageAndOpen();
    }

    public final void onCameraClick(View v) {
        // Tracking when click camera
        if (firstLaunch) {
            EventTracker.logEvent("home_first_click_camera");
        } else {
            EventTracker.logEvent("home_click_camera");
        }
        // Camera mode (8) arms the camera interstitial and goes through the camera permission
        // path, not the storage one.
        editType = 8;
        pendingAdTrigger = AdTrigger.btnCamera;
        requestCameraAndOpen();
    }

    /**
     * Continue with camera permission, or ask for it first
     */
    public void requestCameraAndOpen() {
        // If camera is granted but write storage is not, write storage is requested first.
        if (PermissionHelper.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            // With the camera granted but no write access, storagePermissionLauncher asks for
            // write storage. Its callback accepts either the granted flag or read-image access.
            if (PermissionHelper.hasWriteStoragePermission(this)) {
                proceedWithAd();
            } else {
                runAfterConfirm(true, () -> storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        }
        // Ask for permission
        else {
            runAfterConfirm(true, this::requestCameraPermission);
        }
    }

    public final void onMenuClick(View v) {
        // Tracking when click menu
        if (firstLaunch) {
            EventTracker.logEvent("home_first_click_menu");
        } else {
            EventTracker.logEvent("home_click_menu");
        }
        startActivity(new Intent(this, MenuActivity.class));
    }

    public final void onStartNowClick() {
        EventTracker.logEvent("home_click_start_now");
        // Unlike the camera button, this sets no ad trigger, so no interstitial shows unless one
        // is still pending.
        editType = 8;
        requestCameraAndOpen();
    }

    /* =====================================================
     * IMPLEMENT (interface listeners)
     * ===================================================== */
    @Override
    public void onTemplateClick(ListTemplate item) {
        // A null item is ignored. The static selectedTemplate holds the choice until openEditor
        // parcels it for type 6.
        if (item == null) return;

        editType = 6;
        selectedTemplate = item;
        requestStorageAndOpen();
    }

    @Override
    public void onStampClick(ListTemplateTimeStamp item, int position) {
        // Tracking when click timestamp
        if (firstLaunch) {
            // The position is part of the event name, so tapping item 3 logs
            // "home_click_template_3".
            EventTracker.logEvent("home_first_click_template_" + position);
        } else {
            EventTracker.logEvent("home_click_template_" + position);
        }
        // Clears the row's highlight before the position is stored for openEditor.
        timeStampAdapter.selectPosition(-1);

        selectedTimeStampPosition = position;
        editType = 7;
        requestStorageAndOpen();
    }

    /* =====================================================
     * AD TRIGGER
     * ===================================================== */

    // Button that asked for the pending interstitial
    public AdTrigger pendingAdTrigger = AdTrigger.none;

    // Shows the interstitial of the pending trigger, if any, before opening the editor
    public void proceedWithAd() {
        String adPlacement;
        // With AdTrigger.none the placement stays empty, so the editor opens at once without
        // AdManager.
        switch (pendingAdTrigger) {
            case btnGallery:
                adPlacement = "inter_screen_home_btn_gallery";
                break;
            case btnCamera:
                adPlacement = "inter_screen_home_btn_camera";
                break;
            default:
                adPlacement = "";
                break;
        }

        if (adPlacement.isEmpty()) {
            openEditor();
        } else {
            // onAdClosed is the callback that finally calls openEditor on this path.
            AdManager.showInterstitial(
                    adPlacement,
                    this::onAdClosed
            );
        }

        // Reset trigger type ad
        pendingAdTrigger = AdTrigger.none;
    }

    /* =====================================================
     * PERMISSIONS
     * ===================================================== */

    /**
     * Request storage permission
     */
    public final void requestStoragePermission() {
        // When Android says a rationale should be shown, this opens the app's settings page
        // instead of the system prompt. Otherwise it asks for the photo read permission directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                PermissionHelper.getReadImagesPermission()
        )) {
            storageSettingsLauncher.launch(PermissionHelper.getAppSettingsIntent(this));
        } else {
            storagePermissionLauncher.launch(PermissionHelper.getReadImagesPermission());
        }
    }

    /**
     * Request camera permission
     */
    public final void requestCameraPermission() {
        // The same choice between the settings page and the direct prompt, for the camera
        // permission.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            cameraSettingsLauncher.launch(PermissionHelper.getAppSettingsIntent(this));
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * Photo access is checked again; the granted flag also covers the write storage the camera
     * asks for. A grant leads through proceedWithAd, so a pending interstitial still shows.
     */
    public final ActivityResultLauncher<String> storagePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    // ActivityResultCallback<Boolean>
                    granted -> {
                        // When neither check passes and no rationale is due, which is the case
                        // after the user picks "don't ask again", the settings page opens. When a
                        // rationale is due, nothing happens.
                        if (granted || PermissionHelper.hasReadImagesPermission(MainActivity.this)) {
                            proceedWithAd();
                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, PermissionHelper.getReadImagesPermission())) {
                            MainActivity.this.storageSettingsLauncher.launch(PermissionHelper.getAppSettingsIntent(MainActivity.this));
                        }
                    }
            );

    public final ActivityResultLauncher<Intent> storageSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    // ActivityResultCallback<ActivityResult>
                    result -> {
                        // After the settings screen the editor opens directly, bypassing
                        // proceedWithAd, so no interstitial shows and pendingAdTrigger is not
                        // reset here.
                        if (PermissionHelper.hasReadImagesPermission(MainActivity.this)) {
                            openEditor();
                        }
                    }
            );

    public final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    // ActivityResultCallback<Boolean>
                    granted -> {
                        // This checks the actual camera grant rather than the callback's flag
                        // before going on to proceedWithAd.
                        if (PermissionHelper.isPermissionGranted(MainActivity.this, Manifest.permission.CAMERA)) {
                            proceedWithAd();
                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.CAMERA)) {
                            MainActivity.this.cameraSettingsLauncher.launch(PermissionHelper.getAppSettingsIntent(MainActivity.this));
                        }
                    }
            );

    public final ActivityResultLauncher<Intent> cameraSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    // ActivityResultCallback<ActivityResult>
                    result -> {
                        // Coming back from settings with the camera granted opens the editor
                        // directly, with no interstitial.
                        if (PermissionHelper.isPermissionGranted(MainActivity.this, Manifest.permission.CAMERA)) {
                            openEditor();
                        }
                    }
            );

    /* =====================================================
     * NAVIGATION
     * ===================================================== */

    public final void handleSplashIntent() {
        // All three must hold. The last flag is set only by openEditor in camera mode, so the
        // splash can send the user to the camera only after camera mode has been opened once
        // before.
        if (getIntent().getBooleanExtra("EXTRA_COME_FROM_SPLASH", false)
                && RemoteConfigHelper2.isGoToCameraAtSecondTime()
                && AppPreferences.getInstance(this).isPermissionGrantedCamera()) {
            editType = 8;
            // A one-shot flag that openEditor reads and clears.
            cameraFromSplash = true;
            requestCameraAndOpen();
        }
    }

    /**
     * Set when the splash sent this screen on to the camera, so openEditor tells the camera it
     * came from the splash.
     */
    public boolean cameraFromSplash = false;

    public final void handleCameraSplashIntent() {
        // This splash path skips the permission checks, interstitials and result code 2345, so
        // onActivityResult never sees what this editor returns.
        if (getIntent().getBooleanExtra("EXTRA_COME_TO_CAMERA_FROM_SPLASH", false)) {
            editType = 8;
            Intent intent = new Intent(this, EditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_TYPE", editType);
            bundle.putBoolean("EXTRA_COME_TO_CAMERA_FROM_SPLASH", true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void openEditor() {
        Intent intent = new Intent(this, EditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_TYPE", editType);

        // The template is parcelled only in template mode (6) and only when one was chosen.
        if (selectedTemplate != null
                && editType == 6) {
            bundle.putParcelable(EXTRA_TEMPLATE_ITEM, selectedTemplate);
        }

        if (editType == 7) {
            bundle.putInt("EXTRA_TIMESTAMP_TEMPLATE_POSITION", selectedTimeStampPosition);
        }

        if (editType == 8) {
            // Remembers that camera mode was opened, which enables the splash shortcut in
            // handleSplashIntent.
            AppPreferences.getInstance(this).setPermissionGrantedCamera(true);
        }

        // The splash marker goes only to the first camera launch after the splash, because the
        // flag is cleared here.
        if (editType == 8 && cameraFromSplash) {
            bundle.putBoolean("EXTRA_COME_FROM_SPLASH", true);
            cameraFromSplash = false;
        }

        intent.putExtras(bundle);
        // 2345 is the request code that onActivityResult filters on.
        startActivityForResult(intent, 2345);
    }

    /**
     * Show dialog exit
     */
    public final void showExitDialog() {
        ExitConfirmDialog dialog = new ExitConfirmDialog(this);
        dialog.show();
    }

    /* =====================================================
     * HELPERS
     * ===================================================== */

    public CGENativeLibrary.LoadImageCallback assetBitmapLoader =
            new CGENativeLibrary.LoadImageCallback() {
                @Override
                public Bitmap loadImage(String name, Object arg) {
                    try {
                        // The CGE library passes an asset path as name. If anything is thrown, the
                        // error is logged and a blank 100×100 ARGB_8888 bitmap is returned
                        // instead.
                        InputStream is = getAssets().open(name);
                        final Bitmap bmp = BitmapFactory.decodeStream(is);
                        is.close();
                        return bmp;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                }

                @Override
                public void loadImageOK(Bitmap bmp, Object arg) {
                    // Once the native side reports it has loaded the image, the bitmap is handed
                    // to AppItems.recycleBitmap.
                    AppItems.recycleBitmap(bmp);
                }
            };

    public final void setupCarousel() {
        // The adapter gets the live timeStamps list and this activity as listener.
        // selectPosition(-1) starts the row with no item highlighted.
        timeStampAdapter = new TimeStampTemplateAdapter(this, timeStamps);
        timeStampAdapter.listener = this;

        binding.timeStampList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.timeStampList.setAdapter(timeStampAdapter);
        timeStampAdapter.selectPosition(-1);
    }

    public final void setupTemplateList() {
        templateAdapter = new TemplateAdapter(this, templates);
        templateAdapter.listener = this;

        binding.templateList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.templateList.setAdapter(templateAdapter);
    }

    public final void startBannerSlideshow() {
        // With no banners there is nothing to rotate, so no timer is created.
        if (bannerIds.isEmpty()) return;

        // An existing timer is reused, so a second call would add another task to the same timer.
        if (slideTimer == null) {
            slideTimer = new Timer();
        }

        final long DELAY_MS = BANNER_SLIDE_DELAY;
        final long PERIOD_MS = BANNER_SLIDE_INTERVAL;

        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so pager changes are posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    int currentItem = binding.carouselPager.getCurrentItem();
                    // Any index below the last advances by one (except on the first tick). The
                    // last index wraps to 0.
                    if (currentItem < bannerIds.size() - 1) {
                        if (firstSlide) {
                            binding.carouselPager.setCurrentItem(0);
                            firstSlide = false;
                        } else {
                            binding.carouselPager.setCurrentItem(currentItem + 1);
                        }
                    } else {
                        binding.carouselPager.setCurrentItem(0);
                    }
                });
            }
        }, DELAY_MS, PERIOD_MS);
    }

    /**
     * Extra key under which openEditor parcels selectedTemplate.
     */
    private static final String EXTRA_TEMPLATE_ITEM = "EXTRA_TEMPLATE_ITEM";

    /**
     * Writes the same static field that onTemplateClick sets and openEditor reads for type 6.
     */
    public static void setSelectedTemplate(ListTemplate template) {
        selectedTemplate = template;
    }

    public static void openMainActivity(final Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Callback of the interstitial; opens the editor
     */
    public final Unit onAdClosed() {
        // The Unit return type lets this method be passed as a Kotlin () -> Unit callback to
        // AdManager.showInterstitial.
        openEditor();
        return null;
    }
}
