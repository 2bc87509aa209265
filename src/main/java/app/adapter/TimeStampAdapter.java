/*
 * Shows TimeStampCustomItem entries as an icon from a drawable resource plus a name, with one row
 * drawn as selected. selectedPosition is the shared state. Binding uses it to draw the selected
 * row at full opacity and the others at half. A tap stores the new index, rebinds the old and new
 * rows, and reports the item with its index. Icons are set from resource ids on the view itself,
 * without Glide.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.TimeStampCustomItem;

import androidx.annotation.NonNull;

import java.util.List;

public class TimeStampAdapter extends RecyclerView.Adapter<TimeStampAdapter.TimeStampViewHolder> {

    public final Context context;
    public final List<TimeStampCustomItem> items;

    /**
     * Index of the row drawn at full opacity. It starts at 0, so the first row looks selected
     * before any tap. Outside code that writes it must notify the changed rows.
     */
    public int selectedPosition = 0;
    public OnTimeStampClickListener listener = null;

    public TimeStampAdapter(Context context, List<TimeStampCustomItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public TimeStampViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeStampViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_stamp,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeStampViewHolder holder, int position) {
        // A null entry is skipped, so a recycled row keeps the icon, name and alpha it had before.
        if(items.get(position) != null){
            TimeStampCustomItem item = items.get(position);

            // An exception while setting the icon, name or alpha is printed, and the remaining
            // steps of this bind are skipped.
            try{
                holder.imageView.setImageResource(item.getIcon());
                holder.title.setText(item.getName());

                // the selected item is fully opaque, the others are dimmed
                holder.imageView.setAlpha(selectedPosition == position ? 1f : 0.5f);
                // With selectedPosition 1, row 1 is drawn at 1f, and rows 0 and 2 are drawn at
                // 0.5f.
                holder.title.setAlpha(selectedPosition == position ? 1f : 0.5f);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TimeStampViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final TextView title;
        public TimeStampViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The index is taken relative to this adapter when it is combined with others.
            int index = getBindingAdapterPosition();
            // A negative position ends the click with no change and no callback.
            if(index<0) return;

            // The old index is saved so that its row can be dimmed again. A move from 2 to 4
            // rebinds rows 4 and 2, and an old index past the list's end is not notified.
            int pSelectedPosition = selectedPosition;
            selectedPosition = index;

            // refresh the newly selected item and the previously selected one
            TimeStampAdapter.this.notifyItemChanged(index);
            if (pSelectedPosition >= 0 && pSelectedPosition < items.size()) {
                TimeStampAdapter.this.notifyItemChanged(pSelectedPosition);
            }

            // The callback also runs when the tapped row was already selected.
            if(listener != null)
                listener.onItemClick(items.get(index), index);
        }
    }


    /**
     * Returns this so that the setter can be chained after the constructor.
     */
    public TimeStampAdapter setListener(OnTimeStampClickListener listener){
        this.listener = listener;
        return this;
    }

    public interface OnTimeStampClickListener {
        void onItemClick(TimeStampCustomItem timeStamp, int position);
    }
}
