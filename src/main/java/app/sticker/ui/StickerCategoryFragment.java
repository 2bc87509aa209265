/*
 * Shows a horizontal category strip above a ViewPager with one sticker grid per category. Once the
 * view exists it wires the strip, pager and close button, then loads categories on an IO thread
 * and, back on the main thread, refills the shared categories list and attaches a fresh pager
 * adapter. Strip clicks move the pager through onStickerSelected, pager swipes move the strip
 * selection, and picks from a page reach CategoryListener through CategoryPagerAdapter. The load
 * subscription is disposed after a non-empty result or when the view is destroyed.
 */
package app.sticker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvaren.photosquare.model.CategoriesSticker;

import app.adapter.StickerAdapter;
import app.gallery2.InitFragment;
import app.binding.PagerBinding;
import app.binding.adapters.StickerLoader;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shows sticker categories as a horizontal list with a pager of sticker grids.
 */
public class StickerCategoryFragment extends InitFragment implements StickerAdapter.OnStickerClickListener {


    /**
     * Host callbacks: onStickerPicked receives the path string passed up from a page, and close is
     * called by the close button.
     */
    public interface CategoryListener {
        void onStickerPicked(String resId);

        void close();

    }

    /**
     * Argument key for the starting category index, written by newInstance and read in onCreate.
     */
    public static final String EXTRA_POSITION_KEY = "EXTRA_POS";

    public PagerBinding binding;

    /**
     * Read by both the strip adapter and CategoryPagerAdapter; updateCategories refills this same
     * object in place rather than replacing it.
     */
    public ArrayList<CategoriesSticker> categories;
    public StickerAdapter adapter;

    /**
     * The category load subscription, disposed in onCategoriesLoaded and onDestroyView.
     */
    public Disposable disposable;
    /**
     * Index of the highlighted category: from arguments, given to the strip adapter and then
     * updated on strip clicks.
     */
    public int selectedPos;

    public CategoryListener listener;

    public StickerCategoryFragment() {
        categories = new ArrayList<>();
        selectedPos = 0;
        listener = null;
    }

    /**
     * Stores the index in arguments so it is read back in onCreate even when the fragment is
     * recreated by the framework.
     */
    public static StickerCategoryFragment newInstance(int selectedPos) {
        StickerCategoryFragment stickerCategoryFragment = new StickerCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(StickerCategoryFragment.EXTRA_POSITION_KEY, selectedPos);
        stickerCategoryFragment.setArguments(args);
        return stickerCategoryFragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public StickerCategoryFragment setListener(CategoryListener l) {
        this.listener = l;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent, matching the constructor default.
            selectedPos = getArguments().getInt(StickerCategoryFragment.EXTRA_POSITION_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PagerBinding.inflate(inflater, container, false);
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onDestroyView() {
        // Stops a pending load so its main-thread callback does not reach binding.pager after the
        // view is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    private void setupViews() {
        // Built while categories is still empty; loadCategories fills it later and notifies the
        // adapter.
        adapter = new StickerAdapter(requireContext(), categories, selectedPos);
        adapter.setOnStickerClickListener(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.recycler.setAdapter(adapter);
        binding.image.setOnClickListener(this::onCloseClick);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a page index past the end of the list before the strip is told to
                // select it.
                if (adapter != null && position < categories.size()) {
                    adapter.updateSelection(position);
                }
            }
        });
        // Started last, so the strip adapter and pager listener already exist when results arrive.
        loadCategories();
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.close();
        }
    }


    private void loadCategories() {
        // Sets the process-wide RxJava error handler; because subscribe below has no error
        // callback, a failure in the loader is routed there and dropped.
        RxJavaPlugins.setErrorHandler(new ErrorConsumer());
        final StickerCategoryFragment fragment = this;
        // The loader runs on the IO scheduler and its single result is delivered on the main
        // thread, where views may be touched.
        disposable = Observable.fromCallable(new Callable<List<CategoriesSticker>>() {
                    @Override
                    public List<CategoriesSticker> call() {
                        return StickerLoader.loadStickerCategories(requireContext());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> fragment.onCategoriesLoaded(list));
    }

    /**
     * An empty result leaves the strip and pager unchanged.
     */
    public final void onCategoriesLoaded(List cate) throws Exception {
        if (cate != null && cate.size() != 0) {
            updateCategories(cate);
            // The source emits once, so the subscription is released after a successful update.
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
        }
    }

    /**
     * Discards the error; used by ErrorConsumer.
     */
    public static void logError(Throwable error) {
        // Errors are intentionally ignored.
    }

    /**
     * Discards its argument as well.
     */
    public static void ignoreError(Throwable throwable) throws Exception {
        // Errors are intentionally ignored.
    }

    /**
     * Exceptions while updating are printed and swallowed, so a failure leaves the list as far as
     * it got.
     */
    private void updateCategories(List<CategoriesSticker> categories) {
        try {
            // The list must be filled before the pager adapter is attached, since its getCount and
            // getItem read it.
            this.categories.clear();
            this.categories.addAll(categories);
            attachPagerAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attachPagerAdapter() {
        try {
            // A new adapter per update; the child fragment manager owns the pages because they
            // live inside this fragment.
            CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
            binding.pager.setAdapter(pagerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Strip click: records the index and moves the pager, which fires onPageSelected and so
     * updates the strip selection when the page changes.
     */
    @Override
    public void onStickerSelected(CategoriesSticker categoriesSticker, int position) {
        this.selectedPos = position;
        binding.pager.setCurrentItem(position);
    }

    /**
     * Builds one StickerListFragment per entry of the outer categories list and forwards their
     * picks to the outer listener.
     */
    public class CategoryPagerAdapter extends FragmentStatePagerAdapter implements StickerListFragment.StickerPickListener {

        public CategoryPagerAdapter(@NonNull FragmentManager fm) {
            // 1 = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            super(fm, 1);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The category travels in the page's arguments; the listener is set directly on the
            // new instance.
            return StickerListFragment.newInstance(categories.get(position)).setListener(this);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The base class can return an existing page, for instance one restored by the
            // fragment manager, without calling getItem, so the listener is attached again here.
            Object item = super.instantiateItem(container, position);
            if (item instanceof StickerListFragment) {
                ((StickerListFragment) item).setListener(this);
            }
            return item;
        }

        @Override
        public int getCount() {
            // Follows the shared list, so it is 0 until categories load.
            return categories.size();
        }

        @Override
        public void onStickerPicked(String resPath) {
            // Picks are dropped when no host listener is set.
            if (listener != null) {
                listener.onStickerPicked(resPath);
            }
        }
    }


}
