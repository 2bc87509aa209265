/*
 * Declares the configuration surface for one list item model: two boxed flags, id, layout and span
 * settings, a click listener, and lifecycle callbacks that pair the model with a
 * DataBindingEpoxyModel.DataBindingHolder. It holds no state and declares no required call order.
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
 * recycle one, are typed on com.torvaren.photosquare.ItemEditTemplateBindingModel.
 */
@EpoxyBuildScope
public interface CropModelBuilder {
    /**
     * Takes a boxed Boolean, so callers can pass null; what null means is left to the implementing
     * model.
     */
    CropModelBuilder setSelected(Boolean selected);

    CropModelBuilder setChecked(Boolean checked);

    CropModelBuilder setOnVisibilityChanged(OnModelVisibilityChangedListener<com.torvaren.photosquare.ItemEditTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    /**
     * The id setters differ only in the form of the id. This one takes one key plus optional
     * further keys; the others take numbers, one or two longs, a key with a long, or a single key.
     */
    CropModelBuilder setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CropModelBuilder setIdNumbers(@Nullable Number... ids);

    CropModelBuilder setIdLongs(long id1, long id2);

    CropModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    CropModelBuilder setOnUnbind(OnModelUnboundListener<com.torvaren.photosquare.ItemEditTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    CropModelBuilder setIdKeyLong(@Nullable CharSequence key, long id);

    CropModelBuilder setIdLong(long id);

    CropModelBuilder setOnBind(OnModelBoundListener<com.torvaren.photosquare.ItemEditTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    CropModelBuilder setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<com.torvaren.photosquare.ItemEditTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);

    CropModelBuilder setIdString(@Nullable CharSequence key);

    CropModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    CropModelBuilder setOnClickListener(View.OnClickListener listener);

    CropModelBuilder setSpanCountValue(int spanCount);

    /**
     * The recycle callback uses the OnModelClickListener interface, so a lambda passed here must
     * match that interface's method.
     */
    CropModelBuilder setOnViewRecycled(OnModelClickListener<com.torvaren.photosquare.ItemEditTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener);
}
