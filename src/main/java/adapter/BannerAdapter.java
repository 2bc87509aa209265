/*
 * Shows one full-size ImageView page per drawable resource id in banners. Pages are built in code
 * with centre-crop scaling and bound by position. Each holder listens for clicks on its own page
 * and passes every tap to the one shared onClick runnable. The constructor keeps the caller's list
 * object itself, so later changes to it only show after the adapter is notified.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Pages of the home banner carousel: one full-size drawable per page. Tapping any page runs the
 * one click action.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    /**
     * Each entry goes straight to setImageResource, so it must be a drawable resource id;
     * getItemCount follows the list's size.
     */
    public final ArrayList<Integer> banners;
    public final Runnable onClick;

    public BannerAdapter(ArrayList<Integer> banners, Runnable onClick) {
        this.banners = banners;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewPager2 requires pages that fill the pager.
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT in both directions makes the page fill the pager; centre-crop then scales
        // the drawable to cover the page, cutting off what overflows.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        holder.imageView.setImageResource(banners.get(position));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
            // The holder is its own listener, so the listener set here stays with the view across
            // rebinds; only the image changes in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With a null onClick a tap does nothing.
            if (onClick != null) onClick.run();
        }
    }
}
