/*
 * Displays an int array of colours as swatches in item_color rows and marks the selected one with
 * a visible indicator view. A click on a different swatch moves selectedPosition, requests a
 * rebind of the old and new rows so the indicator moves, and gives the listener both the colour
 * value and its index. The array is held by reference, and its length fixes getItemCount.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    private Context context;
    /**
     * Packed ARGB colour ints, passed straight to View.setBackgroundColor.
     */
    private int[] colors;
    private int selectedPosition;
    private ColorAdapter.OnColorClickListener listener = null;

    /**
     * selectedPosition may be -1 for no selection; binding then shows no indicator on any row.
     */
    public ColorAdapter(Context context, int[] colors, int selectedPosition) {
        this.context = context;
        this.colors = colors;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        int color = colors[position];

        holder.swatch.setBackgroundColor(color);
        // GONE rather than INVISIBLE, so unselected rows reserve no space for the indicator.
        holder.indicator.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView swatch;
        View indicator;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.color_swatch);
            indicator = itemView.findViewById(R.id.selected_indicator);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int newPosition = this.getAdapterPosition();
            // A negative getAdapterPosition() result or a click on the selected swatch returns
            // before anything changes.
            if (newPosition < 0 || newPosition == selectedPosition)
                return;

            int oldPosition = selectedPosition;
            selectedPosition = newPosition;
            // The previous position gets notifyItemChanged() only when it is zero or more, so an
            // initial -1 is skipped.
            if (oldPosition >= 0)
                ColorAdapter.this.notifyItemChanged(oldPosition);
            // The clicked row is in range, because its adapter position is non-negative.
            ColorAdapter.this.notifyItemChanged(newPosition);

            if (listener != null)
                listener.onColorSelected(colors[newPosition], newPosition);
        }
    }

    public interface OnColorClickListener {
        void onColorSelected(int color, int position);
    }

    /**
     * Chainable setter; passing null stops reports.
     */
    public ColorAdapter setOnColorClickListener(ColorAdapter.OnColorClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only stores the value; notifyItemChanged() is not called for any row.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }
}
