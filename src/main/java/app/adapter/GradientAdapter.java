/*
 * Shows gradient swatches and highlights one selected swatch. Each bind builds a new
 * GradientDrawable from the item's colours, oriented by what Backgrounds.getOrientation returns
 * for the item's type, and sets it as the image view's background. A click moves selectedPosition,
 * redraws the new and old rows, and passes the item and index to the listener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.Backgrounds;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.GradientItem;

import androidx.annotation.NonNull;

import java.util.List;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {
    public Context context;
    public OnGradientSelectedListener listener = null;
    public List<GradientItem> gradients;
    public int selectedPosition;


    public GradientAdapter(Context context, List<GradientItem> gradients, int selectedPosition) {
        this.context = context;
        this.gradients = gradients;
        this.selectedPosition = selectedPosition;
    }


    @NonNull
    @Override
    public GradientAdapter.GradientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_image, parent, false);
        return new GradientAdapter.GradientViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull GradientAdapter.GradientViewHolder holder, int position) {
        GradientItem gradient = gradients.get(position);
        // A null item leaves the recycled holder's previous swatch in place, though the selection
        // marker below is still updated.
        if (gradient != null) {
            // The colours are spread from start to end along the chosen orientation, in array
            // order.
            GradientDrawable gradientDrawable = new GradientDrawable(
                    Backgrounds.getOrientation(gradient.getType()),
                    gradient.getColors()
            );

            holder.colorView.setBackground(gradientDrawable);
        }

        holder.selectionView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    /**
     * Only stores the index; redrawing the old and new rows is left to the caller.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public GradientAdapter setOnGradientSelectedListener(OnGradientSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return gradients.size();
    }

    public interface OnGradientSelectedListener {
        void onGradientSelected(GradientItem gradient, int position);
    }

    public class GradientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View selectionView;
        public final ImageView colorView;

        public GradientViewHolder(@NonNull View itemView) {
            super(itemView);

            colorView = itemView.findViewById(R.id.item_image);
            selectionView = itemView.findViewById(R.id.selected_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A negative position means the holder is detached from a row, so the click is
            // ignored.
            if (position < 0) return;

            int oldPosition = selectedPosition;
            selectedPosition = position;

            GradientAdapter.this.notifyItemChanged(position);
            // Only a negative old index is skipped, such as a start value of -1 when nothing was
            // selected.
            if (oldPosition >= 0) GradientAdapter.this.notifyItemChanged(oldPosition);

            GradientItem item = gradients.get(position);
            // A null item still becomes selected and is redrawn; only the listener call is
            // skipped.
            if (item == null) return;

            if (listener != null) listener.onGradientSelected(item, position);
        }
    }
}
