/*
 * Shows ListFilter entries in item_filter rows as an asset thumbnail loaded by Glide plus a
 * numbered name, and marks the selected entry by showing an indicator and hiding its name.
 * Clicking a row moves selectedPosition, rebinds the previous and new rows, and reports the
 * entry's filter_path with its index to the listener. Unlike the other selection adapters, a click
 * on the row that is already selected still goes through the whole path, so the listener hears
 * about it again.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.ListFilter;

import androidx.annotation.NonNull;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    private final Context context;
    private final List<ListFilter> filters;
    /**
     * Compared with each bound position; a value such as -1 leaves every row unselected.
     */
    private int selectedPosition;
    private FilterAdapter.OnFilterClickListener listener = null;

    public FilterAdapter(Context context, List<ListFilter> filters, int selectedPosition) {
        this.context = context;
        this.filters = filters;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        ListFilter filter = filters.get(position);
        // A null entry returns before any view is set, so a recycled row keeps what it last
        // showed.
        if (filter == null)
            return ;

        try {
            String path = "file:///android_asset/" + Uri.parse(filter.thumb_path);
            // asBitmap and override(300, 300) make Glide decode a bitmap sized for a 300x300
            // target instead of the full image.
            Glide.with(context).asBitmap().load(path).override(300, 300)
                    .into(holder.thumb);
            // The 1-based number is appended to the name, so name "F" at position 0 shows "F1".
            holder.name.setText(filter.name + (position + 1));
            holder.indicator.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            // The name is hidden while the item is selected but keeps its space
            holder.name.setVisibility(selectedPosition == position ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            // Any exception during binding is only logged, and views set before it keep their
            // values.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView thumb;
        private TextView name;
        private View indicator;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);

            thumb = itemView.findViewById(R.id.filter_thumb);
            name = itemView.findViewById(R.id.item_name);
            indicator = itemView.findViewById(R.id.selected_indicator);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int oldPosition, newPosition;
            newPosition = this.getAdapterPosition();
            // Only a negative getAdapterPosition() result is ignored. Clicking the selected filter
            // again still runs notifyItemChanged() and calls the listener.
            if (newPosition < 0)
                return;

            oldPosition = selectedPosition;
            selectedPosition = newPosition;

            if (oldPosition >= 0 && oldPosition < filters.size()) {
                FilterAdapter.this.notifyItemChanged(oldPosition);
            }
            FilterAdapter.this.notifyItemChanged(newPosition);
            // filter_path is read without a null check, so the list must not hold null at a
            // clicked position.
            ListFilter filter = filters.get(newPosition);

            if (listener != null)
                listener.onFilterSelected(filter.filter_path, newPosition);
        }
    }

    public interface OnFilterClickListener {
        void onFilterSelected(String filterPath, int position);
    }

    public FilterAdapter setOnFilterClickListener(FilterAdapter.OnFilterClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the value only; visible rows show the old indicator until they are rebound.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }
}
