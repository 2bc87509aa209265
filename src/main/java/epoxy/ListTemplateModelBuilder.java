/*
 * Chainable builder interface for configuring an ItemTemplateStyle1EpoxyModel. Every method
 * returns the builder, and ItemTemplateStyle1EpoxyModel implements each one by returning itself.
 * The listener setters are typed to that model and its ItemTemplateStyle1Holder.
 */
package epoxy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.torvaren.photosquare.model.ListTemplate;

import androidx.annotation.LayoutRes;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import epoxy.ItemTemplateStyle1EpoxyModelBase.ItemTemplateStyle1Holder;

@EpoxyBuildScope
public interface ListTemplateModelBuilder {
    ListTemplateModelBuilder withId(long id);

    ListTemplateModelBuilder withId(long id1, long id2);

    ListTemplateModelBuilder withId(@Nullable CharSequence key);

    ListTemplateModelBuilder withId(@Nullable CharSequence key, long id);

    /**
     * EpoxyModel combines several keys or numbers into a single long id for the model.
     */
    ListTemplateModelBuilder withId(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ListTemplateModelBuilder withId(@Nullable Number... ids);

    ListTemplateModelBuilder listTemplate(ListTemplate listTemplate);

    /**
     * The listener is called after each bind; the implementation stores it and passes null through
     * as no listener.
     */
    ListTemplateModelBuilder onBind(OnModelBoundListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> listener);

    ListTemplateModelBuilder onUnbind(OnModelUnboundListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> listener);

    ListTemplateModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> listener);

    ListTemplateModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> listener);

    ListTemplateModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ListTemplateModelBuilder styleBuilder(Function0<Unit> styleBuilder);

    /**
     * Sets the layout resource the model inflates; the implementation passes it to
     * EpoxyModel.layout.
     */
    ListTemplateModelBuilder withLayout(@LayoutRes int layoutRes);

    ListTemplateModelBuilder context(Context context);
}
