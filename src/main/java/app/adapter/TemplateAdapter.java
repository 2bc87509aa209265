/*
 * Shows ListTemplate thumbnails loaded from the app's assets and reports a tapped template to an
 * optional listener. No selection is kept, and each cell shows only its image. Each holder handles
 * its own clicks and looks up the template by its binding position when tapped. The list is held
 * by reference and is never changed here.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.ListTemplate;

import androidx.annotation.NonNull;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {

    public final Context context;
    public final List<ListTemplate> templates;
    public OnTemplateClickListener listener = null;

    public TemplateAdapter(Context context, List<ListTemplate> templates) {
        this.context = context;
        this.templates = templates;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_template,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        // A null entry is skipped without touching the cell, so a recycled view keeps its previous
        // thumbnail.
        if(templates.get(position) != null){
            ListTemplate template = templates.get(position);

            // An exception while building the URL or starting the load is printed, and the cell
            // keeps its earlier content.
            try{
                // There is no override here, so Glide sizes the bitmap to the ImageView rather
                // than to a fixed 200 by 200.
                String url_file = "file:///android_asset/" + Uri.parse(template.thumb_path);

                Glide.with(context)
                        .asBitmap()
                        .load(url_file)
                        .into(holder.imageView);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_thumb);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getBindingAdapterPosition gives the index within this adapter even if it is combined
            // with others. A negative value means the holder has no position, and the tap is
            // ignored.
            int index = getBindingAdapterPosition();
            if(index<0) return;

            // Only the template is sent, not its index. A null entry is passed on as it is.
            if(listener != null)
                listener.onTemplateClick(templates.get(index));
        }
    }

    /**
     * Returns this so that the setter can be chained after the constructor.
     */
    public TemplateAdapter setListener(OnTemplateClickListener listener){
        this.listener = listener;
        return this;
    }

    public interface OnTemplateClickListener {
        void onTemplateClick(ListTemplate defaultTemplate);
    }
}
