/*
 * Shows a horizontal list of puzzle layouts for a given image count and reports which one is
 * tapped. newInstance packs the image count and the start position into arguments, and onCreate
 * reads them back. onViewCreated builds the adapter around the shared layouts list and then starts
 * loading. PuzzleLayoutFactory builds the layouts on a new thread, and they are copied into that
 * same list on the main thread, so one notifyDataSetChanged shows them. Adapter selections and the
 * close tap are passed on to LayoutPickerListener.
 */
package app.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.disposables.Disposable;

import com.torvaren.lib.collage.PuzzleLayout;
import com.torvaren.lib.collage.PuzzleLayoutFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.RecyclerPanelBinding2;
import app.adapter.PuzzleLayoutAdapter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LayoutPickerFragment extends Fragment implements PuzzleLayoutAdapter.OnPuzzleSelectedListener {
    /**
     * Argument key for the number of images the layouts must hold.
     */
    public static final String ARG_IMAGE_COUNT = "EXTRA_IMG_CNT";
    /**
     * Argument key for the list position to scroll to once the layouts load.
     */
    public static final String ARG_POSITION = "EXTRA_POS";

    /**
     * Used as is when no arguments are given. With arguments, a missing key reads back as 0.
     */
    public int imageCount = 2;
    /**
     * The adapter holds this same instance, so it is refilled in place and never reassigned.
     */
    public List<PuzzleLayout> layouts = new ArrayList<>();
    public LayoutPickerListener listener = null;
    public int position = 0;
    public RecyclerPanelBinding2 binding;
    public PuzzleLayoutAdapter adapter;
    /**
     * The pending load. It is disposed after the result arrives or when the view is destroyed.
     */
    public Disposable disposable;

    public interface LayoutPickerListener {
        void onLayoutSelected(PuzzleLayout layout, int position);
        void close();
    }

    public static LayoutPickerFragment newInstance(int imageCount, int pos) {
        LayoutPickerFragment fragment = new LayoutPickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE_COUNT, imageCount);
        args.putInt(ARG_POSITION, pos);
        fragment.setArguments(args);
        return fragment;
    }

    public LayoutPickerFragment setListener(LayoutPickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 for a missing key, so a bundle without ARG_POSITION starts at position
        // 0.
        if (getArguments() != null) {
            this.position = getArguments().getInt(ARG_POSITION);
            this.imageCount = getArguments().getInt(ARG_IMAGE_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerPanelBinding2.inflate(inflater, container, false);
        View rootView = binding.rootLayout;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    private void setupViews() {
        // Receives the still empty list, which fills later in onLayoutsLoaded.
        adapter = new PuzzleLayoutAdapter(requireContext(), layouts, position);
        adapter.listener = this;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);

        binding.thumbnail.setOnClickListener(this::onCloseClicked);

        loadLayouts();
    }

    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.close();
        }
    }

    private void loadLayouts() {
        // Replaces RxJava's global error handler with NoOpErrorConsumer for the whole process,
        // each time layouts load.
        RxJavaPlugins.setErrorHandler(new NoOpErrorConsumer());
        // Layouts are built on a new thread and delivered on the main thread. A failure in
        // createLayouts is printed by the error callback.
        disposable = Observable.fromCallable(new Callable<List<PuzzleLayout>>() {
            @Override
            public List<PuzzleLayout> call() {
                return PuzzleLayoutFactory.createLayouts(imageCount);
            }
        })
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onLayoutsLoaded, error -> error.printStackTrace());
    }

    private static void ignoreError(Throwable error) throws Exception {}

    /**
     * Runs on the main thread. It copies the layouts into the shared list, refreshes the adapter
     * and scrolls only when position is in range.
     */
    private void onLayoutsLoaded(List<PuzzleLayout> layouts) throws Exception {
        try {
            this.layouts.clear();
            this.layouts.addAll(layouts);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // For example, position 5 with 3 layouts fails this check, so no scroll happens.
            if (this.position >= 0 && this.position < this.layouts.size()) {
                binding.recyclerView.scrollToPosition(this.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stream emits one list, so the subscription is finished once it is delivered.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPuzzleSelected(PuzzleLayout layout, int position) {
        if (listener != null) {
            listener.onLayoutSelected(layout, position);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a load still running, so that onLayoutsLoaded cannot touch the binding of a view
        // that is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    public static void logError(Throwable error) {
    }
}
