/*
 * Declares the configuration surface for another content-free list item model, limited to id
 * forms, layout, a span override and bind, unbind and visibility callbacks. No state lives here,
 * and no setter depends on another being called first.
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
 * com.torvaren.photosquare.AdsItemBindingModel, so those callbacks receive that model class paired with
 * p_2.a_2.
 */
@EpoxyBuildScope
public interface FrameModelBuilder {
    FrameModelBuilder setOnVisibilityChanged(OnModelVisibilityChangedListener<com.torvaren.photosquare.AdsItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    FrameModelBuilder setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    FrameModelBuilder setIdNumbers(@Nullable Number... ids);

    /**
     * Takes two primitive longs, so neither part can be null, unlike the key-based forms.
     */
    FrameModelBuilder setIdLongs(long id1, long id2);

    FrameModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    FrameModelBuilder setOnUnbind(OnModelUnboundListener<com.torvaren.photosquare.AdsItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Combines a nullable key with a primitive long id.
     */
    FrameModelBuilder setIdKeyLong(@Nullable CharSequence key, long id);

    FrameModelBuilder setIdLong(long id);

    FrameModelBuilder setOnBind(OnModelBoundListener<com.torvaren.photosquare.AdsItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    FrameModelBuilder setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<com.torvaren.photosquare.AdsItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Takes the id as a single nullable key.
     */
    FrameModelBuilder setIdString(@Nullable CharSequence key);

    FrameModelBuilder setLayoutRes(@LayoutRes int layoutRes);
}
