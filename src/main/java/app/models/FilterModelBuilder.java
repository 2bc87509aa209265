/*
 * Declares the configuration surface for a list item model that has no content setters of its own,
 * only id forms, layout, a span override and four lifecycle callbacks. It keeps no state and
 * imposes no call order.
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
 * com.torvaren.photosquare.AdsItemGalleryBindingModel, so the bind, unbind and visibility callbacks
 * receive that model class paired with p_2.a_2.
 */
@EpoxyBuildScope
public interface FilterModelBuilder {
    FilterModelBuilder setOnVisibilityChanged(OnModelVisibilityChangedListener<com.torvaren.photosquare.AdsItemGalleryBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    FilterModelBuilder setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    FilterModelBuilder setIdNumbers(@Nullable Number... ids);

    FilterModelBuilder setIdLongs(long id1, long id2);

    /**
     * Takes a nullable EpoxyModel.SpanSizeOverrideCallback; the annotation allows null.
     */
    FilterModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    FilterModelBuilder setOnUnbind(OnModelUnboundListener<com.torvaren.photosquare.AdsItemGalleryBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    FilterModelBuilder setIdKeyLong(@Nullable CharSequence key, long id);

    FilterModelBuilder setIdLong(long id);

    FilterModelBuilder setOnBind(OnModelBoundListener<com.torvaren.photosquare.AdsItemGalleryBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * The visibility-state and visibility-changed callbacks are separate setters with different
     * listener interfaces, so each can be registered on its own.
     */
    FilterModelBuilder setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<com.torvaren.photosquare.AdsItemGalleryBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    FilterModelBuilder setIdString(@Nullable CharSequence key);

    FilterModelBuilder setLayoutRes(@LayoutRes int layoutRes);
}
