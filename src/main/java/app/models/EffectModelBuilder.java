/*
 * Declares the configuration surface for a simple list item model that carries one string title
 * along with id, layout, span and lifecycle-callback settings. Callbacks receive the model
 * together with a DataBindingEpoxyModel.DataBindingHolder. The interface keeps no state and
 * requires no call order.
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
 * Every setter returns this builder so calls can chain. The listener setters are typed on
 * com.torvaren.photosquare.ItemSplashModel; setTitle is the only setter beyond the id, layout, span and
 * listener ones.
 */
@EpoxyBuildScope
public interface EffectModelBuilder {
    EffectModelBuilder setTitle(String title);

    EffectModelBuilder setOnVisibilityChanged(OnModelVisibilityChangedListener<com.torvaren.photosquare.ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * Gives alternative id forms: here one key with optional extra keys. The sibling setters
     * accept numbers, two longs, a key with a long, one long, or one key.
     */
    EffectModelBuilder setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    EffectModelBuilder setIdNumbers(@Nullable Number... ids);

    EffectModelBuilder setIdLongs(long id1, long id2);

    EffectModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    EffectModelBuilder setOnUnbind(OnModelUnboundListener<com.torvaren.photosquare.ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    EffectModelBuilder setIdKeyLong(@Nullable CharSequence key, long id);

    EffectModelBuilder setIdLong(long id);

    EffectModelBuilder setOnBind(OnModelBoundListener<com.torvaren.photosquare.ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    EffectModelBuilder setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<com.torvaren.photosquare.ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    EffectModelBuilder setIdString(@Nullable CharSequence key);

    EffectModelBuilder setLayoutRes(@LayoutRes int layoutRes);
}
