/*
 * Lists background names in item_category_name rows and marks one as selected by its text colour.
 * selectedPosition is the state that binding and clicking share. onBindViewHolder compares it with
 * each row's position. onClick moves it to the clicked row, refreshes the old and new rows with
 * notifyItemChanged() so they rebind with their new colours, and then reports the index to the
 * listener. setSelectedPosition replaces the value directly, without any refresh.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.BackgroundItem;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    private Context context;
    private List<BackgroundItem> backgrounds;
    /**
     * A value that matches no row, such as -1, leaves every row in the unselected colour.
     */
    private int selectedPosition;
    private BackgroundAdapter.OnBackgroundClickListener listener = null;

    public BackgroundAdapter(Context context, List<BackgroundItem> backgrounds, int selectedPosition) {
        this.context = context;
        this.backgrounds = backgrounds;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_category_name, parent, false);
        return new BackgroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        BackgroundItem background = backgrounds.get(position);

        holder.label.setText(background.name);
        // The colour is chosen on every bind. With selectedPosition 2, row 2 gets text_selected
        // and all other rows get text_unselected.
        holder.label.setTextColor(ContextCompat.getColor(context, selectedPosition == position ? R.color.text_selected : R.color.text_unselected));
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView label;

        public BackgroundViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.category_label);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int oldPosition, newPosition;
            newPosition = this.getAdapterPosition();
            // A negative getAdapterPosition() result or a click on the selected row returns before
            // selectedPosition changes.
            if (newPosition < 0 || newPosition == selectedPosition) {
                return;
            }
            // The old position is saved first so both rows get notifyItemChanged(). An out-of-range
            // old value such as -1 is skipped.
            oldPosition = selectedPosition;
            selectedPosition = newPosition;

            if (oldPosition >= 0 && oldPosition < backgrounds.size()) {
                BackgroundAdapter.this.notifyItemChanged(oldPosition);
            }
            // The new row needs no range check, since it came from a non-negative adapter
            // position.
            BackgroundAdapter.this.notifyItemChanged(newPosition);
            // The listener runs after both refreshes are requested and receives only the index,
            // not the BackgroundItem.
            if (listener != null)
                listener.onBackgroundSelected(newPosition);
        }
    }

    public interface OnBackgroundClickListener {
        void onBackgroundSelected(int position);
    }

    public BackgroundAdapter setOnBackgroundClickListener(BackgroundAdapter.OnBackgroundClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * No row is refreshed, so visible rows keep their colours until rebound; a caller that wants
     * them updated has to notify the adapter itself.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }
}
