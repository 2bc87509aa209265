/*
 * Declares the configuration surface for a list item model with no content setters: bind, unbind
 * and both visibility callbacks, plus id forms, a span override and layout. It has no state and no
 * required call order.
 */
package app.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * Every setter returns this builder so calls can chain. The listener setters are all typed on
 * com.torvaren.photosquare.AdsItem2Model, so those callbacks receive that model class paired with
 * p_2.a_2.
 */
@EpoxyBuildScope
public interface StickerModelBuilder {
    /**
     * The OnModelBoundListener callback gets the model, its holder and the position it was bound
     * at.
     */
    StickerModelBuilder setOnBind(OnModelBoundListener<com.torvaren.photosquare.AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> listener);

    StickerModelBuilder setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    StickerModelBuilder setIdNumbers(@Nullable Number... ids);

    StickerModelBuilder setIdLongs(long id1, long id2);

    StickerModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    StickerModelBuilder setOnUnbind(OnModelUnboundListener<com.torvaren.photosquare.AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> listener);

    StickerModelBuilder setIdKeyLong(@Nullable CharSequence key, long id);

    StickerModelBuilder setIdLong(long id);

    /**
     * This listener receives an int visibility state, while the visibility-changed setter below
     * takes a listener that receives visible percentages and pixel sizes.
     */
    StickerModelBuilder setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<com.torvaren.photosquare.AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> listener);

    StickerModelBuilder setOnVisibilityChanged(OnModelVisibilityChangedListener<com.torvaren.photosquare.AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> listener);

    StickerModelBuilder setIdString(@Nullable CharSequence key);

    StickerModelBuilder setLayoutRes(@LayoutRes int layoutRes);
}
