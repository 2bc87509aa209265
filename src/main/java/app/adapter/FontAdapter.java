/*
 * Lists fonts by name, with each row drawn in its own typeface, and highlights one selected row.
 * Binding colours the selected name differently and applies the typeface from loadTypeface. That
 * method gives Typeface.DEFAULT for row 0 and loads the asset at font.getPath() for every other
 * row. A click updates selectedPosition, redraws the old and new rows, loads the typeface again
 * and hands it with the path to the listener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.FontItem;

import androidx.annotation.NonNull;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public OnFontSelectedListener listener = null;
    public List<FontItem> fonts;
    public int selectedPosition;
    public Context context;


    public FontAdapter(Context context, List<FontItem> fonts, int selectedPosition) {
        this.context = context;
        this.fonts = fonts;
        this.selectedPosition = selectedPosition;
    }


    @NonNull
    @Override
    public FontAdapter.FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_font, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontAdapter.FontViewHolder holder, int position) {
        FontItem font = fonts.get(position);

        holder.nameView.setText(font.getName());
        // Both colours are set on every bind because a recycled holder would otherwise keep the
        // selected colour.
        holder.nameView.setTextColor(ContextCompat.getColor(context, selectedPosition == position
                ? R.color.font_text_selected
                : R.color.text_main
        ));

        Typeface typeface = loadTypeface(position, font);
        if (typeface != null) {
            holder.nameView.setTypeface(typeface);
        }
    }

    /**
     * Reads the asset on each call with no caching, so every bind and every click of a non-zero
     * row loads the file again.
     */
    private Typeface loadTypeface(int position, FontItem font) {
        // Position 0 shows the default typeface
        Typeface typeface = Typeface.DEFAULT;
        // Loading from assets can throw for a missing or unreadable file. The row then keeps
        // Typeface.DEFAULT, so one bad font does not break the bind or the click.
        try {
            if (position > 0) {
                typeface = Typeface.createFromAsset(context.getAssets(), font.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
    }

    /**
     * Only stores the index; the caller must notify the affected rows for the new highlight to be
     * drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public FontAdapter setOnFontSelectedListener(OnFontSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public interface OnFontSelectedListener {
        void onFontSelected(Typeface typeface, String path);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;

        public FontViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.font_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position < 0) return;

            int oldPosition = selectedPosition;
            selectedPosition = position;

            // The old index is bounds-checked because it may start at -1 or past the end of the
            // list.
            if (oldPosition >= 0 && oldPosition < fonts.size()) FontAdapter.this.notifyItemChanged(oldPosition);
            FontAdapter.this.notifyItemChanged(position);

            FontItem font = fonts.get(position);
            // A null item is still selected and redrawn; only the typeface load and the listener
            // call are skipped.
            if (font == null) return;

            // The typeface is loaded again rather than read from the row's view, so the listener
            // gets the same row-0 and fallback rules as binding.
            Typeface typeface = loadTypeface(position, font);

            if (listener != null) listener.onFontSelected(typeface, font.getPath());

        }
    }
}
