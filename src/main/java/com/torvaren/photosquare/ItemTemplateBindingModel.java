/*
 * Epoxy data-binding model for one row of the item_template layout. It carries five bindable
 * values (src, selected, onClick, timeStep, onClickEdit) plus optional lifecycle and visibility
 * listeners. Callers fill it through the chained OverlayModelBuilder setters, and each setter
 * calls onMutation before storing so Epoxy can flag changes made after the model was added. addTo
 * records the model's hash, and handlePreBind and handlePostBind compare against it around
 * binding. Binding pushes values into the ViewDataBinding, either all at once or, when a previous
 * model of this class is given, only those that differ.
 */
package com.torvaren.photosquare;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import app.models.OverlayModelBuilder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public class ItemTemplateBindingModel
        extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>,
        OverlayModelBuilder {
    /**
     * The four listeners are optional and may be null. equals and hashCode look only at whether
     * each one is null, so replacing one non-null listener with another is not seen as a model
     * change.
     */
    public OnModelBoundListener<ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

    public OnModelUnboundListener<ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener;

    public OnModelVisibilityStateChangedListener<ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

    public OnModelVisibilityChangedListener<ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener;

    /**
     * Pushed to the layout's src variable and set through setSpanCountValue. It defaults to 0
     * after reset.
     */
    public int src;

    /**
     * Set through setEnabled. Null is allowed, and equals and diff binding compare the value with
     * Boolean.equals.
     */
    public Boolean selected;

    /**
     * Set by setOnClickListener, or by setOnViewRecycled, which wraps a model click listener.
     */
    public View.OnClickListener onClick;

    /**
     * Set through setStableId. Null is allowed, and the value is compared with Long.equals.
     */
    public Long timeStep;

    /**
     * Set by setOnLongClickListener, or by setOnTouchListener, which wraps a model click listener.
     */
    public View.OnClickListener onClickEdit;

    public ItemTemplateBindingModel() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base class adds the model first. The validation step then records the current state,
        // which handlePreBind and handlePostBind later check against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Full bind used when there is no comparable previous model. setVariable returns false when
     * the layout declares no variable with that id, and each such case becomes an
     * IllegalStateException. A layout that is missing any of the five variables therefore fails on
     * its first bind instead of silently showing stale data.
     */
    @Override
    public void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.src, src)) {
            throw new IllegalStateException(
                    "The attribute src was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.selected, selected)) {
            throw new IllegalStateException(
                    "The attribute selected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.onClick, onClick)) {
            throw new IllegalStateException(
                    "The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.timeStep, timeStep)) {
            throw new IllegalStateException(
                    "The attribute timeStep was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.onClickEdit, onClickEdit)) {
            throw new IllegalStateException(
                    "The attribute onClickEdit was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel epoxyModel) {
        // A previous model of another class gives nothing to diff against, so every variable is
        // rebound.
        if (!(epoxyModel instanceof ItemTemplateBindingModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        ItemTemplateBindingModel that = (ItemTemplateBindingModel) epoxyModel;
        // Each value is rebound only when it differs from the previous model's, so a recycled view
        // keeps bindings that did not change.
        if (this.src != that.src) {
            viewDataBinding.setVariable(BR.src, this.src);
        }
        if ((this.selected == null)
                ? that.selected != null
                : !this.selected.equals(that.selected)) {
            viewDataBinding.setVariable(BR.selected, this.selected);
        }
        // Listeners are rebound only when they change between null and non-null, which matches how
        // equals treats them.
        if ((this.onClick == null) != (that.onClick == null)) {
            viewDataBinding.setVariable(BR.onClick, this.onClick);
        }
        if ((this.timeStep == null)
                ? that.timeStep != null
                : !this.timeStep.equals(that.timeStep)) {
            viewDataBinding.setVariable(BR.timeStep, this.timeStep);
        }
        if ((this.onClickEdit == null) != (that.onClickEdit == null)) {
            viewDataBinding.setVariable(BR.onClickEdit, this.onClickEdit);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs before the listener is notified, so the listener sees a holder that
        // has already been unbound.
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The bind listener runs before the state check. If the listener changes this model, the
        // check fails with the bind-call message.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelToBind,
                              DataBindingEpoxyModel.DataBindingHolder holder,
                              int position) {
        // Runs before binding and fails if any setter changed the model after addTo recorded its
        // state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        // Used when no layout has been set through layout or setLayoutRes.
        return R.layout.item_template;
    }

    @Override

    public OverlayModelBuilder setIdLong(long j) {
        // The OverlayModelBuilder setId and setLayout methods each forward to the matching id or
        // layout overload. Each returns this, typed as the builder interface, so calls can be
        // chained.
        return id(j);

    }

    @Override

    public ItemTemplateBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override

    public OverlayModelBuilder setIdLongs(long j, long j1) {
        return id(j, j1);

    }

    @Override

    public ItemTemplateBindingModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override

    public OverlayModelBuilder setIdString(@Nullable CharSequence charSequence) {
        return id(charSequence);

    }

    @Override

    public ItemTemplateBindingModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override

    public OverlayModelBuilder setIdKeyLong(@Nullable CharSequence charSequence, long j) {
        return id(charSequence, j);

    }

    @Override

    public ItemTemplateBindingModel id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override

    public EpoxyModel id(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequences) {
        // The array form routes through setIdKeys, which passes the keys to the base id method as
        // varargs.
        return setIdKeys(charSequence, charSequences);

    }

    @Override

    public ItemTemplateBindingModel setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... others) {
        super.id(key, others);
        return this;
    }

    @Override

    public EpoxyModel id(@Nullable Number[] ids) {
        // Routes through setIdNumbers in the same way for numeric id parts.
        return setIdNumbers(ids);

    }

    @Override

    public ItemTemplateBindingModel setIdNumbers(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override

    public OverlayModelBuilder setLayoutRes(@LayoutRes int i) {
        return layout(i);

    }

    @Override

    public ItemTemplateBindingModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ItemTemplateBindingModel setOnClickListener(View.OnClickListener onClick) {
        // onMutation must run before the field is written so Epoxy can detect changes to a model
        // that is already added. The setters below follow the same order.
        onMutation();
        this.onClick = onClick;
        return this;
    }

    public View.OnClickListener getOnClick() {
        return onClick;
    }


    @Override
    public ItemTemplateBindingModel setOnLongClickListener(View.OnClickListener onClickEdit) {
        onMutation();
        this.onClickEdit = onClickEdit;
        return this;
    }

    public View.OnClickListener getOnClickEdit() {
        return onClickEdit;
    }


    @Override
    public ItemTemplateBindingModel setStableId(Long timeStep) {
        onMutation();
        this.timeStep = timeStep;
        return this;
    }

    public Long getTimeStep() {
        return timeStep;
    }


    @Override
    public ItemTemplateBindingModel setEnabled(Boolean selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    public Boolean getSelected() {
        return selected;
    }


    @Override
    public ItemTemplateBindingModel setSpanCountValue(int src) {
        onMutation();
        this.src = src;
        return this;
    }

    public int getSrc() {
        return src;
    }


    @Override
    public ItemTemplateBindingModel setOnBind(
            OnModelBoundListener<ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }


    @Override
    public ItemTemplateBindingModel setOnVisibilityChanged(
            OnModelVisibilityChangedListener<ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }


    @Override
    public ItemTemplateBindingModel setOnUnbind(
            OnModelUnboundListener<ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }


    @Override
    public ItemTemplateBindingModel setOnVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    DataBindingEpoxyModel.DataBindingHolder object) {
        // Forwards the visibility measurements unchanged when a listener is set, and otherwise
        // does nothing.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener
                    .onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight,
                            visibleWidth);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         DataBindingEpoxyModel.DataBindingHolder object) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener
                    .onVisibilityStateChanged(this, object, visibilityState);
        }
    }

    @Override
    public ItemTemplateBindingModel reset() {
        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        src = 0;
        selected = null;
        onClick = null;
        timeStep = null;
        onClickEdit = null;
        super.reset();
        return this;
    }

    @Override
    public ItemTemplateBindingModel setOnTouchListener(OnModelClickListener<ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onTouchListener) {
        onMutation();
        // A null listener clears onClickEdit. Otherwise the model-aware listener is wrapped into a
        // plain View.OnClickListener and stored there.
        if (onTouchListener == null) {
            onClickEdit = null;
        } else {
            onClickEdit = new WrappedEpoxyModelClickListener<>(onTouchListener);
        }
        return this;
    }

    @Override
    public ItemTemplateBindingModel hide() {
        // hide and show() both go through show(boolean), so the base class holds the only
        // visibility flag.
        show(false);
        return this;
    }

    @Override
    public ItemTemplateBindingModel show() {
        show(true);
        return this;
    }

    @Override
    public ItemTemplateBindingModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public ItemTemplateBindingModel setOnViewRecycled(OnModelClickListener<ItemTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onViewRecycledListenerWrapper) {
        onMutation();
        // Same wrapping as setOnTouchListener, but the result is stored in onClick.
        if (onViewRecycledListenerWrapper == null) {
            onClick = null;
        } else {
            onClick = new WrappedEpoxyModelClickListener<>(onViewRecycledListenerWrapper);
        }
        return this;
    }


    @Override

    public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {

        // Forwards to setSpanSizeOverride so both entry points set the callback through the base
        // class.
        return setSpanSizeOverride(spanSizeOverride);

    }


    @Override

    public ItemTemplateBindingModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {

        super.spanSizeOverride(spanSizeOverride);

        return this;

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemTemplateBindingModel)) {
            return false;
        }
        // Base-class state is compared first. After that, fields are compared in declaration order
        // and the first difference returns false.
        if (!super.equals(o)) {
            return false;
        }
        ItemTemplateBindingModel that = (ItemTemplateBindingModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null)
                != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (src != that.src) {
            return false;
        }
        // A null Boolean equals only another null. For example, null compared with false counts as
        // different.
        if ((selected == null) ? that.selected != null : !selected.equals(that.selected)) {
            return false;
        }
        if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        if ((timeStep == null) ? that.timeStep != null : !timeStep.equals(that.timeStep)) {
            return false;
        }
        return (onClickEdit == null) == (that.onClickEdit == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0 for present or absent, and selected and
        // timeStep use their own hashes. Models that are equal therefore hash alike, and the
        // stored hash catches changes made after add.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + src;
        result = 31 * result + (selected != null ? selected.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        result = 31 * result + (timeStep != null ? timeStep.hashCode() : 0);
        result = 31 * result + (onClickEdit != null ? 1 : 0);
        return result;
    }


    @Override
    public String toString() {
        // Prints the five bindable values followed by the base-class text. The listeners are left
        // out.
        return "ItemTemplateBindingModel_{"
                + "src=" + src
                + ", selected=" + selected
                + ", onClick=" + onClick
                + ", timeStep=" + timeStep
                + ", onClickEdit=" + onClickEdit
                + "}"
                + super.toString();
    }

    public ItemTemplateBindingModel(int i) {
        super();
    }

}
