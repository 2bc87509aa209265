/*
 * Shows a horizontal strip of pattern images from a CategoriesPattern passed in the arguments,
 * with the entry equal to the given path preselected. onCreate restores the pattern and path, and
 * onViewCreated builds the list through loadPatterns. That list and its selected position then go
 * to AssetImageAdapter. Taps come back through onAssetSelected, which forwards the tapped path and
 * the category's repeat flag to the optional listener.
 */
package app.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.AssetImageAdapter;
import app.binding.RecyclerListBinding;

import com.torvaren.photosquare.model.CategoriesPattern;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PatternFragment extends Fragment
    implements AssetImageAdapter.OnAssetSelectedListener {
  public static  final String ITEM_KEY = "EXTRA_ITEM";
  public static final String PATH_KEY = "EXTRA_PATH";
  /**
   * Compared with equals against each entry to find the preselected item. If the argument key is
   * missing, getString sets this to null, and no entry matches.
   */
  public String path = "";
  public CategoriesPattern pattern;
  public List<String> patterns = new ArrayList<>();
  public RecyclerListBinding binding;
  public AssetImageAdapter adapter;
  /**
   * Position in patterns of the entry that matches path, or -1 when none does; the adapter
   * receives it as the initial selection.
   */
  public int selectedIndex = -1;
  public boolean repeat = false;
  public PatternSelectListener listener = null;

  public interface PatternSelectListener {
    void onPatternSelected(String path, boolean repeat);
  }

  /**
   * Clears and rebuilds patterns and selectedIndex on each call, so recreating the view does not
   * duplicate entries. For example, the list [a, null, b] with path b gives patterns [a, b] and
   * selectedIndex 1. Without a pattern it returns early and leaves everything unchanged.
   */
  private void loadPatterns() {
    if (pattern == null) return;

    // Lặp qua các phần tử trong mảng
    this.selectedIndex = -1;
    this.patterns.clear();
    // Null entries are skipped and not counted, so selectedIndex counts positions in
    // patterns. If several entries match path, the last one wins.
    if (pattern.list_pattern.size() >0) {
      for (int i = 0; i < pattern.list_pattern.size(); i++) {
        // Lấy ảnh từ mảng
        String image = pattern.list_pattern.get(i);
        if (image==null) continue;
        if (image.equals(this.path)) this.selectedIndex = this.patterns.size();
          this.patterns.add(image);
      }
    }
    this.repeat = pattern.is_repeat;
  }

  /**
   * Both values travel in the arguments, so they survive fragment recreation.
   */
  public static PatternFragment newInstance(CategoriesPattern pattern, String path) {
    PatternFragment fragment = new PatternFragment();
    Bundle args = new Bundle();
    args.putParcelable(ITEM_KEY, pattern);
    args.putString(PATH_KEY, path);
    fragment.setArguments(args);
    return fragment;
  }

  public PatternFragment setListener(
      PatternSelectListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * pos is ignored; only the path and the stored repeat flag are forwarded.
   */
  @Override
  public void onAssetSelected(String path, int pos) {
    if (listener != null)
      listener.onPatternSelected(path,repeat);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      path = getArguments().getString(PATH_KEY);
      pattern = getArguments().getParcelable(ITEM_KEY);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    binding = RecyclerListBinding.inflate(inflater,container,false);
    return binding.rootLayout;
  }

  @Override
  public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecycler();
  }

  private void setupRecycler() {
    // Must run before the adapter is built, because the adapter receives patterns and
    // selectedIndex.
    loadPatterns();
    adapter = new AssetImageAdapter(
        requireContext(), patterns, selectedIndex);
    adapter.listener = this;
    binding.recycler.setLayoutManager(
        new LinearLayoutManager(requireContext(),
            LinearLayoutManager.HORIZONTAL, false));
    binding.recycler.setAdapter(adapter);
  }
}
