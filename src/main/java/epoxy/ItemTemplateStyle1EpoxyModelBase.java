package epoxy;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.ListTemplate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The hand-written base of the generated ItemTemplateStyle1EpoxyModel: one row of the template list
 * (ListTemplateActivity, through ui.activity.ModelBuilder). It shows the template's thumbnail (its
 * thumb_path asset), its name and, for a template unlocked by an ad, a badge; a click on the row runs
 * styleBuilder.
 */
public abstract class ItemTemplateStyle1EpoxyModelBase
        extends EpoxyModelWithHolder<ItemTemplateStyle1EpoxyModelBase.ItemTemplateStyle1Holder> {
    protected Context context;
    protected ListTemplate listTemplate;
    protected Function0<Unit> styleBuilder;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListTemplate(ListTemplate listTemplate) {
        this.listTemplate = listTemplate;
    }

    public void setStyleBuilder(Function0<Unit> styleBuilder) {
        this.styleBuilder = styleBuilder;
    }

    /** The template this row shows. */
    public ListTemplate getItemData() {
        return listTemplate;
    }

    /** What a click on the row runs. */
    public Function0<Unit> getCallback() {
        return styleBuilder;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_template_style1;
    }

    @Override
    public void bind(@NonNull ItemTemplateStyle1Holder holder) {
        ListTemplate item = listTemplate;
        holder.name.setText(item != null ? item.name : null);
        holder.watchAd.setVisibility(item != null && item.watch_ad ? View.VISIBLE : View.GONE);
        if (item != null && item.thumb_path != null) {
            Glide.with(holder.thumbnail.getContext())
                    .load(Uri.parse("file:///android_asset/" + item.thumb_path))
                    .into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (styleBuilder != null) {
                styleBuilder.invoke();
            }
        });
    }

    /** The row's views. */
    public static class ItemTemplateStyle1Holder extends EpoxyHolder {
        public View itemView;
        public ImageView thumbnail;
        public TextView name;
        public View watchAd;

        public ItemTemplateStyle1Holder() {
        }

        /** The int argument is not used (the generated model passes 0). */
        public ItemTemplateStyle1Holder(int unused) {
        }

        @Override
        protected void bindView(@NonNull View itemView) {
            this.itemView = itemView;
            thumbnail = itemView.findViewById(R.id.template_style1_thumb);
            name = itemView.findViewById(R.id.template_style1_name);
            watchAd = itemView.findViewById(R.id.template_style1_watch_ad);
        }
    }
}
