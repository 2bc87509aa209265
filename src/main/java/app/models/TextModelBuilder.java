/*
 * Declares the configuration surface for the richest list item model here. Besides id, layout,
 * span and lifecycle callbacks, it takes click, long-click and touch handlers and values for a
 * source int, a selected flag, a time step, a span count, a stable id and an enabled flag.
 * Model-typed callbacks arrive with a DataBindingEpoxyModel.DataBindingHolder. The interface keeps
 * no state and fixes no call order.
 */
package app.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * Every setter returns this builder so calls can chain. The listener setters, including the
 * recycle and touch ones, are typed on com.torvaren.photosquare.ItemGalleryTemplateModel.
 */
@EpoxyBuildScope
public interface TextModelBuilder {
    TextModelBuilder setOnVisibilityChanged(OnModelVisibilityChangedListener<com.torvaren.photosquare.ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    TextModelBuilder setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    TextModelBuilder setIdNumbers(@Nullable Number... ids);

    TextModelBuilder setIdLongs(long id1, long id2);

    TextModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    TextModelBuilder setOnUnbind(OnModelUnboundListener<com.torvaren.photosquare.ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    TextModelBuilder setIdKeyLong(@Nullable CharSequence key, long id);

    TextModelBuilder setIdLong(long id);

    TextModelBuilder setOnBind(OnModelBoundListener<com.torvaren.photosquare.ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    TextModelBuilder setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<com.torvaren.photosquare.ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    TextModelBuilder setIdString(@Nullable CharSequence key);

    TextModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * Takes a plain View.OnClickListener, so the handler receives only the clicked View.
     */
    TextModelBuilder setOnClickListener(View.OnClickListener listener);

    /**
     * Takes a primitive int span count; the interface enforces no range.
     */
    TextModelBuilder setSpanCountValue(int spanCount);

    /**
     * The recycle and touch callbacks both take OnModelClickListener, whose callback gets the
     * model, holder, clicked view and adapter position.
     */
    TextModelBuilder setOnViewRecycled(OnModelClickListener<com.torvaren.photosquare.ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * The long-click handler shares the View.OnClickListener type, so it returns no consumed flag.
     */
    TextModelBuilder setOnLongClickListener(View.OnClickListener listener);

    TextModelBuilder setOnTouchListener(OnModelClickListener<com.torvaren.photosquare.ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Takes a boxed Long. The Boolean and Long setters that follow also admit null, and what null
     * means rests with the implementing model.
     */
    TextModelBuilder setStableId(Long stableId);

    TextModelBuilder setEnabled(Boolean enabled);

    /**
     * The layout variables' own setters; setSpanCountValue, setEnabled and setStableId set the
     * same fields.
     */
    TextModelBuilder setSrc(int src);

    TextModelBuilder setSelected(Boolean selected);

    TextModelBuilder setTimeStep(Long timeStep);
}
