/*
 * Shows a vertical list of fonts for a text sticker and reports the chosen font to a Listener.
 * Once the view exists, the adapter is built over the still-empty fonts list, StickerLoader runs
 * on an io thread, and its results are copied into that list on the main thread. The selected row
 * is the first font whose path equals the sticker's subtitle; it is found during the load and
 * again by setStyle against the loaded list. The load subscription is disposed when the fonts
 * arrive or when the view is destroyed.
 */
package editor.panels;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.FontAdapter;
import app.binding.RecyclerBinding;
import app.binding.adapters.StickerLoader;
import app.gallery2.InitFragment;
import app.textsticker.TextSticker;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.torvaren.photosquare.model.FontItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FontFragment extends InitFragment implements FontAdapter.OnFontSelectedListener {

	public RecyclerBinding binding;
	public List<FontItem> fonts = new ArrayList<>();
	public Disposable fontLoadDisposable;
	public FontAdapter fontAdapter;

	public interface Listener {
		void onFontSelected(Typeface typeface, String path);
	}

	public Listener listener = null;
	public TextSticker style;
	/**
	 * Selected row; written by the background load and by setStyle, and read when the adapter is
	 * built and refreshed.
	 */
	public int fontIndex = 0;

	public FontFragment setListener(Listener listener) {
		this.listener = listener;
		return this;
	}

	public static FontFragment newInstance(TextSticker style) {
		FontFragment fragment = new FontFragment();
		fragment.style = style;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = RecyclerBinding.inflateWithParent(inflater, container, false);
		return binding.rootLayout;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setupFontList();
	}

	private void setupFontList() {
		// updateFonts refills this same list object in place rather than reassigning the field.
		fontAdapter = new FontAdapter(requireContext(), fonts, fontIndex);
		fontAdapter.listener = this;
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
		binding.recyclerView.setAdapter(fontAdapter);
		loadFonts();
	}

	@SuppressLint("CheckResult")
	private void loadFonts() {
		// registers a handler that ignores the errors it receives
		RxJavaPlugins.setErrorHandler(new ErrorConsumer(0));
		// The handler is process-wide in RxJavaPlugins and is installed again on every load.
		fontLoadDisposable =  Observable.fromCallable(new Callable<List<FontItem>>() {
			@Override
			public List<FontItem> call() {
				List<FontItem> items = StickerLoader.loadFontItems();
				try {
					// Picks the first item whose path equals the subtitle, e.g. a match at
					// items[1] gives fontIndex 1; with no match fontIndex keeps its prior value.
					// An exception here, such as a null path, is printed and the list is still
					// returned.
					if (style != null && !TextUtils.isEmpty(style.getSubtitle())) {
						for (int i=0; i<items.size(); i++) {
							FontItem item = items.get(i);
							if (item != null && item.getPath().equals(style.getSubtitle())) {
								fontIndex = i;
								break;
							}
						}
					}
				} catch (Exception e) {e.printStackTrace();}
				return items;
			}
		})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(list -> onFontsLoaded(list), throwable -> throwable.printStackTrace());
	}

	public static void ignoreError(Throwable throwable) throws Exception {
	}

	public final void onFontsLoaded(List list) throws Exception {
		updateFonts(list);
		// the load is one-shot, so release the subscription once the fonts arrived
		if(fontLoadDisposable != null && !fontLoadDisposable.isDisposed()) {

			fontLoadDisposable.dispose();
		}
	}



	private void updateFonts(List<FontItem> fontItems) {
		try {
			this.fonts.clear();
			this.fonts.addAll(fontItems);

			// The selection is set before notifyDataSetChanged so the redraw shows the matching
			// row.
			if (fontAdapter != null) {
				fontAdapter.setSelectedPosition(fontIndex);
				fontAdapter.notifyDataSetChanged();
			}
			binding.recyclerView.scrollToPosition(fontIndex);
		}catch (Exception e){
			e.printStackTrace();}
	}

	public void setStyle(TextSticker stickerStyle) {
		if (stickerStyle == null) return;
		try {
			this.style = stickerStyle;
			// Reset first, so a subtitle with no match, or a list not yet loaded, selects row 0.
			fontIndex = 0;

			// find matching font item
			if (!TextUtils.isEmpty(style.getSubtitle())) {
				for (int i = 0; i < fonts.size(); i++) {
					FontItem item = fonts.get(i);
					if (item != null && item.getPath().equals(style.getSubtitle())) {
						fontIndex = i;
						break;
					}
				}
			}
			if (fontAdapter != null) {
				fontAdapter.setSelectedPosition(fontIndex);
				fontAdapter.notifyDataSetChanged();
			}
			// If the view was never created, binding is null; the exception is caught and printed
			// after fontIndex was already updated.
			binding.recyclerView.scrollToPosition(fontIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFontSelected(Typeface typeface, String name) {
		if (listener!=null) listener.onFontSelected(typeface, name);
	}

	@Override
	public void onDestroyView() {
		// Stops a pending load so onFontsLoaded never touches a destroyed view's binding.
		if (fontLoadDisposable != null && !fontLoadDisposable.isDisposed()) {
			fontLoadDisposable.dispose();
		}
		super.onDestroyView();
	}

	/**
	 * Has an empty body, so errors passed in by ErrorConsumer are dropped.
	 */
	public static void logError(Throwable throwable) {
	}
}
