/*
 * Binds a list of AlbumItem objects to rows inflated from item_album. Each row shows a title, the
 * photo count in parentheses and a cover that Glide loads from the album's first photo. The list
 * is kept by reference, so getItemCount and onBindViewHolder always read its current contents, and
 * changes to it must be reported to the adapter before rows are bound or clicked. Clicks go from
 * each row's holder to onClick, which looks up the album at the holder's adapter position and
 * passes it to the listener set through setOnItemClickListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.AlbumItem;
import com.torvaren.photosquare.model.PhotoItem;

import androidx.annotation.NonNull;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    private Context context;
    private List<AlbumItem> albums;
    private OnAlbumClickListener listener = null;

    public AlbumAdapter(Context context, List<AlbumItem> albums) {
        this.context = context;
        this.albums = albums;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_album, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        AlbumItem albumItem = albums.get(position);
        // The first album shows a fixed title instead of its bucket name
        holder.title.setText(position == 0 ? context.getString(R.string.first_album_title) : albumItem.getBucket_name());
        // getList_photo() must not return null here, because its size() is read on the next line;
        // an album with no photos shows the count "(0)".
        List<PhotoItem> photos = albumItem.getList_photo();
        holder.count.setText("(" + photos.size() + ")");
        // holder.cover is reset to the default thumbnail first, so an empty album or a null first
        // photo shows it. Title and count are already set by then.
        Glide.with(context).clear(holder.cover);
        holder.cover.setImageResource(R.drawable.album_thumb_default);
        if (photos.size() > 0) {
            PhotoItem photo = photos.get(0);
            if (photo == null) {
                return;
            }
            // centerCrop fills the cover by cropping the overflow instead of stretching. The
            // placeholder keeps the default thumbnail visible until the photo finishes loading.
            RequestOptions opt = new RequestOptions().centerCrop().placeholder(R.drawable.album_thumb_default);
            Glide.with(context).load(photo.getUri()).apply(opt).into(holder.cover);
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * Inner (non-static) so onClick can read the adapter's albums and listener.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView cover;
        TextView title;
        TextView count;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.album_cover);
            title = itemView.findViewById(R.id.item_name);
            count = itemView.findViewById(R.id.item_count);
            // The holder registers itself once, when it is created, so binding it to another album
            // needs no new listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A negative adapter position or a null album ends the click. Without a listener the
            // click does nothing.
            int position = this.getAdapterPosition();
            if (position < 0)
                return;
            AlbumItem album = albums.get(position);
            if (album == null)
                return;
            if (listener != null)
                listener.onItemClick(album, position);
        }
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public AlbumAdapter setOnItemClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnAlbumClickListener {
        void onItemClick(AlbumItem album, int position);
    }
}
