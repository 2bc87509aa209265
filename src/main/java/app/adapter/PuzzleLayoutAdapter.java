/*
 * Shows collage layout previews in SquarePuzzleView cells and highlights one chosen layout. Each
 * bind sets the cell up as a static preview: inner and outer lines drawn, touch turned off, the
 * row's layout, the puzzle_line colour and a line size of 6. A click moves selectedPosition,
 * redraws the new and old rows, and passes the layout and index to the listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.torvaren.lib.collage.PuzzleLayout;
import com.torvaren.lib.collage.SquarePuzzleView;
import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;

import java.util.List;

public class PuzzleLayoutAdapter extends RecyclerView.Adapter<PuzzleLayoutAdapter.PuzzleViewHolder> {
    /**
     * The context and the list reference are fixed for the adapter's life, though the list's
     * contents can still change.
     */
    public final Context context;
    public OnPuzzleSelectedListener listener;
    public final List<PuzzleLayout> layouts;
    public int selectedPosition;


    public PuzzleLayoutAdapter(Context context, List<PuzzleLayout> layouts, int selectedPosition) {
        this.context = context;
        this.layouts = layouts;
        this.selectedPosition = selectedPosition;
    }


    @NonNull
    @Override
    public PuzzleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_puzzle, parent, false);
        return new PuzzleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PuzzleViewHolder holder, int position) {
        PuzzleLayout layout = layouts.get(position);
        // Every setting is reapplied on each bind because a recycled cell may have shown another
        // layout.
        holder.puzzleView.setNeedDrawLine(true);
        holder.puzzleView.setNeedDrawOuterLine(true);
        // Touch is off so the cell stays a display-only preview; selection comes from the row's
        // click listener.
        holder.puzzleView.setTouchEnable(false);
        holder.puzzleView.setPuzzleLayout(layout);
        holder.puzzleView.setLineColor(ContextCompat.getColor(context, R.color.puzzle_line));
        holder.puzzleView.setLineSize(6);
        // The background is chosen in both cases so that a recycled row drops an old highlight.
        holder.selectionView.setBackgroundResource(position == selectedPosition
                ? R.drawable.bg_layout_selected
                : R.drawable.bg_layout_unselected
        );
    }

    /**
     * Only stores the index; the caller must notify rows to redraw the highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public PuzzleLayoutAdapter setOnPuzzleSelectedListener(OnPuzzleSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }

    public interface OnPuzzleSelectedListener {
        void onPuzzleSelected(PuzzleLayout layout, int position);
    }

    public class PuzzleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SquarePuzzleView puzzleView;
        public View selectionView;

        public PuzzleViewHolder(@NonNull View itemView) {
            super(itemView);
            puzzleView = itemView.findViewById(R.id.puzzle_view);
            selectionView = itemView.findViewById(R.id.selected_view);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            if (position < 0) return;

            int oldPosition = selectedPosition;
            selectedPosition = position;

            // Clicking the row that is already selected notifies that row twice and still calls
            // the listener.
            PuzzleLayoutAdapter.this.notifyItemChanged(position);
            PuzzleLayoutAdapter.this.notifyItemChanged(oldPosition);
            if (listener != null) listener.onPuzzleSelected(layouts.get(position), position);
        }
    }
}
