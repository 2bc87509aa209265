/*
 * Shows a photo collage: the chosen template's SVG layout and frame image are drawn with the
 * user's photos in a custom view, which can then be exported to a save screen. The template and
 * photo Uris arrive as arguments from newInstance and are read back in onCreate. Once the view
 * exists, initViews posts setupCanvas, which loads the SVG and calls loadImages; that decodes the
 * photos and the frame on a new thread, then posts applyFrameLayout on the main thread to size the
 * canvas and hand it the bitmaps. Saving checks write permission first, then renders the canvas
 * scaled to fit 1920 by 1920.
 */
package app.template;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.adjust.SaveFragment;

import app.gallery2.InitFragment;

import app.binding.AdPanelBinding;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.model.AppItem;
import com.torvaren.photosquare.model.ListTemplate;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.torvaren.photosquare.ui.activity.MainActivity;
import com.lib.template.customviews.SVGItem;
import com.tech.libAds.AdsSDK;

import svg.SvgParser;

import app.binding.adapters.AppItems;
import app.binding.adapters.EventTracker;
import app.binding.adapters.PermissionHelper;
import app.binding.adapters.ScaledBitmapLoader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds all collage state shared by the load pipeline, the canvas view and the save flow;
 * finishEditing and returnImageToEditor cast the context to EditActivity, so the host is expected
 * to be one.
 */
public class TemplateEditFragment extends InitFragment {
    /**
     * Bundle keys written by newInstance and read in onCreate; both sides use these constants so
     * they cannot drift apart.
     */
    public static final String EXTRA_ITEM_KEY = "EXTRA_ITEM";
    public static final String EXTRA_LIST_URI_KEY = "EXTRA_LIST_URI";
    public AdPanelBinding binding;
    /**
     * Its contents replace those of imageUris when the background load completes.
     */
    public final List<Uri> loadedUris;
    /**
     * Set in onSubscribe and disposed on completion, on error and in onDestroyView, so no load
     * callback reaches binding after the view is destroyed.
     */
    public Disposable subscription;
    /**
     * Photo Uris from the arguments; onCreate can set this to null when the Bundle lacks the list,
     * and loadPhotos checks for that.
     */
    public List<Uri> imageUris = new ArrayList<>();
    public ListTemplate template = null;
    /**
     * Filled on the loader thread with one entry per Uri that decoded, so it can be shorter than
     * imageUris; handed to the view only after loading completes.
     */
    public List<Bitmap> photoBitmaps = new ArrayList<>();
    /**
     * Decoded from the template's frame_path asset; applyFrameLayout does nothing while this is
     * null.
     */
    public Bitmap frameBitmap = null;
    /**
     * Canvas size in pixels set by applyFrameLayout; both stay 0 until then, and
     * returnImageToEditor exports nothing while either is 0.
     */
    public int canvasWidth = 0;
    public int canvasHeight = 0;
    /**
     * Layout parsed from the template's SVG asset; null if parsing failed or no template was
     * given.
     */
    public SVGItem svgItem = null;
    /**
     * finishEditing pops the fragment only while this is true; it is set in onResume and again
     * when the load ends, whether it succeeds or fails.
     */
    public boolean ready = false;
    /**
     * Both launchers are registered as field initializers so registration happens before the
     * fragment starts, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(granted));
    public final ActivityResultLauncher<Intent> storageSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSettingsResult(result));

    public static void ignoreCheckedError(Throwable ignored) throws Exception {
    }

    /**
     * Empty body: errors routed here by ErrorConsumer are dropped without logging.
     */
    public static void ignoreError(Throwable throwIgnored) {
    }

    public TemplateEditFragment() {
        ArrayList arrayList = new ArrayList();
        this.loadedUris = arrayList;
    }

