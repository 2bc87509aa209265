/*
 * Shows a filter picker made of two horizontal lists (categories, and the filters of the selected
 * category), plus an intensity slider and done, cancel and none buttons. Starting values come from
 * the arguments bundle in onCreate. setupViews builds adapters over the shared filters and
 * categories lists and then calls loadCategories. That load reads categories on an IO thread, and
 * applyCategories fills both lists and marks the filter whose path equals filterPath. Each filter
 * pick, slider release or none click reports category, path and intensity through
 * FilterEditListener and sets changed, which done and cancel read to choose between applying,
 * reverting or just closing.
 */
package app.adjust;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvaren.photosquare.model.CategoriesFilter;
import com.torvaren.photosquare.model.ListFilter;

import app.adapter.CategoryFilterAdapter;
import app.adapter.FilterAdapter;
import app.binding.PlayerControlsBinding;
import app.binding.adapters.AdjustDefaults;
import app.binding.adapters.EventTracker;
import app.gallery2.InitFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FilterEditFragment extends InitFragment implements FilterAdapter.OnFilterClickListener, CategoryFilterAdapter.OnCategoryClickListener {
    public static final String KEY_FROM_COLLAGE = "IS_FROM_COLLAGE";

    public static final String KEY_PATH = "EXTRA_PATH";
    public static final String KEY_INTENSITY = "EXTRA_INTENSITY";
    public static final String KEY_CUR_CAT = "EXTRA_CUR_CAT";
    public PlayerControlsBinding binding;
    public List<ListFilter> filters = new ArrayList<>();
    public List<CategoriesFilter> categories = new ArrayList<>();
    public int categoryIndex = 0;
    /**
     * Position of the highlighted filter inside filters, or -1 when none is highlighted; it is
     * passed to the filter adapter as its selected position.
     */
    public int filterIndex = -1;
    /**
     * Path of the chosen filter; empty means no filter, and the matching loops skip the search
     * when it is empty or null.
     */
    public String filterPath = "";
    /**
     * Kept in the range 0 to 1 and scaled by 100 for the seek bar, so 0.5 shows as 50.
     */
    public float intensity = 0.5f;
    /**
     * Set by every pick, slider release and none click; done and cancel read it to choose between
     * apply or revert and a plain close.
     */
    public boolean changed = false;

    public boolean fromCollage = false;
    public FilterEditListener listener = null;
    public Disposable disposable;
    public FilterAdapter filterAdapter;
    public CategoryFilterAdapter categoryAdapter;

    /**
     * Values travel in the arguments bundle rather than in fields, so onCreate reads them back
     * even when Android re-creates the fragment.
     */
    public static FilterEditFragment newInstance(boolean isFromCollage, int curCat, String path, float intensity) {
        FilterEditFragment fragment = new FilterEditFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FROM_COLLAGE, isFromCollage);
        args.putString(KEY_PATH, path);
        args.putFloat(KEY_INTENSITY, intensity);
        args.putInt(KEY_CUR_CAT, curCat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance, and then the
        // field defaults stay.
        if (getArguments() != null) {
            this.fromCollage = getArguments().getBoolean(KEY_FROM_COLLAGE);
            this.filterPath = getArguments().getString(KEY_PATH);
            this.intensity = getArguments().getFloat(KEY_INTENSITY);
            this.categoryIndex = getArguments().getInt(KEY_CUR_CAT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PlayerControlsBinding.inflate(inflater, container, false);
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Both adapters get the very list objects that applyCategories and onCategorySelected
        // later clear and refill, so a notify call is enough to show new data; the lists are still
        // empty here.
        filterAdapter = new FilterAdapter(requireContext(), filters, filterIndex);
        filterAdapter.setOnFilterClickListener(this);
        binding.queueView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.queueView.setAdapter(filterAdapter);

        categoryAdapter = new CategoryFilterAdapter(requireContext(), categories, categoryIndex);
        categoryAdapter.setOnCategoryClickListener(this);
        binding.playlistView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.playlistView.setAdapter(categoryAdapter);

        binding.playButton.setOnClickListener(this::onDoneClick);
        // Opened from a collage, the cancel button is hidden and onDoneClick only closes.
        if (fromCollage) {
            binding.previousButton.setVisibility(View.GONE);
        }
        binding.previousButton.setOnClickListener(this::onCancelClick);
        binding.nextButton.setOnClickListener(this::onNoneClick);
        // The cast truncates, so an intensity of 0.257 shows as 25.
        int progress = (int) (100 * intensity);
        binding.progressBar.setProgress(progress);
        binding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags update intensity (for example 73 becomes 0.73), so programmatic
                // setProgress calls do not write back.
                if (b) {
                    intensity = i / 100f;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The listener hears about intensity only when the drag ends, not on each step.
                if (listener != null) {
                    listener.onIntensityChanged(categoryIndex, filterPath, intensity);
                }
                changed = true;
            }
        });

        loadCategories();
    }

    private void loadCategories() {
        // Replaces the process-wide RxJava error handler with ignoreError, so errors RxJava cannot
        // deliver to a subscriber are dropped; it is set again on every load.
        RxJavaPlugins.setErrorHandler(FilterEditFragment::ignoreError);
        // Categories are read off the main thread and delivered back on it.
        disposable = Observable
                .fromCallable(() -> AdjustDefaults.loadFilterCategories(requireContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCategoriesLoaded, FilterEditFragment::onLoadError);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late result from reaching onCategoriesLoaded and its adapters after
        // the view is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    public static void ignoreError(Throwable throwable) {
    }


    /**
     * The chain has already delivered its single result, so the dispose here only marks the
     * subscription finished.
     */
    public final void onCategoriesLoaded(List<CategoriesFilter> categoriesFilters) throws Exception {
        applyCategories(categoriesFilters);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Copies the loaded categories into the shared list and rebuilds filters for categoryIndex.
     * filterIndex becomes the last filter whose path matches filterPath; for example, a match on
     * the third filter sets it to 2. Any exception, such as a null filter_path, is printed and the
     * adapters are not refreshed.
     */
    private void applyCategories(List<CategoriesFilter> categoriesFilters) {
        try {
            this.categories.clear();
            this.categories.addAll(categoriesFilters);

            this.filters.clear();
            // An out-of-range categoryIndex leaves filters empty, and filterIndex keeps its
            // earlier value because it is not reset here.
            if (categoryIndex >= 0 && categoryIndex < this.categories.size()) {
                for (int i = 0; i < this.categories.get(categoryIndex).list_filter.size(); i++) {
                    ListFilter item = this.categories.get(categoryIndex).list_filter.get(i);
                    this.filters.add(item);
                    if (!TextUtils.isEmpty(filterPath) && item.filter_path.equals(filterPath)) {
                        filterIndex = i;
                    }
                }
            }
            if (this.categoryAdapter != null) {
                this.categoryAdapter.setSelectedPosition(categoryIndex);
                this.categoryAdapter.notifyDataSetChanged();
            }
            if (this.filterAdapter != null) {
                this.filterAdapter.setSelectedPosition(filterIndex);
                this.filterAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On failure the trace is printed and both lists stay empty.
     */
    public static void onLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private void onDoneClick(View v) {
        EventTracker.logEvent("edit_filter_click_done");
        if (listener != null) {
            // From a collage, done always closes. Otherwise it applies only when something
            // changed, so an untouched screen closes without an apply.
            if (fromCollage) {
                listener.close();
            } else {
                if (changed) {
                    listener.onFilterApplied(categoryIndex, filterPath, intensity);
                } else {
                    listener.close();
                }
            }
        }
    }

    private void onCancelClick(View v) {
        EventTracker.logEvent("edit_filter_click_cancel");
        if (listener != null) {
            // Asks the listener to undo earlier live changes only if there were any; otherwise it
            // just closes.
            if (changed) {
                listener.onRevert();
            } else {
                listener.close();
            }
        }
    }

    /**
     * Clears both path and selection, redraws just the previously highlighted row, and reports an
     * empty path so the listener can drop the filter.
     */
    public final void onNoneClick(View v) {
        EventTracker.logEvent("edit_filter_click_none");
        this.filterPath = "";
        int preIndex = filterIndex;
        this.filterIndex = -1;
        if (filterAdapter != null) {
            filterAdapter.setSelectedPosition(-1);
            // preIndex is -1 when nothing was highlighted, and the bounds check skips the redraw
            // then.
            if (preIndex >= 0 && preIndex < filters.size()) {
                filterAdapter.notifyItemChanged(preIndex);
            }
        }

        if (this.listener != null) {
            this.listener.onIntensityChanged(categoryIndex, filterPath, intensity);
        }
        changed = true;
    }

    @Override
    public void onFilterSelected(String path, int filterIndex) {
        this.filterIndex = filterIndex;
        this.filterPath = path;
        if (listener != null) {
            listener.onIntensityChanged(categoryIndex, path, intensity);
        }
        changed = true;
    }

    public FilterEditFragment setListener(FilterEditListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCategorySelected(int position) {
        this.categoryIndex = position;

        this.filters.clear();
        filterIndex = -1;
        if (categoryIndex >= 0 && categoryIndex < this.categories.size()) {
            for (int i = 0; i < this.categories.get(categoryIndex).list_filter.size(); i++) {
                ListFilter item = this.categories.get(categoryIndex).list_filter.get(i);
                this.filters.add(item);
                if (!TextUtils.isEmpty(filterPath) && item.filter_path.equals(filterPath)) {
                    filterIndex = i;
                }
            }
        }
        if (this.filterAdapter != null) {
            this.filterAdapter.setSelectedPosition(filterIndex);
            this.filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Highlights the first filter whose path matches, redraws only the old and new rows, then
     * scrolls to the new one. The adapter and the binding are used only after setupViews has
     * created filterAdapter, and any exception is printed.
     */
    public void selectFilter(String path) {
        try {
            this.filterPath = path;

            int preIndex = filterIndex;
            this.filterIndex = -1;
            if (!TextUtils.isEmpty(filterPath)) {
                for (int i = 0; i < filters.size(); i++) {
                    ListFilter item = filters.get(i);
                    if (item != null && item.filter_path.equals(filterPath)) {
                        filterIndex = i;
                        break;
                    }
                }
            }
            if (this.filterAdapter != null) {
                this.filterAdapter.setSelectedPosition(filterIndex);
                if (preIndex >= 0 && preIndex < filters.size()) {
                    filterAdapter.notifyItemChanged(preIndex);
                }

                if (filterIndex >= 0 && filterIndex < filters.size()) {
                    filterAdapter.notifyItemChanged(filterIndex);
                }

                binding.queueView.smoothScrollToPosition(filterIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onIntensityChanged fires on every pick, slider release and none click. onFilterApplied comes
     * only from done outside a collage, onRevert only from cancel after a change, and close covers
     * the remaining cases.
     */
    public interface FilterEditListener {
        void onFilterApplied(int categoryIndex, String filterPath, float intensity);
        void onIntensityChanged(int categoryIndex, String filterPath, float intensity);
        void onRevert();
        void close();
    }
}
