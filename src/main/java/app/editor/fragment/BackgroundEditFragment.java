/*
 * Edits one background slot. It loads the list of background kinds off the main thread, shows them
 * in a horizontal list, and opens a child editor (blur, color, gradient or pattern) for the
 * selected entry. Each child editor calls back into this fragment, which records the choice in its
 * fields, sets edited, and forwards a preview call to the EditListener. The done and cancel taps
 * then apply the last recorded choice, revert, or just close, depending on edited. No preview or
 * apply call happens until a listener is set through setListener.
 */
package app.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BackgroundAdapter;
import app.binding.GalleryBinding;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.BackgroundItem;
import com.torvaren.photosquare.model.CategoriesPattern;
import com.torvaren.photosquare.model.GradientItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.binding.adapters.AppItems;
import app.binding.adapters.Backgrounds;
import app.binding.adapters.EventTracker;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Implements the listener of every child editor and of the adapter, so one instance collects
 * whichever kind the user picked last.
 */
public class BackgroundEditFragment extends Fragment implements BackgroundAdapter.OnBackgroundClickListener, ColorPickerFragment.ColorListener,
        GradientPickerFragment.GradientListener, PatternFragment.PatternSelectListener, BackgroundFragment.BackgroundListener {

    /**
     * Argument keys. In onCreate, ARG_POS fills position and the item under ARG_ITEM seeds the
     * editing fields.
     */
    public static final String ARG_POS = "EXTRA_POS";
    public static final String ARG_ITEM = "EXTRA_ITEM";

    public BackgroundAdapter adapter;
    public GalleryBinding binding;

    /**
     * Item from the arguments. It seeds the editing fields, and in showCurrentEditor it decides
     * whether the loaded list is consulted at all.
     */
    public BackgroundItem background;
    /**
     * The adapter is given this same list object, so applyBackgrounds clears and refills it in
     * place rather than replacing it.
     */
    public List<BackgroundItem> backgrounds = new ArrayList<>();

    /**
     * Index into backgrounds of the selected entry, and the slot index passed to every listener
     * call. It is reset to 0 when it falls outside the loaded list.
     */
    public int position = 0;

    /**
     * Each child editor callback sets this. It decides whether done applies and cancel reverts, or
     * both just close.
     */
    public boolean edited = false;
    /**
     * The kind that done applies. Each callback overwrites it with its own kind.
     */
    public BackgroundItem.TYPE type = BackgroundItem.TYPE.COLOR;

    public int blurIntensity;
    /**
     * Picking one kind clears the markers of the other kinds. colorIndex and gradientIndex become
     * -1 and patternPath becomes empty, depending on which kind was picked.
     */
    public int colorCode, colorIndex;
    public CategoriesPattern categoryPattern;
    public String patternPath;
    public boolean isRepeat;

    public GradientItem gradientItem;
    public int gradientIndex;

    /**
     * Working bitmap used by blur preview and apply, and replaced by a custom image. The old one
     * is recycled when it is replaced.
     */
    public Bitmap bitmap;

    /**
     * Subscription of the background load. It is disposed after the first result or when the view
     * is destroyed.
     */
    public Disposable loadDisposable = null;
    public EditListener listener = null;

    /**
     * Copies src into a mutable ARGB_8888 bitmap, so recycling or editing it here leaves the
     * caller's bitmap untouched; a null src stays null. The bitmap is kept in a field, not in the
     * arguments.
     */
    public static BackgroundEditFragment newInstance(int position, BackgroundItem item, Bitmap src) {
        BackgroundEditFragment fragment = new BackgroundEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POS, position);
        args.putParcelable(ARG_ITEM, item);
        fragment.setArguments(args);
        fragment.bitmap = src != null ? src.copy(Bitmap.Config.ARGB_8888, true) : src;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments or a null item, the fields keep their defaults: position 0, type
        // COLOR, and numeric fields 0.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POS);

            background = getArguments().getParcelable(ARG_ITEM);
            if (background != null) {
                type = background.type;

                colorCode = background.color_code;
                colorIndex = background.color_index;

                categoryPattern = background.category_pattern;
                patternPath = background.pattern_path;
                isRepeat = background.is_repeat;

                gradientIndex = background.gradient_index;
                gradientItem = background.gradient_item;

                blurIntensity = background.blur_intensity;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GalleryBinding.inflateWithParent(inflater, container, false);
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Disposing here stops a load that finishes after the view is gone from reaching
     * applyBackgrounds, which touches the adapter and opens a child editor.
     */
    @Override
    public void onDestroyView() {
        if (loadDisposable != null && !loadDisposable.isDisposed())
            loadDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * The preview image acts as done and the thumbnail as cancel. Loading starts last, after the
     * adapter exists, because the result is pushed straight into it.
     */
    private void setupViews() {
        adapter = new BackgroundAdapter(requireContext(), this.backgrounds, this.position);
        adapter.setOnBackgroundClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.previewImage.setOnClickListener(
                view -> onDoneClick(view));
        binding.thumbnailImage.setOnClickListener(v -> {
            onCancelClick(v);
        });
        loadBackgrounds();
    }

    /**
     * With edits, exactly one apply call is made for the recorded type; BLUR, and any type not
     * listed, falls through to applyBlur with the working bitmap. Without edits only close is
     * called.
     */
    private void onDoneClick(View view) {
        EventTracker.logEvent("edit_bg_click_done");
        if (listener != null) {
            if (edited) {
                if (type == BackgroundItem.TYPE.COLOR)
                    listener.applyColor(position, colorCode, colorIndex);
                else if (type == BackgroundItem.TYPE.GRADIENT)
                    listener.applyGradient(position, gradientItem, gradientIndex);
                else if (type == BackgroundItem.TYPE.PATTERN)
                    listener.applyPattern(position, patternPath, isRepeat);
                else if (type == BackgroundItem.TYPE.CUSTOM)
                    listener.applyCustomImage(position, bitmap);
                else {
                    listener.applyBlur(bitmap, position, blurIntensity);
                }
            } else {
                listener.close();
            }
        }
    }

    /**
     * Cancel reverts previewed changes only when some callback has set edited; otherwise it just
     * closes.
     */
    private void onCancelClick(View view) {
        EventTracker.logEvent("edit_bg_click_cancel");
        if (listener != null) {
            if (edited)
                listener.revert();
            else
                listener.close();
        }
    }

    /**
     * Uses the child fragment manager, so the editor lives inside this fragment's layout and back
     * stack. commit schedules the transaction rather than running it at once.
     */
    private void showFragment(Fragment fragment) {
        String tag = fragment.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // replace keeps a single editor in R.id.frame_gallery. The class name tags each back stack entry.
        ft.replace(R.id.frame_gallery, fragment);
        ft.addToBackStack(tag);
        ft.commit();
    }

    /**
     * The editor is chosen by the kind of the list entry at position, not by type. For example,
     * position 2 pointing at a GRADIENT entry opens the gradient picker with gradientIndex and
     * gradientItem. An empty list makes get throw; the catch prints the error and the frame stays
     * as it was.
     */
    public final void showCurrentEditor() {
        try {
            if (this.background != null) {
                switch (this.backgrounds.get(this.position).type) {
                    case BLUR:
                        this.showFragment(BackgroundFragment.newInstance(this.blurIntensity, this.type).setListener(this));
                        break;
                    case COLOR:
                        this.showFragment(ColorPickerFragment.newInstance(this.colorCode, this.colorIndex).setListener(this));
                        break;
                    case GRADIENT:
                        this.showFragment(GradientPickerFragment.newInstance(this.gradientIndex, this.gradientItem).setListener(this));
                        break;
                    case PATTERN:
                        // The pattern category comes from the list entry, while patternPath is
                        // either the last pick or the item's saved path.
                        this.showFragment(PatternFragment.newInstance(this.backgrounds.get(this.position).category_pattern, this.patternPath).setListener(this));
                        break;
                }
            } else {
                // With no item, the blur editor opens at intensity 25 with this fragment as its
                // listener.
                this.showFragment(BackgroundFragment.newInstance(25, BackgroundItem.TYPE.BLUR).setListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs ErrorLogConsumer as the process-wide RxJava error handler, so an error from this
     * subscribe, which has no error callback, goes there. getBackgroundItems runs on the io
     * scheduler, and its list arrives on the main thread, where the adapter may be changed.
     */
    private void loadBackgrounds() {
        RxJavaPlugins.setErrorHandler(new ErrorLogConsumer());
        this.loadDisposable = Observable.fromCallable(() -> (Backgrounds.getBackgroundItems(requireContext())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onBackgroundsLoaded(list));
    }

    public final void onBackgroundsLoaded(List<BackgroundItem> items) throws Exception {
        this.applyBackgrounds(items);
        // the list is loaded once, so the subscription is released afterwards
        if (loadDisposable != null && !loadDisposable.isDisposed())
            loadDisposable.dispose();
    }

    /**
     * Refills the shared list in place, then checks position: a stored position of 7 with 5 loaded
     * items becomes 0, while 3 stays 3. The adapter then marks that entry and the matching editor
     * opens. An exception is printed and leaves the list as far as it got.
     */
    private void applyBackgrounds(List<BackgroundItem> items) {
        try {
            this.backgrounds.clear();
            this.backgrounds.addAll(items);
            if (this.position < 0 || this.position >= this.backgrounds.size())
                this.position = 0;

            this.adapter.setSelectedPosition(this.position);
            this.adapter.notifyDataSetChanged();

            showCurrentEditor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackgroundSelected(int position) {
        // Out-of-range indexes are ignored, so position stays within the loaded list.
        if (position < 0 || position >= this.backgrounds.size()) return;
        this.position = position;
        showCurrentEditor();
    }

    @Override
    public void onPatternSelected(String patternPath, boolean isRepeat) {
        // The preview is sent with the values passed in, before the fields change. The stored
        // pattern then becomes what done applies.
        if (listener != null) {
            listener.previewPattern(position, patternPath, isRepeat);
        }
        this.type = BackgroundItem.TYPE.PATTERN;

        this.patternPath = patternPath;
        this.isRepeat = isRepeat;
        this.colorIndex = -1;
        this.gradientIndex = -1;
        this.edited = true;
    }

    @Override
    public void onIntensityChanged(int intensity) {
        // Each intensity change previews blur on the working bitmap and makes BLUR the kind that
        // done applies.
        if (listener != null)
            listener.previewBlur(bitmap, this.position, intensity);
        this.type = BackgroundItem.TYPE.BLUR;

        this.blurIntensity = intensity;
        this.patternPath = "";
        this.colorIndex = -1;
        this.gradientIndex = -1;
        this.edited = true;
    }

    /* GradientPickerFragment.GradientListener */

    @Override
    public void onGradientSelected(GradientItem item, int index) {
        // Stores both the item and its index, because applyGradient needs the item and the picker
        // is reopened with both.
        if (listener != null)
            listener.previewGradient(position, item, index);
        this.type = BackgroundItem.TYPE.GRADIENT;

        this.patternPath = "";
        this.colorIndex = -1;
        this.gradientIndex = index;
        this.gradientItem = item;
        this.edited = true;
    }

    /* ColorPickerFragment.ColorListener */

    @Override
    public void onColorSelected(int color, int position) {
        // The fields are updated before previewColor, which reads them back, so the preview shows
        // the new color. Here the parameter position is the color's index in the picker, not
        // this.position.
        this.type = BackgroundItem.TYPE.COLOR;

        this.colorCode = color;
        this.colorIndex = position;
        this.patternPath = "";
        this.gradientIndex = -1;

        if (listener != null) {
            listener.previewColor(this.position, this.colorCode, this.colorIndex);
        }
        this.edited = true;
    }

    @Override
    public void onCustomBitmapSet(Bitmap bmp) {
        // A null bitmap shows the error toast and leaves the current bitmap, type and edited
        // unchanged.
        if (bmp == null) {
            Toast.makeText(requireContext(), this.getString(R.string.error_image), Toast.LENGTH_SHORT).show();
            return;
        }

        // The previous working bitmap goes to AppItems.recycleBitmap before the field points at
        // the new one, so only one is kept.
        AppItems.recycleBitmap(this.bitmap);
        this.bitmap = bmp;

        this.type = BackgroundItem.TYPE.CUSTOM;

        this.patternPath = "";
        this.colorIndex = -1;
        this.gradientIndex = -1;
        this.edited = true;

        if (listener != null)
            listener.previewCustomImage(position, bmp);
    }

    // Errors routed to the global handler are ignored.
    public static void logError(Throwable e) {
    }

    public static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Returns this, so creation and listener can be chained.
     */
    public BackgroundEditFragment setListener(EditListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Host callbacks. A preview call follows each pick in a child editor, one apply call follows
     * done when something was edited, and revert or close follows cancel.
     */
    public interface EditListener {
        void previewColor(int position, int colorCode, int colorIndex);

        void previewGradient(int position, GradientItem gradient, int gradientIndex);

        void previewCustomImage(int position, Bitmap bitmap);

        void previewBlur(Bitmap bitmap, int position, int blurRadius);

        void previewPattern(int position, String patternPath, boolean isRepeat);

        void applyColor(int position, int colorCode, int colorIndex);

        void applyGradient(int position, GradientItem gradient, int gradientIndex);

        void applyCustomImage(int position, Bitmap bitmap);

        void applyBlur(Bitmap bitmap, int position, int blurRadius);

        void applyPattern(int position, String patternPath, boolean isRepeat);

        void revert();

        void close();
    }
}
