/*
 * Shows a fixed set of eight drawable icons in item_icon rows, with a marker view visible only on
 * the first row. The constructor calls loadIcons to fill the array. The adapter has no selection
 * state and no click handling.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
    private int[] icons;
    private final Context context;

    public IconAdapter(Context context) {
        this.context = context;
        loadIcons();
    }

    /**
     * Being final, it cannot be overridden while the constructor calls it. Calling it later
     * replaces the array without notifying RecyclerView.
     */
    public final void loadIcons() {
        icons = new int[] {
                R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3, R.drawable.icon_4,
                R.drawable.icon_5, R.drawable.icon_6, R.drawable.icon_7, R.drawable.icon_8
        };
    }

    public int[] getIcons() {
        // Returns the internal array itself, so writes to it change what later binds show.
        return this.icons;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        // Only the first icon shows the marker
        if (position == 0) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.GONE);
        }
        // position indexes icons directly and must stay below icons.length, which getItemCount
        // guarantees.
        holder.icon.setImageResource(this.icons[position]);
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    /**
     * Static, since it uses no adapter state.
     */
    public static class IconViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final View indicator;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_image);
            indicator = itemView.findViewById(R.id.first_item_mark);
        }
    }
}
