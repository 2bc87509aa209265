/*
 * Shows aspect-ratio choices as boxes shaped like each ratio, each with a name and a tinted icon.
 * Binding picks the icon and styles the box, text and icon as selected or unselected. It then
 * sizes the box so its shorter side equals the ratio_item_size dimension and the longer side
 * follows the ratio. A click on a different, non-null row moves selectedPosition, redraws both
 * rows and reports the ratio and index. setSelectedPosition and setPlaceholderResId only store
 * values, so the caller must refresh rows to see them.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.RatioItem;

import androidx.annotation.NonNull;

import java.util.List;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {
    public Context context;
    public OnRatioSelectedListener listener;
    public List<RatioItem> ratios;
    /**
     * When true, row 0 shows a fixed icon instead of placeholderResId.
     */
    public boolean hasFirstItemIcon;
    public int placeholderResId;
    public int selectedPosition;


    public RatioAdapter(Context context, int placeholderResId, List<RatioItem> ratios, int selectedPosition, boolean hasFirstItemIcon) {
        this.context = context;
        this.placeholderResId = placeholderResId;
        this.ratios = ratios;
        this.selectedPosition = selectedPosition;
        this.hasFirstItemIcon = hasFirstItemIcon;
    }


    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_ratio, parent, false);
        return new RatioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RatioAdapter.RatioViewHolder holder, int position) {
        RatioItem ratio = ratios.get(position);
        holder.nameView.setText(ratio.getName());


        if (hasFirstItemIcon && position == 0) {
            holder.previewView.setImageResource(R.drawable.ic_ratio_first);
        } else {
            holder.previewView.setImageResource(placeholderResId);
        }


        // Both branches set all three styles because recycled holders keep whatever their last
        // bind set.
        if (selectedPosition == position) {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_ratio_selected);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_main));
            // SRC_IN keeps the icon's shape from its alpha and replaces its colours with the tint.
            holder.previewView.setColorFilter(ContextCompat.getColor(context, R.color.item_selected), PorterDuff.Mode.SRC_IN);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.bg_ratio_unselected);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.item_unselected));
            holder.previewView.setColorFilter(ContextCompat.getColor(context, R.color.item_unselected), PorterDuff.Mode.SRC_IN);
        }


        // RESIZE LAYOUT
        float pixelW, pixelH;

        // Equal parts give a square box, such as 1:1 at the base size on both sides.
        if (ratio.getRatioW() == ratio.getRatioH()) {
            // SQUARE
            pixelW = context.getResources().getDimension(R.dimen.ratio_item_size);
            pixelH = context.getResources().getDimension(R.dimen.ratio_item_size);

        } else if (ratio.getRatioW() < ratio.getRatioH()) {
            // PORTRAIT
            pixelW = context.getResources().getDimension(R.dimen.ratio_item_size);
            // pixelW is a float, so the math is done in floating point; for 3:4 with a base of 48
            // px, the width is 48 and the height is 48 * 4 / 3 = 64.
            pixelH = pixelW * ratio.getRatioH() / ratio.getRatioW();

        } else {
            // LANDSCAPE
            pixelH = context.getResources().getDimension(R.dimen.ratio_item_size);
            // For 16:9 with a base of 48 px, the height is 48 and the width is 48 * 16 / 9 =
            // 85.33.
            pixelW = pixelH * ratio.getRatioW() / ratio.getRatioH();
        }


        ViewGroup.LayoutParams params = holder.itemLayout.getLayoutParams();
        // The casts truncate, so 85.33 becomes 85 pixels.
        params.height = (int) pixelH;
        params.width = (int) pixelW;
        holder.itemLayout.setLayoutParams(params);
        holder.itemLayout.requestLayout();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public RatioAdapter setOnRatioSelectedListener(OnRatioSelectedListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public interface OnRatioSelectedListener {
        void onRatioSelected(RatioItem ratio, int position);
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ConstraintLayout itemLayout;
        public ImageView previewView;


        public RatioViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.ratio_name);
            itemLayout = itemView.findViewById(R.id.ratio_box);
            previewView = itemView.findViewById(R.id.ratio_icon);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // Clicking the row that is already selected does nothing and does not call the
            // listener again.
            if (position == selectedPosition) return;

            RatioItem ratio = ratios.get(position);
            // The null check comes before the index changes, so a null row never becomes selected.
            if (ratio == null) return;

            int oldPosition = selectedPosition;
            selectedPosition = position;

            RatioAdapter.this.notifyItemChanged(position);
            // Only a negative old index is skipped, such as a start value of -1.
            if (oldPosition >= 0) RatioAdapter.this.notifyItemChanged(oldPosition);

            if (listener != null) listener.onRatioSelected(ratio, position);
        }
    }
}
