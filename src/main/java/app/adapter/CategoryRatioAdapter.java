/*
 * Presents CategoryRatio entries by name in item_category_name rows and tracks one selected entry,
 * shown through the text colour. onClick is the only method here that both changes
 * selectedPosition and refreshes rows. It rebinds the previous and the clicked rows with
 * notifyItemChanged() and then reports the clicked index through OnRatioClickListener. Binding
 * reads getName() and compares the position with selectedPosition on every call, so a refreshed
 * row picks up its new colour.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.CategoryRatio;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.List;

public class CategoryRatioAdapter extends RecyclerView.Adapter<CategoryRatioAdapter.RatioViewHolder> {
    private Context context;
    private List<CategoryRatio> ratios;
    /**
     * Starts at the value given to the constructor; any index that is not a row position, such as
     * -1, highlights nothing.
     */
    private int selectedPosition;
    private CategoryRatioAdapter.OnRatioClickListener listener = null;

    public CategoryRatioAdapter(Context context, List<CategoryRatio> ratios, int selectedPosition) {
        this.context = context;
        this.ratios = ratios;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_category_name, parent, false);
        return new RatioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RatioViewHolder holder, int position) {
        // The list is expected to hold no null elements, since getName() is called on each one
        // without a check.
        CategoryRatio ratio = ratios.get(position);

        holder.label.setText(ratio.getName());
        // Row 3 with selectedPosition 3 gets text_selected; every other row gets text_unselected.
        holder.label.setTextColor(ContextCompat.getColor(context, selectedPosition == position ? R.color.text_selected : R.color.text_unselected));
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label;

        public RatioViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.category_label);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int oldPosition, newPosition;
            newPosition = this.getAdapterPosition();

            // Nothing happens for a negative getAdapterPosition() result or a click on the ratio
            // that is already selected.
            if (newPosition < 0 || newPosition == selectedPosition) {
                return;
            }

            // The prior index is saved so both rows get notifyItemChanged(). Indexes outside the
            // list, such as -1, are skipped.
            oldPosition = selectedPosition;
            selectedPosition = newPosition;

            if (oldPosition >= 0 && oldPosition < ratios.size()) {
                CategoryRatioAdapter.this.notifyItemChanged(oldPosition);
            }

            // The clicked row needs no range check, because its adapter position was already
            // checked to be non-negative.
            CategoryRatioAdapter.this.notifyItemChanged(newPosition);

            if (listener != null) {
                // Called after the refresh requests, with the index only.
                listener.onRatioSelected(newPosition);
            }
        }
    }

    public interface OnRatioClickListener {
        void onRatioSelected(int position);
    }

    /**
     * Returns the adapter so the call can be chained after the constructor; passing null turns
     * reporting off.
     */
    public CategoryRatioAdapter setOnRatioClickListener(CategoryRatioAdapter.OnRatioClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Plain setter with no notifyItemChanged() call. Rows already bound keep their current text
     * color.
     */
    public void setSelectedPosition(int pos)  {
        selectedPosition = pos;
    }
}
