/*
 * Lists languages with a flag and a name, and highlights the selected one through text colour and
 * a background drawable. Clicking another row moves selectedPosition, redraws both rows and
 * reports the item and index. Clicking the row that is already selected does nothing. getItemCount
 * treats a null list as empty.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.LanguageItem;

import androidx.annotation.NonNull;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public OnLanguageSelectedListener listener;
    public List<LanguageItem> languages;
    /**
     * Index of the highlighted row; any value outside the list highlights nothing.
     */
    public int selectedPosition;
    public Context context;


    public LanguageAdapter(Context context, List<LanguageItem> languages, int selectedPosition) {
        this.context = context;
        this.languages = languages;
        this.selectedPosition = selectedPosition;
    }


    @Override
    @NonNull
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageItem language = languages.get(position);
        // A null entry returns early, so the recycled holder keeps the text, flag and highlight
        // from its last bind.
        if (language == null) return;

        holder.nameView.setText(language.getName());
        holder.flagView.setImageResource(language.getFlag());

        // Both branches set colour and background because holders are reused between selected and
        // unselected rows.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(context.getColor(R.color.item_selected));
            holder.rootLayout.setBackgroundResource(R.drawable.bg_language_selected);
        } else {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.item_unselected));
            holder.rootLayout.setBackgroundResource(R.drawable.bg_language_unselected);
        }
    }

    public LanguageAdapter setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LanguageItem language, int position);
    }

    @Override
    public int getItemCount() {
        return languages != null ? languages.size() : 0;
    }


    public class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LinearLayout rootLayout;
        public final TextView nameView;
        public final ImageView flagView;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.language_root);
            nameView = itemView.findViewById(R.id.language_name);
            flagView = itemView.findViewById(R.id.language_flag);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getBindingAdapterPosition gives the index within this adapter, which stays correct
            // if the adapter is nested inside a ConcatAdapter.
            int position = getBindingAdapterPosition();
            // Returning on the current row keeps the listener from firing again for a language
            // already chosen.
            if (position < 0 || selectedPosition == position) return;

            int oldPosition = selectedPosition;
            selectedPosition = position;

            // Only a negative old index is skipped, such as a start value of -1.
            if (oldPosition >= 0) LanguageAdapter.this.notifyItemChanged(oldPosition);
            LanguageAdapter.this.notifyItemChanged(position);

            LanguageItem item = languages.get(position);
            // The item is passed without a null check, so a null entry reaches the listener as
            // null.
            if (listener != null) listener.onLanguageSelected(item, position);
        }
    }
}
