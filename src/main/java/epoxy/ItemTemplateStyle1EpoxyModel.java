/*
 * Epoxy model for one list row. It holds a ListTemplate, a Context, a style callback and four
 * optional lifecycle listeners, and exposes them through the chainable ListTemplateModelBuilder
 * interface. Each setter calls onMutation before writing, which lets Epoxy refuse changes once the
 * model has been added to a controller, and addTo records the model's state at that moment. During
 * binding, handlePreBind and handlePostBind compare the current hash code with that record, so a
 * change to any field that hashCode covers is reported as an error. The bind, unbind and
 * visibility callbacks call their listeners only when one is set.
 */
package epoxy;

import android.content.Context;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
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

public class ItemTemplateStyle1EpoxyModel extends ItemTemplateStyle1EpoxyModelBase implements GeneratedModel<ItemTemplateStyle1Holder>, ListTemplateModelBuilder {
    /**
     * Listener fields are null when unset. reset clears them, and equals and hashCode look only at
     * whether each one is set.
     */
    public OnModelBoundListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> onBindListener_EpoxyGeneratedModel;
    public OnModelUnboundListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> onUnbindListener_EpoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> onVisibilityStateChangedListener_EpoxyGeneratedModel;
    public OnModelVisibilityChangedListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> onVisibilityChangedListener_EpoxyGeneratedModel;

    public ItemTemplateStyle1EpoxyModel() {
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Adds the model first, then has Epoxy record its current state so the pre- and post-bind
        // checks can detect a later mutation.
        addWithDebugValidation(epoxyController);
    }

    /**
     * Every id overload returns this, typed as ItemTemplateStyle1EpoxyModel, so a call chain keeps
     * access to this model's own setters.
     */
    @Override
    public ItemTemplateStyle1EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel withId(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        // Calls super.id rather than id so it reaches EpoxyModel's implementation and not the
        // array override below, which delegates back here; calling id would recurse without end.
        super.id(key, otherKeys);
        return this;
    }

