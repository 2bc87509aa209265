/*
 * Shows photo thumbnails with a count badge. Binding loads each item's URI through Glide,
 * center-cropped at 350x350 behind a placeholder. A request listener records on the PhotoItem
 * whether its latest load failed. The count from getImg_count decides both whether the selection
 * overlay shows and the badge text from formatCount. Clicks hold no selection state here: they
 * pass the item, index and row view to the listener, which decides what changes.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.PhotoItem;

import com.bumptech.glide.load.DataSource;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public OnPhotoClickListener listener = null;
    public List<PhotoItem> photos;
    public Context context;


    public PhotoAdapter(Context context, List<PhotoItem> photos) {
        this.context = context;
        this.photos = photos;
    }


    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PhotoAdapter.PhotoViewHolder holder, int position) {
        PhotoItem photo = photos.get(position);

        // The placeholder is shown while the image loads, so a recycled view does not keep showing
        // its previous photo.
        RequestOptions ro = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.photo_placeholder);

        Glide.with(context)
                .load(photo.getUri())
                .apply(ro)
                .override(350, 350)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide still updates the image view itself;
                    // they only record the outcome.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The flag is written onto the item captured for this bind, so each
                        // PhotoItem keeps the result of its own most recent load.
                        photo.setIs_error(true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        photo.setIs_error(false);
                        return false;
                    }
                })
                .into(holder.photoView);


        int count = photo.getImg_count();
        // A count of 3 shows the overlay and "03", while 0 hides the overlay and clears the text,
        // so recycled rows are reset.
        holder.selectionView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.countView.setText(formatCount(count));
    }


    // Pads single-digit counts with a leading zero; non-positive counts show nothing
    public final String formatCount(int value) {
        if (value <= 0) return "";
        // Examples: 7 gives "07", 12 gives "12", and -1 gives an empty string.
        if (value < 10) return "0" + value;
        return value + "";
    }


    public PhotoAdapter setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public int getItemCount() {
        return photos.size();
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(PhotoItem photo, int position, View view);
    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView photoView;
        public View selectionView;
        public TextView countView;


        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_image);
            selectionView = itemView.findViewById(R.id.selected_view);
            countView = itemView.findViewById(R.id.photo_count);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A negative position means the holder is detached, so the click is ignored.
            if (position < 0) return;

            PhotoItem photo = photos.get(position);
            if (photo == null) return;

            // v is the clicked row's root view, since the click listener is set on itemView.
            if (listener != null) listener.onPhotoClick(photo, position, v);
        }
    }
}