    @SuppressLint({"CheckResult"})
    private void loadImages() {
        this.binding.footerLayout.setVisibility(0);
        // Installs a process-wide RxJava error handler that discards errors which cannot be
        // delivered to an observer, instead of letting RxJava rethrow them.
        RxJavaPlugins.setErrorHandler(new ErrorConsumer(0));
        // Decode the photos and the frame off the main thread, then lay them out on the main thread.
        Observable.fromCallable(() -> loadPhotos()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                TemplateEditFragment.this.subscription = d;
            }

            // The emitted status string is not used; only completion or failure matters.
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull String s) {
            }

            // On failure the canvas stays hidden and a short load-error toast appears, and ready
            // is still set so the user can go back.
            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                TemplateEditFragment.this.binding.footerLayout.setVisibility(8);
                if (TemplateEditFragment.this.subscription != null) {
                    TemplateEditFragment.this.subscription.dispose();
                }
                TemplateEditFragment.this.ready = true;
                Toast.makeText(TemplateEditFragment.this.requireContext(), TemplateEditFragment.this.getString(AppResources.StringResources.LOAD_ERROR), 0).show();
            }

            // Runs on the main thread after loadPhotos has returned, so photoBitmaps and
            // frameBitmap are fully written before scheduleFrameLayout hands them to the view.
            @Override
            public void onComplete() {
                TemplateEditFragment.this.binding.footerLayout.setVisibility(8);
                TemplateEditFragment.this.imageUris.clear();
                TemplateEditFragment.this.imageUris.addAll(TemplateEditFragment.this.loadedUris);
                TemplateEditFragment.this.scheduleFrameLayout();
                if (TemplateEditFragment.this.subscription != null && !TemplateEditFragment.this.subscription.isDisposed()) {
                    TemplateEditFragment.this.subscription.dispose();
                }
                TemplateEditFragment.this.ready = true;
            }
        });
    }

    /**
     * Runs on the loader thread. A null or empty Uri list returns early, leaving the bitmaps
     * untouched, and the stream still completes normally. Each Uri is decoded with a target size
     * of 1080 by 1080, and Uris that yield null are skipped.
     */
    public final String loadPhotos() throws Exception {
        List<Uri> list = this.imageUris;
        if (list == null || list.size() == 0) {
            return "null";
        }
        // Cleared first so a repeated load does not append to bitmaps from an earlier run.
        this.photoBitmaps.clear();
        for (int i = 0; i < this.imageUris.size(); i++) {
            Uri uri = this.imageUris.get(i);
            Bitmap loadFittedBitmapFromUri = new ScaledBitmapLoader(requireContext()).loadFittedBitmapFromUri(requireContext(), uri, 1080, 1080);
            if (loadFittedBitmapFromUri != null) {
                this.photoBitmaps.add(loadFittedBitmapFromUri);
            }
        }
        // Without a template the frame stays null, and applyFrameLayout will then leave the canvas
        // hidden.
        ListTemplate listTemplate = this.template;
        if (listTemplate != null) {
            this.frameBitmap = AppItems.loadAssetBitmap(requireContext(), listTemplate.frame_path);
        }
        return "Load Image";
    }

    /**
     * With write permission the image is exported at once. If shouldShowRequestPermissionRationale
     * returns true for the write permission, the app settings screen opens; otherwise the write
     * permission is requested.
     */
    private void checkPermissionAndSave() {
        if (PermissionHelper.hasWriteStoragePermission(requireContext())) {
            returnImageToEditor();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            this.storageSettingsLauncher.launch(PermissionHelper.getAppSettingsIntent(requireContext()));
        } else {
            this.permissionLauncher.launch(PermissionHelper.getWriteStoragePermission());
        }
    }

    /**
     * Data goes through the arguments Bundle, which survives fragment re-creation, whereas
     * constructor parameters would not.
     */
    public static TemplateEditFragment newInstance(ListTemplate listTemplate, ArrayList<Uri> arrayList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_LIST_URI_KEY, arrayList);
        args.putParcelable(EXTRA_ITEM_KEY, listTemplate);
        TemplateEditFragment fragment = new TemplateEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field defaults; getParcelableArrayList yields null when the list key is
        // missing.
        if (getArguments() != null) {
            this.imageUris = getArguments().getParcelableArrayList(EXTRA_LIST_URI_KEY);
            this.template = (ListTemplate) getArguments().getParcelable(EXTRA_ITEM_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        AdPanelBinding inflate = AdPanelBinding.inflateWithParent(inflater, container, false);
        this.binding = inflate;
        return inflate.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTracker.logEvent("screen_template");
        initViews();
    }

    @Override
    public void onResume() {
        // Marks the screen ready on every resume, even while a load may still be running.
        this.ready = true;
        super.onResume();
    }

    /**
     * Returns null for a null context, an empty file name, or any Throwable while opening or
     * parsing the asset; the stream is closed on both the success and failure paths.
     */
    public static SVGItem loadSvg(Context context, String fileName) {
        InputStream inputStream = null;
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        try {
            inputStream = context.getAssets().open(fileName);
            SVGItem svgItem = SvgParser.parse(inputStream);
            inputStream.close();
            return svgItem;
        } catch (Throwable e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Loads the SVG and lays the view out at the container's full size before any photos exist;
     * with no template it only hides the view and starts loading.
     */
    public final void setupCanvas() {
        int width = this.binding.contentLayout.getWidth();
        int height = this.binding.contentLayout.getHeight();
        ListTemplate listTemplate = this.template;
        if (listTemplate != null) {
            this.svgItem = loadSvg(requireContext(), this.template.svg_path);
            this.binding.nativeAdView.setLayoutStyle(this.svgItem);
            this.binding.nativeAdView.relayout(width, height);
            MainActivity.setSelectedTemplate(listTemplate);
        }
        // The view stays invisible until applyFrameLayout has sized it and given it bitmaps, so an
        // unsized canvas is never shown.
        this.binding.nativeAdView.setVisibility(View.INVISIBLE);
        loadImages();
    }

    /**
     * Requires both a template and a decoded frame; otherwise the canvas stays invisible and
     * canvasWidth and canvasHeight stay 0, which blocks saving.
     */
    public final void applyFrameLayout() {
        ListTemplate listTemplate = this.template;
        if (listTemplate != null && this.frameBitmap != null) {
            // Fit the frame inside the container while keeping its aspect ratio.
            float widthScale = (this.binding.contentLayout.getWidth() * 1.0f) / this.frameBitmap.getWidth();
            float heightScale = (this.binding.contentLayout.getHeight() * 1.0f) / this.frameBitmap.getHeight();
            // Example: a 1080x1500 container and a 2000x2000 frame give ratios 0.54 and 0.75; the
            // smaller wins, so the canvas is 1080x1080 and fits both ways.
            float scale = Math.min(widthScale, heightScale);
            // Casting to int truncates, so each side can be up to one pixel under the exact scaled
            // size.
            this.canvasWidth = (int) (this.frameBitmap.getWidth() * scale);
            this.canvasHeight = (int) (this.frameBitmap.getHeight() * scale);
            ViewGroup.LayoutParams layoutParams = this.binding.nativeAdView.getLayoutParams();
            layoutParams.width = this.canvasWidth;
            layoutParams.height = this.canvasHeight;
            this.binding.nativeAdView.setLayoutParams(layoutParams);
            this.binding.nativeAdView.setBitmapFrame(this.frameBitmap);
            this.binding.nativeAdView.setListBitmap(this.photoBitmaps);
            this.binding.nativeAdView.reloadLayout(this.svgItem, this.canvasWidth, this.canvasHeight);
            this.binding.nativeAdView.invalidate();
            this.binding.nativeAdView.setVisibility(View.VISIBLE);
        }
    }

    private void returnImageToEditor() {
        // Does nothing until applyFrameLayout has set a canvas size.
        if (this.canvasWidth <= 0 || this.canvasHeight <= 0) {
            return;
        }
        this.binding.nativeAdView.clearSelection();
        // Scale the canvas up so it fits within 1920x1920 for export.
        float exportScale = Math.min(1920.0f / this.canvasWidth, 1920.0f / this.canvasHeight);
        // Example: a 1000x500 canvas gives ratios 1.92 and 3.84; with 1.92 the export is 1920x960.
        // A canvas larger than 1920 on a side is scaled down the same way.
        int exportWidth = (int) (this.canvasWidth * exportScale);
        int exportHeight = (int) (this.canvasHeight * exportScale);
        // The rendered bitmap goes to a new SaveFragment added through the host, which must be an
        // EditActivity for the cast below to succeed.
        Bitmap exportBitmap = this.binding.nativeAdView.renderToBitmap(exportWidth, exportHeight);
        ((EditActivity) requireContext()).addFragment(SaveFragment.newInstance(exportBitmap, 6));
    }

    /**
     * Posting defers setupCanvas until contentLayout has been laid out, so its width and height
     * are known.
     */
    private void scheduleCanvasSetup() {
        this.binding.contentLayout.post(new Runnable() {
            @Override
            public final void run() {
                TemplateEditFragment.this.setupCanvas();
            }
        });
    }

    public void finishEditing() {
        // Back does nothing while ready is false; otherwise the host EditActivity pops this
        // fragment.
        if (this.ready) {
            ((EditActivity) requireContext()).popCurrentFragment();
        }
    }

    /**
     * The header bar acts as back and the title text as save; canvas setup is posted last.
     */
    private void initViews() {
        bindAds();
        this.binding.headerBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TemplateEditFragment.this.onBackClick(view);
            }
        });
        this.binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TemplateEditFragment.this.onSaveClick(view);
            }
        });
        scheduleCanvasSetup();
    }

    public final void bindAds() {
        // Premium users get the promo panel hidden; everyone else sees a random app item whose
        // click opens its store page.
        if (AdsSDK.INSTANCE.isPremium()) {
            this.binding.includedPanel.root.setVisibility(View.GONE);
            return;
        }
        // Declared final so the click listener below can capture it.
        final AppItem item = AppItems.getRandomApp(requireContext());
        this.binding.includedPanel.imagePreview.setImageResource(item.getIcon());
        this.binding.includedPanel.textFirst.setText(item.getTitle());
        this.binding.includedPanel.textSecond.setText(item.getContent());
        this.binding.includedPanel.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TemplateEditFragment.this.openPromotedApp(item, view);
            }
        });
    }

    public final void openPromotedApp(AppItem app, View v) {
        AppItems.openPlayStore(requireContext(), app.getApplication_id());
    }

    private void onBackClick(View view) {
        EventTracker.logEvent("template_click_back");
        finishEditing();
    }

    private void onSaveClick(View view) {
        EventTracker.logEvent("template_click_save");
        checkPermissionAndSave();
    }

    /**
     * Both result callbacks ignore their argument and re-check hasWriteStoragePermission. Without
     * it, nothing happens, unless the request was denied for good: then the settings screen opens.
     */
    public final void onPermissionResult(Boolean granted) {
        if (PermissionHelper.hasWriteStoragePermission(requireContext())) {
            returnImageToEditor();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            this.storageSettingsLauncher.launch(PermissionHelper.getAppSettingsIntent(requireContext()));
        }
    }

    public final void onSettingsResult(ActivityResult result) {
        if (PermissionHelper.hasWriteStoragePermission(requireContext())) {
            returnImageToEditor();
        }
    }

    /**
     * Posted so applyFrameLayout runs after any pending layout pass and reads contentLayout's
     * current size.
     */
    public final void scheduleFrameLayout() {
        this.binding.contentLayout.post(new Runnable() {
            @Override
            public final void run() {
                TemplateEditFragment.this.applyFrameLayout();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a load that is still running from reaching onComplete or onError, which
        // would touch binding after the view is gone.
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
        this.binding.nativeAdView.release();
        super.onDestroyView();
    }
}
