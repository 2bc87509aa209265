/*
 * Shows one category's stickers as a four-column grid. newInstance stores the category as a
 * Parcelable argument; onCreate reads it back and takes its sticker list, and onViewCreated hands
 * that list to a PathAdapter with this fragment as its click listener. A tapped path is forwarded
 * to StickerPickListener, or dropped if none is set.
 */
package app.sticker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torvaren.photosquare.model.CategoriesSticker;

import app.adapter.PathAdapter;
import app.gallery2.InitFragment;
import app.binding.RecyclerBinding3;

import java.util.ArrayList;
import java.util.List;

public class StickerListFragment extends InitFragment implements PathAdapter.OnPathClickListener {

    public interface StickerPickListener {
        void onStickerPicked(final String resPath);
    }

    public static final String EXTRA_ITEM_KEY = "EXTRA_ITEM";
    public RecyclerBinding3 binding;
    public CategoriesSticker category;

    /**
     * Stays the empty list from the constructor when there are no arguments or the stored category
     * is null.
     */
    public List<String> stickers;
    public PathAdapter stickerGridAdapter;
    public StickerPickListener listener;

    public static StickerListFragment newInstance(CategoriesSticker category) {
        StickerListFragment stickerListFragment = new StickerListFragment();
        Bundle args = new Bundle();
        args.putParcelable(StickerListFragment.EXTRA_ITEM_KEY, category);
        stickerListFragment.setArguments(args);
        return stickerListFragment;
    }

    public StickerListFragment() {
        category = null;
        stickers = new ArrayList<>();
        listener = null;
    }

    /**
     * Returns this for chaining after newInstance; CategoryPagerAdapter sets it again in
     * instantiateItem for pages it did not build.
     */
    public StickerListFragment setListener(StickerPickListener l) {
        this.listener = l;
        return this;
    }

    @Override
    public void onPathClick(String sticker) {
        if (listener != null) {
            listener.onStickerPicked(sticker);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getParcelable(StickerListFragment.EXTRA_ITEM_KEY);
            if (category != null) {
                // The category's own list becomes the grid data, so it must be set before
                // setupRecycler runs in onViewCreated.
                stickers = category.list_sticker;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerBinding3.inflate(inflater, container, false);
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }

    private void setupRecycler() {

        stickerGridAdapter = new PathAdapter(requireContext(), stickers);
        stickerGridAdapter.listener = this;
        // Four stickers per row.
        binding.recycler.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.recycler.setAdapter(stickerGridAdapter);
    }
}
