/*
 * Shows ListSplash thumbnails from the app's assets in a strip where one cell at a time carries a
 * selected indicator. selectedPosition is the state shared by binding and clicking.
 * onBindViewHolder reads it to show or hide the indicator. A tap stores the new index, rebinds the
 * old and new cells, and then reports the tapped entry. Errors while binding are caught and
 * printed, so one bad entry does not stop the list.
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
import com.torvaren.photosquare.model.ListSplash;

import androidx.annotation.NonNull;

import java.util.List;

public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.SplashViewHolder> {
    public final Context context;
    public final List<ListSplash> splashes;

    /**
     * Index of the marked cell. It starts at 0, so the first entry is marked before any tap.
     * Outside code that writes it must notify the affected rows itself.
     */
    public int selectedPosition = 0;
    public OnSplashClickListener listener = null;

    public SplashAdapter(Context context, List<ListSplash> splashes) {
        this.context = context;
        this.splashes = splashes;
    }

    @NonNull
    @Override
    public SplashViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SplashViewHolder(LayoutInflater.from(context).inflate(R.layout.item_splash,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SplashViewHolder holder, int position) {
        // The catch also covers the list lookup, so an exception there is printed and the cell is
        // left as it was.
        try {
            ListSplash splash = splashes.get(position);

            // A null entry returns before the image load and before the indicator update, so a
            // recycled cell keeps the image and indicator it showed last.
            if (splash == null)
                return;

            String url_file = "file:///android_asset/" + Uri.parse(splash.thumb_path);

            Glide.with(context)
                    .asBitmap()
                    .load(url_file)
                    .override(200, 200)
                    .into(holder.imageView);

            // With selectedPosition 2, only cell 2 shows the indicator. The others use GONE, so
            // the indicator takes no layout space in them.
            holder.selectedIndicator.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return splashes.size();
    }

    public class SplashViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final View selectedIndicator;

        public SplashViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_thumb);
            selectedIndicator = itemView.findViewById(R.id.selected_indicator);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int index = getAdapterPosition();
            // A negative getAdapterPosition() ends the click with no change of selection and no callback.
            if (index < 0)
                return;

            // The old index is saved before it is overwritten so that both rows can be rebound.
            // Moving from 0 to 3 rebinds rows 3 and 0, and the range check skips an old index that
            // lies past the end of the list.
            int previousSelectedIndex = selectedPosition;
            selectedPosition = index;

            // refresh the newly selected item and the previously selected one
            SplashAdapter.this.notifyItemChanged(index);
            if (previousSelectedIndex >= 0 && previousSelectedIndex < splashes.size()) {
                SplashAdapter.this.notifyItemChanged(previousSelectedIndex);
            }

            // The listener also fires when the tapped cell was already selected, and it receives
            // the entry even if it is null.
            if (listener != null) listener.onSplashClick(splashes.get(index), index);
        }
    }

    public SplashAdapter setListener(OnSplashClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnSplashClickListener {
        void onSplashClick(ListSplash data, int position);
    }
}
