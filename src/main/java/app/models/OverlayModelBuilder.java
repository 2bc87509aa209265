/*
 * Declares the configuration surface for an interactive list item model. Besides id, layout, span
 * and visibility callbacks, it accepts click, long-click and touch handlers, a span count, a boxed
 * stable id and a boxed enabled flag. Handlers that receive the model get it together with a
 * DataBindingEpoxyModel.DataBindingHolder. The interface holds no state and needs no call order.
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
 * recycle and touch ones, are typed on com.torvaren.photosquare.ItemTemplateBindingModel.
 */
@EpoxyBuildScope
public interface OverlayModelBuilder {
    OverlayModelBuilder setOnVisibilityChanged(OnModelVisibilityChangedListener<com.torvaren.photosquare.ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    OverlayModelBuilder setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    OverlayModelBuilder setIdNumbers(@Nullable Number... ids);

    OverlayModelBuilder setIdLongs(long id1, long id2);

    OverlayModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    OverlayModelBuilder setOnUnbind(OnModelUnboundListener<com.torvaren.photosquare.ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    OverlayModelBuilder setIdKeyLong(@Nullable CharSequence key, long id);

    OverlayModelBuilder setIdLong(long id);

    OverlayModelBuilder setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<com.torvaren.photosquare.ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    OverlayModelBuilder setOnBind(OnModelBoundListener<com.torvaren.photosquare.ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    OverlayModelBuilder setIdString(@Nullable CharSequence key);

    OverlayModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * Takes a plain View.OnClickListener, so the handler sees only the clicked View and not the
     * model.
     */
    OverlayModelBuilder setOnClickListener(View.OnClickListener listener);

    OverlayModelBuilder setSpanCountValue(int spanCount);

    OverlayModelBuilder setOnViewRecycled(OnModelClickListener<com.torvaren.photosquare.ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Also takes View.OnClickListener, so the long-click handler has the onClick(View) signature
     * and returns nothing.
     */
    OverlayModelBuilder setOnLongClickListener(View.OnClickListener listener);

    /**
     * The touch handler uses the OnModelClickListener interface, whose callback gets the model,
     * holder, clicked view and adapter position.
     */
    OverlayModelBuilder setOnTouchListener(OnModelClickListener<com.torvaren.photosquare.ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * The boxed Long here and the boxed Boolean below admit null; the meaning of null is up to the
     * implementing model.
     */
    OverlayModelBuilder setStableId(Long stableId);

    OverlayModelBuilder setEnabled(Boolean enabled);
}
