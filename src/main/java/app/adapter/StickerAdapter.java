/*
 * Lists CategoriesSticker thumbnails from the app's assets in item_sticker_category rows and shows
 * an indicator on the selected one. The selection is held in selectedPosition and can change in
 * three ways. A row click refreshes the old and new rows and reports a non-null sticker to the
 * listener. updateSelection refreshes the same rows but reports nothing, and setSelectedPosition
 * only stores the value. Binding reads selectedPosition each time, so a row reflects a change only
 * once it is rebound.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.CategoriesSticker;

import androidx.annotation.NonNull;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    private Context context;
    private List<CategoriesSticker> stickers;
    /**
     * This can hold a value outside the list, e.g. -1. Selection changes check the old value's
     * range before calling notifyItemChanged() on it.
     */
    private int selectedPosition;

    /**
     * Null until setOnStickerClickListener is called.
     */
    private StickerAdapter.OnStickerClickListener listener = null;

    public StickerAdapter(Context context, List<CategoriesSticker> stickers, int selectedPosition) {
        this.context = context;
        this.stickers = stickers;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_sticker_category, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        CategoriesSticker sticker = stickers.get(position);
        // A null element returns early, leaving the recycled row with its previous thumbnail and
        // indicator.
        if (sticker == null) {
            return;
        }

        String path = "file:///android_asset/" + Uri.parse(sticker.thumb);

        // No override size is given, so Glide sizes the bitmap to the thumb view.
        Glide.with(context).asBitmap().load(path)
                .into(holder.thumb);
        holder.indicator.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView thumb;
        View indicator;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.sticker_thumb);
            indicator = itemView.findViewById(R.id.selected_indicator);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int oldPosition, newPosition;
            newPosition = this.getAdapterPosition();

            // A negative getAdapterPosition() result returns before any state changes. Clicking the
            // current entry also returns, so re-selecting it reports nothing.
            if (newPosition < 0 || newPosition == selectedPosition)
                return;

            // The old value is kept so both the previous and the new rows get notifyItemChanged().
            // The previous row only gets it when inside the list.
            oldPosition = selectedPosition;
            selectedPosition = newPosition;

            if (oldPosition >= 0 && oldPosition < stickers.size()) {
                StickerAdapter.this.notifyItemChanged(oldPosition);
            }
            StickerAdapter.this.notifyItemChanged(newPosition);

            // Looked up after the refresh requests; a null entry still becomes selected, but the
            // listener is not called.
            CategoriesSticker sticker = stickers.get(newPosition);

            if (listener != null && sticker != null) {
                listener.onStickerSelected(sticker, newPosition);
            }
        }
    }

    public interface OnStickerClickListener {
        void onStickerSelected(CategoriesSticker sticker, int position);
    }

    /**
     * Chainable; passing null disables reports.
     */
    public StickerAdapter setOnStickerClickListener(StickerAdapter.OnStickerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only stores the value and calls notifyItemChanged() on no row, unlike updateSelection.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    /**
     * Works like a click made from code: both rows are range-checked and refreshed, the listener
     * is not called, and re-selecting the current index still rebinds that row. Example: with 4
     * stickers and selectedPosition 2, updateSelection(-1) refreshes row 2, skips -1 and leaves no
     * row highlighted.
     */
    public void updateSelection(int newPosition) {
        int oldPosition = selectedPosition;
        selectedPosition = newPosition;
        if (oldPosition >= 0 && oldPosition < stickers.size()) {
            notifyItemChanged(oldPosition);
        }
        if (newPosition >= 0 && newPosition < stickers.size()) {
            notifyItemChanged(newPosition);
        }
    }
}
