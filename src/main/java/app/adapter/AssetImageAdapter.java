/*
 * Shows images stored in the app's assets folder, given as relative paths, and highlights one of
 * them. On bind, Glide loads each path as a 200x200 bitmap, and the selection marker is visible
 * only on the row whose index equals selectedPosition. A click moves that index, redraws the new
 * and old rows, then reports the path and index to the listener if one is set.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;

import java.util.List;

public class AssetImageAdapter extends RecyclerView.Adapter<AssetImageAdapter.AssetViewHolder> {
    public OnAssetSelectedListener listener = null;
    public List<String> paths;
    /**
     * Index of the highlighted row; a value outside the list, such as -1, highlights nothing.
     */
    public int selectedPosition;
    public Context context;


    public AssetImageAdapter(Context context, List<String> paths, int selectedPosition) {
        this.context = context;
        this.paths = paths;
        this.selectedPosition = selectedPosition;
    }


    @Override
    @NonNull
    public AssetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_image, parent, false);
        return new AssetViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull AssetViewHolder holder, int position) {
        String path = paths.get(position);
        // A null entry returns before the marker is updated, so a recycled holder keeps its
        // previous image and marker state.
        if (path == null) return;

        path = "file:///android_asset/" + Uri.parse(paths.get(position));
        Glide.with(context)
                .asBitmap()
                .load(path)
                .override(200, 200)
                .into(holder.imageView);


        holder.selectionView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    public AssetImageAdapter setOnAssetSelectedListener(OnAssetSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public interface OnAssetSelectedListener {
        void onAssetSelected(String path, int position);
    }


    public class AssetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageFilterView imageView;
        public View selectionView;

        public AssetViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image);
            selectionView = itemView.findViewById(R.id.selected_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A negative position means the holder is no longer bound to a row, so the click is
            // ignored.
            int position = getAdapterPosition();
            if (position < 0) return;

            int oldPosition = selectedPosition;
            selectedPosition = position;

            AssetImageAdapter.this.notifyItemChanged(position);
            // The old index is checked against the list because it may be -1, or past the end,
            // when no valid row was selected.
            if (oldPosition >= 0 && oldPosition < paths.size()) AssetImageAdapter.this.notifyItemChanged(oldPosition);

            if (listener != null) listener.onAssetSelected(paths.get(position), position);
        }
    }
}
