/*
 * Shows PhotoItem entries as center-cropped thumbnails loaded by Glide from each item's URI. Each
 * cell has an overlay view, and a tap on it reports the item and its position through
 * onPhotoRemoved. The overlay's handler is set in onBindViewHolder, not in the holder, so every
 * bind replaces it with one that captures the newly bound item. The list is held by reference, so
 * counts and lookups follow whatever the owner has put in it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.PhotoItem;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PhotoAdapter2 extends RecyclerView.Adapter<PhotoAdapter2.PhotoViewHolder> {

    public List<PhotoItem> items;
    public Context context;
    public OnPhotoClickListener clickListener = null;

    /**
     * Keeps both references as given. Items added or removed later by the owner show up only after
     * a notify call.
     */
    public PhotoAdapter2(Context context, List<PhotoItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        PhotoItem item = items.get(position);

        // The options are built again on every bind. Each image request uses the photo_placeholder
        // drawable and passes 200, 200 to override.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.photo_placeholder)
                .override(200, 200);

        // A null item gets no image request, and the cell's last image is cleared. It still gets a
        // click handler below, so the listener can receive a null item.
        if (item != null) {
            Glide.with(context)
                    .load(item.getUri())
                    .apply(options)
                    .into(holder.imageView);
        } else {
            // Clearing also cancels any request still running for this recycled view, so an older
            // photo can't arrive in the cell after it is rebound.
            Glide.with(context).clear(holder.imageView);
        }

        // The item is fixed when the cell is bound, but the position is read when the overlay is
        // tapped. That value is passed on as returned, which includes a negative value when the
        // holder has no position.
        holder.overlay.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPhotoRemoved(item, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only caches the image and overlay views found in item_photo, so binds don't search the view
     * tree again.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View overlay;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_photo);
            overlay = itemView.findViewById(R.id.photo_overlay);
        }
    }

    /**
     * Returns this so that the setter can be chained after the constructor.
     */
    public PhotoAdapter2 setClickListener(OnPhotoClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public interface OnPhotoClickListener {
        void onPhotoRemoved(PhotoItem item, int position);
    }
}
