/*
 * Shows the colors of the background_color resource array in a horizontal list and passes each
 * tap, as color value and index, to the ColorListener set through setListener. The index given at
 * creation marks the adapter's starting entry. Arguments are read in onCreate, and the list is
 * built once the view exists, because it needs the binding.
 */
package app.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ColorAdapter;
import app.binding.RecyclerBinding;

import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ColorPickerFragment extends Fragment implements ColorAdapter.OnColorClickListener {

    public static final String ARG_COLOR = "EXTRA_COLOR";
    public static final String ARG_POSITION = "EXTRA_POSITION";

    public RecyclerBinding binding;

    public ColorAdapter adapter;
    public int selectedColor = -1111;
    /**
     * Stays -1 when no arguments are set. It is the index handed to the adapter as the starting
     * selection.
     */
    public int position = -1;
    public int[] colors;
    public ColorListener listener = null;

    public static ColorPickerFragment newInstance(int selectedColor, int position) {

        ColorPickerFragment fragment = new ColorPickerFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_COLOR, selectedColor);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            selectedColor = getArguments().getInt(ARG_COLOR);
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerBinding.inflateWithParent(inflater, container, false);
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupColors();
    }

    private void setupColors() {
        // Read each time the view is created, after the binding has been inflated.
        this.colors = getResources().getIntArray(R.array.background_color);
        this.adapter = new ColorAdapter(requireContext(), this.colors, this.position);
        adapter.setOnColorClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(this.adapter);
    }

    /* ColorAdapter.OnColorClickListener */

    @Override
    public void onColorSelected(int colorCode, int position) {
        // Forwards the adapter's values unchanged; with no listener the tap is dropped.
        if (listener != null) {
            listener.onColorSelected(colorCode, position);
        }
    }

    /**
     * Taps reach a host only after this is called. It returns this, so it chains after
     * newInstance.
     */
    public ColorPickerFragment setListener(ColorListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ColorListener {
        void onColorSelected(int colorCode, int position);
    }
}
