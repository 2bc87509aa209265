/*
 * Shows a list of asset-relative path strings as thumbnails and passes a tapped path to an
 * optional listener. Each bind turns the path at that position into an Android asset URL and has
 * Glide load it as a 200 by 200 bitmap. Each holder handles its own clicks and looks up the path
 * by its current adapter position when tapped. The list is kept by reference, so the owner must
 * notify the adapter after changing it.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;

import java.util.List;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.PathViewHolder> {
    public Context context;
    public List<String> paths;
    public OnPathClickListener listener = null;

    public PathAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @NonNull
    @Override
    public PathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PathViewHolder(LayoutInflater.from(context).inflate(R.layout.item_path,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PathViewHolder holder, int position) {
        String url_file = "file:///android_asset/" + Uri.parse(paths.get(position));

        // The override makes Glide decode at a 200 by 200 target instead of the ImageView's
        // measured size.
        Glide.with(context)
                .asBitmap()
                .load(url_file)
                .override(200, 200)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class PathViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;

        public PathViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_thumb);
            // The click handler is set once per created view, not on every bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();

            // A negative getAdapterPosition() ignores the click.
            if (position < 0)
                return;
            String path = paths.get(position);
            // Null or empty paths are dropped, and so is every click while no listener is set.
            if (listener != null && !TextUtils.isEmpty(path)) listener.onPathClick(path);
        }
    }

    /**
     * Returns this so that construction and setting the listener can be chained.
     */
    public PathAdapter setListener(OnPathClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnPathClickListener {
        void onPathClick(String path);
    }
}
