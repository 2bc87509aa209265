/*
 * Shows CategoriesFilter names as a single-choice list in item_category_name rows, with the chosen
 * row's text in text_selected and the rest in text_unselected. The selection lives in
 * selectedPosition, which binding reads. A click on another row moves it, asks RecyclerView to
 * rebind the previous and new rows, and then passes the new index to the listener. The categories
 * list is held by reference, so its size at click time bounds the range check on the previous
 * index.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.CategoriesFilter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.List;

public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.CategoryFilterViewHolder> {
    private Context context;
    private List<CategoriesFilter> categories;
    /**
     * Index of the highlighted category. It may start outside the list, in which case no row is
     * highlighted until a click.
     */
    private int selectedPosition;

    private CategoryFilterAdapter.OnCategoryClickListener listener = null;

    public CategoryFilterAdapter(Context context, List<CategoriesFilter> categories, int selectedPosition) {
        this.context = context;
        this.categories = categories;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public CategoryFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_category_name, parent, false);
        return new CategoryFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryFilterViewHolder holder, int position) {
        // Each element must be non-null, since category_name is read from it without a check.
        CategoriesFilter category = categories.get(position);

        holder.label.setText(category.category_name);
        // Example: with selectedPosition 0, the row at position 0 is drawn in text_selected and
        // row 1 in text_unselected.
        holder.label.setTextColor(ContextCompat.getColor(context, selectedPosition == position ? R.color.text_selected : R.color.text_unselected));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label;

        public CategoryFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.category_label);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int oldPosition, newPosition;
            newPosition = this.getAdapterPosition();
            // Ignores a negative getAdapterPosition() result and re-clicks on the current category,
            // so the listener is not called again for it.
            if (newPosition < 0 || newPosition == selectedPosition)
                return;

            // Keeping the previous value lets both rows get notifyItemChanged(). The previous one
            // is skipped when outside the list, e.g. -1.
            oldPosition = selectedPosition;
            selectedPosition = newPosition;

            if (oldPosition >= 0 && oldPosition < categories.size()) {
                CategoryFilterAdapter.this.notifyItemChanged(oldPosition);
            }
            // Always in range, because it is a non-negative adapter position taken from this
            // click.
            CategoryFilterAdapter.this.notifyItemChanged(newPosition);
            // Only the index is reported; a listener that needs the CategoriesFilter has to look
            // it up in the list given to the constructor.
            if (listener != null)
                listener.onCategorySelected(newPosition);
        }
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(int position);
    }

    /**
     * Returns this for chaining; passing null stops click reports.
     */
    public CategoryFilterAdapter setOnCategoryClickListener(CategoryFilterAdapter.OnCategoryClickListener listener) {
        this.listener = listener;
        return this;
    }
    /**
     * Stores the value without calling notifyItemChanged(), so visible rows keep their old colors
     * until rebound.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }
}
