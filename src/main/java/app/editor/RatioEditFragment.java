/*
 * Lets the user pick an aspect ratio from categorized lists and switch between fit and fill,
 * reporting each choice to a RatioEditListener. newInstance packs the options into arguments that
 * onCreate unpacks into fields. onViewCreated then runs setupViews, which builds two horizontal
 * lists over the fragment's own lists and starts loadCategories. That load calls
 * AspectRatioProvider on a new thread, and applyCategories refills both lists in place on the main
 * thread. categoryIndex tracks the shown category, ratioCategoryIndex the category the current
 * ratio came from, and ratioIndex its position.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CategoryRatioAdapter;
import app.adapter.RatioAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.model.CategoryRatio;
import com.torvaren.photosquare.model.RatioItem;

import androidx.core.content.ContextCompat;

import databinding.FragmentRatioEditBinding;

import io.reactivex.rxjava3.disposables.Disposable;

import app.gallery2.InitFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.binding.adapters.AspectRatioProvider;
import app.binding.adapters.EventTracker;

public class RatioEditFragment extends InitFragment implements CategoryRatioAdapter.OnRatioClickListener, RatioAdapter.OnRatioSelectedListener {
    /**
     * Written by newInstance and read in onCreate; the POSITION_EXTRA value becomes the starting
     * categoryIndex.
     */
    public static final String IS_FROM_SQUARE_EXTRA = "EXTRA_IS_FROM_SQUARE";
    public static final String SQUARE_TYPE_EXTRA = "EXTRA_SQUARE_TYPE";
    public static final String VIEW_WIDTH_EXTRA = "EXTRA_VIEW_WIDTH";
    public static final String VIEW_HEIGHT_EXTRA = "EXTRA_VIEW_HEIGHT";
    public static final String RATIO_EXTRA = "EXTRA_RATIO";
    public static final String POSITION_EXTRA = "EXTRA_POSITION";
    /**
     * Refilled with clear and addAll rather than reassigned, since setupViews hands these same
     * list objects to the two adapters.
     */
    public List<CategoryRatio> categories = new ArrayList<>();
    public List<RatioItem> ratios = new ArrayList<>();
    /**
     * -1 means not chosen yet; applyCategories clamps out-of-range values to 0.
     */
    public int categoryIndex = -1;
    public int ratioCategoryIndex = -1;
    public int ratioIndex = -1;
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Width divided by height of the selected ratio; positions are found by exact float comparison
     * with each item's getRatioW() / getRatioH().
     */
    public float ratio = 1F;
    public int placeholderResId = AppResources.DrawableIds.PLACEHOLDER;
    public boolean isFromSquare = true;
    public FragmentRatioEditBinding binding;
    /**
     * true selects fit and false selects fill, as set by onFitClick and onFillClick.
     */
    public boolean squareType = true;
    public RatioEditListener listener = null;
    /**
     * The pending category load; disposed before a new load, after its result is applied, and in
     * onDestroyView.
     */
    public Disposable disposable = null;
    public CategoryRatioAdapter categoryAdapter;
    public RatioAdapter ratioAdapter;

    /**
     * Receives errors through RatioEditErrorConsumer and discards them.
     */
    public static void logError(Throwable th) {
    }

    private void loadCategories() {
        // The handler is process-wide and replaces any earlier one; a failure of this load also
        // ends up there, since the subscription has no error callback.
        RxJavaPlugins.setErrorHandler(new RatioEditErrorConsumer(0));
        // Cancels an earlier load so its result cannot overwrite this one.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        // The callable runs on a thread from Schedulers.newThread() and reads the fields at that
        // time; the result is observed on the main thread.
        this.disposable = Observable.fromCallable(new Callable<List<CategoryRatio>>() {
            @Override
            public List<CategoryRatio> call() {
                boolean isFromSquare2 = isFromSquare;
                int i = viewWidth;
                List<CategoryRatio> categoryRatios = AspectRatioProvider.getCategoryRatios(isFromSquare2, i, viewHeight);
                // With categoryIndex in range, ratioIndex becomes the first item whose quotient
                // equals ratio: for ratio 1.5 and quotients 1.0 and 1.5, it becomes 1. Otherwise
                // ratioIndex is left unchanged.
                if (categoryIndex >= 0 && categoryIndex < categoryRatios.size()) {
                    for (int i2 = 0; i2 < categoryRatios.get(categoryIndex).getList().size(); i2++) {
                        if (ratio == categoryRatios.get(categoryIndex).getList().get(i2).getRatioW() / categoryRatios.get(categoryIndex).getList().get(i2).getRatioH()) {
                            ratioIndex = i2;
                            return categoryRatios;
                        }
                    }
                }
                return categoryRatios;
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onCategoriesLoaded(list));
    }

    private static void ignoreLoadError(Throwable error) throws Exception {
    }

    /**
     * Runs on the main thread; applies the list, then disposes the finished subscription.
     */
    private void onCategoriesLoaded(List<CategoryRatio> list) throws Exception {
        applyCategories(list);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void onDoneClick(View view) {
        EventTracker.logEvent("edit_ratio_click_done");
        RatioEditListener listener = this.listener;
        if (listener != null) {
            listener.close();
        }
    }

    /**
     * Sets fill mode and restyles both buttons before passing false to the listener.
     */
    private void onFillClick(View view) {
        EventTracker.logEvent("edit_ratio_click_fill");
        squareType = false;
        updateButtonStyles();
        RatioEditListener listener = this.listener;
        if (listener != null) {
            listener.onSquareTypeChanged(squareType);
        }
    }

    /**
     * Sets fit mode and restyles both buttons before passing true to the listener.
     */
    private void onFitClick(View view) {
        EventTracker.logEvent("edit_ratio_click_fit");
        squareType = true;
        updateButtonStyles();
        RatioEditListener listener = this.listener;
        if (listener != null) {
            listener.onSquareTypeChanged(squareType);
        }
    }

    /**
     * position becomes both categoryIndex and ratioCategoryIndex in onCreate.
     */
    public static RatioEditFragment newInstance(boolean isFromSquare, boolean squareType, int viewWidth, int viewHeight, float ratio, int position) {
        RatioEditFragment fragment = new RatioEditFragment();
        Bundle args = new Bundle();
        args.putBoolean(RatioEditFragment.IS_FROM_SQUARE_EXTRA, isFromSquare);
        args.putBoolean(RatioEditFragment.SQUARE_TYPE_EXTRA, squareType);
        args.putInt(RatioEditFragment.VIEW_WIDTH_EXTRA, viewWidth);
        args.putInt(RatioEditFragment.VIEW_HEIGHT_EXTRA, viewHeight);
        args.putFloat(RatioEditFragment.RATIO_EXTRA, ratio);
        args.putInt(RatioEditFragment.POSITION_EXTRA, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the binding, so it runs from onViewCreated. On first creation the adapters get empty
     * lists and -1 indexes, and loadCategories fills them afterwards.
     */
    private void setupViews() {
        binding.ratioContainer.setVisibility(isFromSquare ? View.VISIBLE : View.GONE);
        categoryAdapter = new CategoryRatioAdapter(requireContext(), categories, categoryIndex);
        categoryAdapter.setOnRatioClickListener(this);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.categoryList.setAdapter(categoryAdapter);
        ratioAdapter = new RatioAdapter(requireContext(), placeholderResId, ratios, ratioIndex, isFromSquare);
        ratioAdapter.setOnRatioSelectedListener(this);
        binding.ratioList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.ratioList.setAdapter(ratioAdapter);
        binding.doneButton.setOnClickListener(view -> onDoneClick(view));
        binding.fillButton.setOnClickListener(view -> onFillClick(view));
        binding.fitButton.setOnClickListener(view -> onFitClick(view));
        updateButtonStyles();
        loadCategories();
    }

    /**
     * Out-of-range indexes fall back to 0: with categoryIndex 5 and three categories, category 0
     * is shown. An empty list makes categories.get(0) throw; the catch prints it, leaving
     * categories empty and ratios and both adapters untouched.
     */
    private void applyCategories(List<CategoryRatio> list) {
        try {
            categories.clear();
            categories.addAll(list);
            if (categoryIndex < 0 || categoryIndex >= categories.size()) {
                categoryIndex = 0;
            }
            ratioCategoryIndex = categoryIndex;
            placeholderResId = categories.get(categoryIndex).getRes();
            ratios.clear();
            ratios.addAll(categories.get(categoryIndex).getList());
            // An unmatched ratioIndex selects the first ratio without changing ratio.
            if (ratioIndex < 0 || ratioIndex >= ratios.size()) {
                ratioIndex = 0;
            }
            if (categoryAdapter != null) {
                categoryAdapter.setSelectedPosition(categoryIndex);
                categoryAdapter.notifyDataSetChanged();
            }
            if (ratioAdapter != null) {
                ratioAdapter.setSelectedPosition(ratioIndex);
                ratioAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this for chaining after newInstance; callbacks are skipped while the listener is
     * null.
     */
    public RatioEditFragment setListener(RatioEditListener fragment) {
        this.listener = fragment;
        return this;
    }

    /**
     * The int overload handles a category click, swapping ratios and the placeholder to that
     * category's.
     */
    @Override
    public void onRatioSelected(int position) {
        try {
            EventTracker.logEvent("edit_ratio_click_category_" + position);
            // An out-of-range position throws after categoryIndex is set and ratios cleared; the
            // catch prints it and the adapter is not refreshed.
            categoryIndex = position;
            ratios.clear();
            ratios.addAll(categories.get(position).getList());
            placeholderResId = categories.get(position).getRes();
            // A ratio is marked only in its own category: after picking in category 1, category 2
            // shows none selected, and returning to 1 finds the index again.
            ratioIndex = -1;
            if (categoryIndex == ratioCategoryIndex) {
                for (int i = 0; i < categories.get(categoryIndex).getList().size(); i++) {
                    if (ratio == categories.get(categoryIndex).getList().get(i).getRatioW() / categories.get(categoryIndex).getList().get(i).getRatioH()) {
                        ratioIndex = i;
                        break;
                    }
                }
            }
            ratioAdapter.setPlaceholderResId(placeholderResId);
            ratioAdapter.setSelectedPosition(ratioIndex);
            ratioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exactly one of fit and fill gets the selected background and text colour, fit when
     * squareType is true. requireContext() throws if the fragment is detached.
     */
    public final void updateButtonStyles() {
        binding.fitButton.setBackgroundResource(squareType ? AppResources.DrawableIds.SELECTED_BACKGROUND : AppResources.DrawableIds.UNSELECTED_BACKGROUND);
        binding.fitButton.setTextColor(ContextCompat.getColor(requireContext(), squareType ? AppResources.ColorIds.SELECTED_TEXT_COLOR : AppResources.ColorIds.UNSELECTED_TEXT_COLOR));
        binding.fillButton.setBackgroundResource(squareType ? AppResources.DrawableIds.UNSELECTED_BACKGROUND : AppResources.DrawableIds.SELECTED_BACKGROUND);
        binding.fillButton.setTextColor(ContextCompat.getColor(requireContext(), squareType ? AppResources.ColorIds.UNSELECTED_TEXT_COLOR : AppResources.ColorIds.SELECTED_TEXT_COLOR));
    }

    /**
     * Records the shown category as the ratio's category so onRatioSelected(int) can mark it
     * again. A null item keeps the old ratio but is still passed to the listener.
     */
    @Override
    public void onRatioSelected(RatioItem item, int i) {
        EventTracker.logEvent("edit_ratio_click_ratio_" + categoryIndex + "_" + i);
        ratioCategoryIndex = categoryIndex;
        ratioIndex = i;
        if (item != null) {
            ratio = item.getRatioW() / item.getRatioH();
        }
        RatioEditListener listener = this.listener;
        if (listener != null) {
            listener.onRatioChanged(item, categoryIndex);
        }
    }

    /**
     * Without arguments the field defaults stay; with arguments, absent keys read as false, 0 or
     * 0.0f, so a missing RATIO_EXTRA gives ratio 0, not 1.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            isFromSquare = getArguments().getBoolean(IS_FROM_SQUARE_EXTRA);
            squareType = getArguments().getBoolean(SQUARE_TYPE_EXTRA);
            viewWidth = getArguments().getInt(VIEW_WIDTH_EXTRA);
            viewHeight = getArguments().getInt(VIEW_HEIGHT_EXTRA);
            ratio = getArguments().getFloat(RATIO_EXTRA);
            categoryIndex = getArguments().getInt(POSITION_EXTRA);
            ratioCategoryIndex = categoryIndex;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentRatioEditBinding.inflate(layoutInflater, viewGroup, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupViews();
    }

    @Override
    public void onDestroyView() {
        // Disposed before super so a late result is not applied once the view is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * close comes from done, onRatioChanged gets the item and the shown categoryIndex, and
     * onSquareTypeChanged gets true for fit.
     */
    public interface RatioEditListener {
        void close();

        void onRatioChanged(RatioItem item, int position);

        void onSquareTypeChanged(boolean isSquare);
    }
}
