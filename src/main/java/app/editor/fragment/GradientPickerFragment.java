/*
 * Lists the gradients from Backgrounds.getGradientItems in a horizontal list, using the index
 * given at creation as the adapter's starting selection. Each picked item and its index go to the
 * GradientListener set through setListener. Arguments are read in onCreate and the list is built
 * in onViewCreated, once the binding exists.
 */
package app.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.GradientAdapter;
import app.binding.RecyclerBinding2;

import com.torvaren.photosquare.model.GradientItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.binding.adapters.Backgrounds;

public class GradientPickerFragment extends Fragment implements GradientAdapter.OnGradientSelectedListener {

    public static final String ARG_POS = "EXTRA_POS";
    public static final String ARG_ITEM = "EXTRA_ITEM";

    public RecyclerBinding2 binding;

    public GradientAdapter adapter;
    /**
     * Stays -1 when no arguments are set, and is passed to the adapter as the starting selection.
     */
    public int position = -1;
    public GradientItem item = null;
    /**
     * Replaced by the list from Backgrounds in setupGradients; the empty list exists only until
     * then.
     */
    public List<GradientItem> gradients = new ArrayList<>();
    public GradientListener listener = null;

    public static GradientPickerFragment newInstance(int position, GradientItem item) {

        GradientPickerFragment fragment = new GradientPickerFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_POS, position);
        args.putParcelable(ARG_ITEM, item);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            item = getArguments().getParcelable(ARG_ITEM);
            position = getArguments().getInt(ARG_POS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerBinding2.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupGradients();
    }

    private void setupGradients() {
        // Fetched on the main thread each time the view is created.
        this.gradients = Backgrounds.getGradientItems();
        this.adapter = new GradientAdapter(requireContext(), this.gradients, this.position);
        // The adapter's listener field is set directly, so clicks reach onGradientSelected here.
        adapter.listener = this;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(this.adapter);
    }

    /* GradientAdapter.OnGradientSelectedListener */

    @Override
    public void onGradientSelected(GradientItem item, int position) {
        // With no listener a pick is dropped; otherwise the item and index pass through unchanged.
        if (listener != null) {
            listener.onGradientSelected(item, position);
        }
    }

    /**
     * Returns this, so it chains after newInstance as in the host's showCurrentEditor.
     */
    public GradientPickerFragment setListener(GradientListener listener) {
        this.listener = listener;
        return this;
    }

    public interface GradientListener {
        void onGradientSelected(GradientItem item, int position);
    }
}
