/*
 * Shows ListTemplateTimeStamp thumbnails from the app's assets with a selected indicator on one
 * cell and a separate indicator on the first cell only. Selection changes in one of two ways. A
 * tap stores the index, rebinds only the old and new cells, and calls the listener. selectPosition
 * stores the index and rebinds every cell without calling the listener. onBindViewHolder reads
 * selectedPosition both times, so the indicator always follows the stored value.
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
import com.torvaren.photosquare.model.ListTemplateTimeStamp;

import androidx.annotation.NonNull;

import java.util.List;

public class TimeStampTemplateAdapter extends RecyclerView.Adapter<TimeStampTemplateAdapter.TimeStampTemplateViewHolder> {

    public final Context context;
    public final List<ListTemplateTimeStamp> stamps;

    /**
     * Index of the cell that shows the selected indicator. It starts at 0 and can be set by a tap
     * or by selectPosition.
     */
    public int selectedPosition = 0;
    public OnTimeStampTemplateClickListener listener = null;

    public TimeStampTemplateAdapter(Context context, List<ListTemplateTimeStamp> stamps) {
        this.context = context;
        this.stamps = stamps;
    }

    @NonNull
    @Override
    public TimeStampTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeStampTemplateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_stamp_template,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeStampTemplateViewHolder holder, int position) {
        // A null entry returns before either indicator is set, so a recycled cell keeps the
        // indicators it had before.
        if(stamps.get(position) == null){
            return;
        }
        ListTemplateTimeStamp stamp = stamps.get(position);

        // An exception while loading or setting the selected indicator is printed. The first-cell
        // indicator below is outside the try, so it is still set.
        try{
            // There is no override here, so Glide sizes the bitmap to the ImageView.
            String url_file = "file:///android_asset/" + Uri.parse(stamp.thumb);

            Glide.with(context)
                    .asBitmap()
                    .load(url_file)
                    .into(holder.imageView);

            holder.selectedIndicator.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        }catch (Exception e){
            e.printStackTrace();
        }

        // only the first item shows this indicator
        if(position == 0){
            holder.firstIndicator.setVisibility(View.VISIBLE);
        }else {
            // The indicator is hidden explicitly because a holder shown at position 0 may be
            // reused at a later position.
            holder.firstIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the selection from code without calling the listener. There is no range check, so an
     * index outside the list leaves every indicator hidden. notifyDataSetChanged rebinds every
     * cell, so whichever cell showed the indicator before is cleared without knowing its index.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stamps.size();
    }

    public class TimeStampTemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView imageView;
        public final View selectedIndicator;
        public final View firstIndicator;

        public TimeStampTemplateViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_thumb);
            selectedIndicator = itemView.findViewById(R.id.selected_indicator);
            firstIndicator = itemView.findViewById(R.id.first_indicator);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The index is taken relative to this adapter when it is combined with others.
            int index = getBindingAdapterPosition();
            // A negative position ends the click with no change and no callback.
            if(index<0) return;

            // The old index is saved so that its indicator can be hidden. A move from 0 to 2
            // rebinds rows 2 and 0, and an old index past the list's end is skipped.
            int pSelectedPosition = selectedPosition;
            selectedPosition = index;

            // refresh the newly selected item and the previously selected one
            TimeStampTemplateAdapter.this.notifyItemChanged(index);
            if (pSelectedPosition >= 0 && pSelectedPosition < stamps.size()) {
                TimeStampTemplateAdapter.this.notifyItemChanged(pSelectedPosition);
            }

            // The callback also runs when the tapped cell was already selected, and it receives
            // the entry even if it is null.
            if(listener != null)
                listener.onStampClick(stamps.get(index), index);
        }
    }

    /**
     * Returns this so that the setter can be chained after the constructor.
     */
    public TimeStampTemplateAdapter setListener(OnTimeStampTemplateClickListener listener){
        this.listener = listener;
        return this;
    }

    public interface OnTimeStampTemplateClickListener {
        void onStampClick(ListTemplateTimeStamp listTimeStamp, int position);
    }

}
