/*
 * Shows a photo composed with one mask-and-frame effect, lets the user switch effects and passes
 * the result on. The arguments carry the photo Uri and the splash flag into onCreate.
 * onViewCreated fills a horizontal list of effects and starts loading the bitmap off the main
 * thread. When the bitmap arrives, blurView gets the image and the list's first effect, and later
 * picks go through onSplashClick to showSplash. Save hands blurView's result to SaveFragment, and
 * back asks first only after a different effect was picked.
 */
package tools;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SplashAdapter;
import app.adjust.SaveFragment;
import app.binding.SplashScreenBinding;
import app.binding.adapters.AppItems;
import app.binding.adapters.ScaledBitmapLoader;
import app.binding.adapters.SplashLoader;
import app.gallery2.InitFragment;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.ListSplash;
import com.torvaren.photosquare.ui.activity.EditActivity;

import dialogs.ExitConfirmDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * The blur (type 4) and splash (type 5) tools. The photo is shown composed with one effect of the
 * tool's list: sharp inside the effect's mask, blurred or grey around it, the frame on top. The
 * first effect is shown at start; a pick in the list redraws; Save opens the save screen with the
 * composed image.
 */
public class ToolFragment extends InitFragment implements SplashAdapter.OnSplashClickListener {
    /**
     * newInstance writes these keys and onCreate reads them back, so a change to either key must
     * be made on both sides.
     */
    public static final String ARG_URI_KEY = "EXTRA_URI";
    public static final String ARG_SPLASH_KEY = "EXTRA_IS_SPLASH";

    /**
     * Set in onCreateView and used by every later step; it is valid only while the view exists.
     */
    public SplashScreenBinding binding;
    public Uri imageUri = null;
    /**
     * True for the splash tool (grey background, json/splash.json), false for blur.
     */
    public boolean isSplash;
    /**
     * Filled in onViewCreated and never empty after it, because an empty load gets one default
     * entry.
     */
    public List<ListSplash> splashList;
    public ListSplash currentSplash;
    /**
     * Set once another effect is picked; back then asks before leaving.
     */
    public boolean changed;
    /**
     * The background image load, kept so onDestroyView can dispose it and showImage does not run
     * after the view is gone.
     */
    public Disposable subscription;

    public static ToolFragment newInstance(Uri uri, boolean isSplash) {
        ToolFragment fragment = new ToolFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI_KEY, uri);
        args.putBoolean(ARG_SPLASH_KEY, isSplash);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, so imageUri stays null and isSplash stays
        // false, which selects blur.
        if (getArguments() != null) {
            imageUri = getArguments().getParcelable(ARG_URI_KEY);
            isSplash = getArguments().getBoolean(ARG_SPLASH_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SplashScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleText.setText(isSplash ? R.string.tool_title_splash : R.string.tool_title_blur);
        // The thumbnail acts as the back button and the toolbar layout as the save button.
        binding.thumbnailImage.setOnClickListener(this::onBackClick);
        binding.toolbarLayout.setOnClickListener(this::onSaveClick);

        splashList = SplashLoader.loadSplashList(requireContext(), isSplash);
        // The default entry keeps the adapter non-empty and lets showImage's get(0) always find an
        // effect.
        if (splashList.isEmpty()) {
            splashList.add(SplashLoader.createDefaultSplash(isSplash));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports picks to this fragment's onSplashClick.
        binding.recyclerView.setAdapter(new SplashAdapter(requireContext(), splashList).setListener(this));
        // Started only after splashList is filled, because showImage reads its first entry.
        loadImage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only when loadImage never ran.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private void loadImage() {
        // loadBitmap runs on the io scheduler and the result is delivered on the main thread,
        // where views may be touched. A thrown exception, or a null bitmap (RxJava rejects null
        // items), goes to showLoadError instead of showImage.
        subscription = Observable.fromCallable(this::loadBitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showImage, this::showLoadError);
    }

    public final Bitmap loadBitmap() {
        ScaledBitmapLoader loader = new ScaledBitmapLoader(requireContext());
        // The loader gets 1280 and 1920 as given.
        return loader.loadFittedBitmapFromUri(requireContext(), imageUri, 1280, 1920);
    }

    private void showImage(Bitmap bitmap) {
        // The image is set first, then the first effect, so the photo is shown with an effect from
        // the start.
        binding.blurView.setImage(bitmap, isSplash);
        showSplash(splashList.get(0));
    }

    private void showLoadError(Throwable e) {
        Toast.makeText(requireContext(), getString(AppResources.StringResources.image_not_loaded), Toast.LENGTH_SHORT).show();
    }

    public final void showSplash(ListSplash splash) {
        // Recorded before drawing, so that onSplashClick's identity check compares against the
        // effect on screen.
        currentSplash = splash;
        binding.blurView.setEffect(
                AppItems.loadAssetBitmap(requireContext(), splash.mask_path),
                AppItems.loadAssetBitmap(requireContext(), splash.frame_path)
        );
    }

    @Override
    public void onSplashClick(ListSplash data, int position) {
        // This is a reference comparison. Tapping the effect already shown neither redraws nor
        // marks a change. The first effect, set by showImage, never sets changed, so back right
        // after opening leaves at once.
        if (data != currentSplash) {
            changed = true;
            showSplash(data);
        }
    }

    private void onBackClick(View view) {
        handleBack();
    }

    private void onSaveClick(View view) {
        Bitmap result = binding.blurView.getResult();
        // Without a result the screen stays, with the same message as a failed load.
        if (result == null) {
            Toast.makeText(requireContext(), getString(AppResources.StringResources.image_not_loaded), Toast.LENGTH_SHORT).show();
            return;
        }
        ((EditActivity) requireContext()).replaceFragment(SaveFragment.newInstance(result, isSplash ? 5 : 4));
    }

    public void handleBack() {
        // When changed, only the dialog is shown and this method does not pop the fragment itself.
        if (changed) {
            ExitConfirmDialog dialog = new ExitConfirmDialog(requireContext());
            dialog.show();
        } else {
            ((EditActivity) requireContext()).popCurrentFragment();
        }
    }
}