    /**
     * The interface-facing withId overloads delegate to the matching id override, so both naming
     * styles share one implementation.
     */
    @Override
    public ListTemplateModelBuilder withId(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public ItemTemplateStyle1EpoxyModel withId(@Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    @Override
    public ListTemplateModelBuilder withId(@Nullable CharSequence key, long id2) {
        return id(key, id2);
    }

    /**
     * Routes through withId, which reaches the superclass. For example, id("row", new
     * CharSequence[]{"a"}) ends in super.id("row", "a").
     */
    @Override
    public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return withId(key, otherKeys);
    }

    @Override
    public EpoxyModel id(@Nullable Number[] ids) {
        return withId(ids);
    }

    @Override
    public ListTemplateModelBuilder withId(long id) {
        return id(id);
    }

    @Override
    public ListTemplateModelBuilder withId(@Nullable CharSequence key) {
        return id(key);
    }

    public ListTemplate getListTemplate() {
        return listTemplate;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel listTemplate(ListTemplate listTemplate) {
        // onMutation runs before the write, so if Epoxy rejects the change the field keeps its old
        // value.
        onMutation();
        this.listTemplate = listTemplate;
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel onBind(OnModelBoundListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> itemTemplateStyle1EpoxyModelOnModelBoundListener) {
        onMutation();
        this.onBindListener_EpoxyGeneratedModel = itemTemplateStyle1EpoxyModelOnModelBoundListener;
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel onUnbind(OnModelUnboundListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> itemTemplateStyle1EpoxyModelOnModelUnboundListener) {
        onMutation();
        this.onUnbindListener_EpoxyGeneratedModel = itemTemplateStyle1EpoxyModelOnModelUnboundListener;
        return this;
    }

    /**
     * layout and show pass straight through to EpoxyModel and only narrow the return type;
     * withLayout is the builder-interface name for the same call.
     */
    @Override
    public ItemTemplateStyle1EpoxyModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ListTemplateModelBuilder withLayout(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public ItemTemplateStyle1EpoxyModel onVisibilityChanged(OnModelVisibilityChangedListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> itemTemplateStyle1EpoxyModelOnVisibilityChangedListener) {
        onMutation();
        this.onVisibilityChangedListener_EpoxyGeneratedModel = itemTemplateStyle1EpoxyModelOnVisibilityChangedListener;
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemTemplateStyle1EpoxyModel, ItemTemplateStyle1Holder> itemTemplateStyle1EpoxyModelOnVisibilityStateChangedListener) {
        onMutation();
        this.onVisibilityStateChangedListener_EpoxyGeneratedModel = itemTemplateStyle1EpoxyModelOnVisibilityStateChangedListener;
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel reset() {
        this.onBindListener_EpoxyGeneratedModel = null;
        this.onUnbindListener_EpoxyGeneratedModel = null;
        this.onVisibilityStateChangedListener_EpoxyGeneratedModel = null;
        this.onVisibilityChangedListener_EpoxyGeneratedModel = null;
        this.context = null;
        this.listTemplate = null;
        super.setStyleBuilder(null);
        super.reset();
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel hide() {
        show(false);
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel show() {
        show(true);
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        return withSpanSizeOverride(spanSizeOverrideCallback);
    }

    public Function0<Unit> getStyleBuilder() {
        return styleBuilder;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel styleBuilder(Function0<Unit> styleBuilder) {
        onMutation();
        super.setStyleBuilder(styleBuilder);
        return this;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public ItemTemplateStyle1EpoxyModel context(Context context) {
        onMutation();
        this.context = context;
        return this;
    }

    @Override
    public ItemTemplateStyle1Holder createNewHolder(ViewParent parent) {
        return new ItemTemplateStyle1Holder(0);
    }

    @Override
    public void handlePostBind(ItemTemplateStyle1Holder holder, int position) {
        if (this.onBindListener_EpoxyGeneratedModel != null) {
            this.onBindListener_EpoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holderSource, ItemTemplateStyle1Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ItemTemplateStyle1Holder holder) {
        if (this.onVisibilityChangedListener_EpoxyGeneratedModel != null) {
            this.onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ItemTemplateStyle1Holder holder) {
        if (this.onVisibilityStateChangedListener_EpoxyGeneratedModel != null) {
            this.onVisibilityStateChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
    }

    @Override
    public void unbind(ItemTemplateStyle1Holder holder) {
        if (this.onUnbindListener_EpoxyGeneratedModel != null) {
            this.onUnbindListener_EpoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemTemplateStyle1EpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ItemTemplateStyle1EpoxyModel that = (ItemTemplateStyle1EpoxyModel) o;
        // Listeners are compared by presence only.
        if ((this.onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onUnbindListener_EpoxyGeneratedModel == null) != (that.onUnbindListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        // context is compared with its own equals; a null context matches only another null
        // context.
        if (context != null ? !context.equals(that.context) : that.context != null) {
            return false;
        }
        if (getItemData() != null ? !getItemData().equals(that.getItemData()) : that.getItemData() != null) {
            return false;
        }
        // itemData above uses the same null-aware comparison, while the callback, like the
        // listeners, counts only by whether it is set.
        return (getCallback() == null) == (that.getCallback() == null);
    }

    @Override
    public int hashCode() {
        // Each part is folded in as result*31+part, with silent int overflow. For example, with
        // only the bind listener set and every other part 0, the result is h*31^7 + 31^6 (31^6 =
        // 887,503,681), wrapped to int, where h is super.hashCode().
        int result = super.hashCode();
        result = result * 31 + (this.onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
        result = result * 31 + (this.onUnbindListener_EpoxyGeneratedModel != null ? 1 : 0);
        result = result * 31 + (this.onVisibilityStateChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
        result = result * 31 + (this.onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
        result = result * 31 + (context != null ? context.hashCode() : 0);
        result = result * 31 + (getItemData() != null ? getItemData().hashCode() : 0);
        result = result * 31 + (getCallback() == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Lists only context and itemData, then appends EpoxyModel's own description.
        return "ItemTemplateStyle1EpoxyModel_{context=" + context + ", itemData=" + getItemData() + "}" + super.toString();
    }

    public ItemTemplateStyle1EpoxyModel(int i) {
    }
}
