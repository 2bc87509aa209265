/*
 * Epoxy data binding model that carries five values (an int, a nullable Boolean, a nullable Long
 * and two click listeners) into a layout's binding variables, along with optional bind, unbind and
 * visibility listeners. A controller adds it through addTo, which records its state for debug
 * validation. handlePreBind and handlePostBind then check that nothing changed between adding and
 * binding. The first bind writes every variable; given a previously bound model of the same class,
 * only the differing values are written. Every setter calls onMutation before assigning, and
 * equals and hashCode look at listeners only by presence.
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

import app.models.TextModelBuilder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * Epoxy data binding model for the gallery template item layout.
 */
public class ItemGalleryTemplateModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, TextModelBuilder {
  /**
   * Called from handlePostBind once the view has been bound; equals and hashCode look only at
   * whether it is set.
   */
  public OnModelBoundListener<ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  /**
   * Called from unbind after the base class has finished unbinding.
   */
  public OnModelUnboundListener<ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener;

  /**
   * Forwarded from onVisibilityStateChanged when set; a null value makes that callback a no-op.
   */
  public OnModelVisibilityStateChangedListener<ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  public OnModelVisibilityChangedListener<ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener;

  /**
   * Bound to variable id 6; starts at 0 and reset returns it to 0.
   */
  public int src;

  /**
   * Compared with equals, so null and FALSE count as different values, and a change between them
   * triggers a rebind.
   */
  public Boolean selected;

  /**
   * Written directly by setOnClickListener or as a wrapped model listener by setOnViewRecycled;
   * both write this field, so the later call wins.
   */
  public View.OnClickListener onClick;

  /**
   * Compared by value with equals, so two separate Long objects holding the same number do not
   * cause a rebind.
   */
  public Long timeStep;

  /**
   * Written by setOnLongClickListener and setOnTouchListener; as with onClick, the later call
   * replaces the earlier value.
   */
  public View.OnClickListener onClickEdit;

  public ItemGalleryTemplateModel() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base call registers the model with the controller first; addWithDebugValidation then
    // records the state that handlePreBind and handlePostBind compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no variable with this id. That result
    // becomes an exception, so a model/layout mismatch fails on the first full bind instead of
    // leaving a view unset. These ids must match the ones used in the diffing overload below.
    if (!binding.setVariable(6, src)) {
      throw new IllegalStateException("The attribute src was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(3, selected)) {
      throw new IllegalStateException("The attribute selected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(1, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(7, timeStep)) {
      throw new IllegalStateException("The attribute timeStep was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(2, onClickEdit)) {
      throw new IllegalStateException("The attribute onClickEdit was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A null previous model also fails instanceof, so a first bind, or a bind after another model
    // type, writes all five variables.
    if (!(previousModel instanceof ItemGalleryTemplateModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemGalleryTemplateModel that = (ItemGalleryTemplateModel) previousModel;
    // Only values that differ from the previously bound model are pushed. For example, if only
    // selected goes from TRUE to FALSE, just variable 3 is set and the view keeps the rest.
    if (src != that.src) {
      binding.setVariable(6, src);
    }
    // Null-safe comparison: null against null skips the write, while null against TRUE, or the
    // reverse, rebinds.
    if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
      binding.setVariable(3, selected);
    }
    // Click listeners are only rebound when their presence changes
    if ((onClick == null) != (that.onClick == null)) {
      binding.setVariable(1, onClick);
    }
    if (timeStep != null ? !timeStep.equals(that.timeStep) : that.timeStep != null) {
      binding.setVariable(7, timeStep);
    }
    if ((onClickEdit == null) != (that.onClickEdit == null)) {
      binding.setVariable(2, onClickEdit);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener runs only after the base class has finished with the holder.
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs before the validation check, so if it changes this model the check reports
    // a change during the bind call.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Runs before any variables are written, catching setter calls made after the model was added
    // to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used when layout(...) has not set a different resource.
    return AppResources.Layout2.item_gallery_template;
  }

  @Override
  public ItemGalleryTemplateModel hide() {
    ((EpoxyModel) this).show(false);
    return this;
  }

  @Override
  public ItemGalleryTemplateModel id(long id) {
    // Each id overload defers to the base class and returns this typed as
    // ItemGalleryTemplateModel, so chained calls keep the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public ItemGalleryTemplateModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemGalleryTemplateModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemGalleryTemplateModel id(@Nullable CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public ItemGalleryTemplateModel setIdKeys(@Nullable CharSequence key1,
      @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ItemGalleryTemplateModel setIdNumbers(@Nullable Number... hashes) {
    super.id(hashes);
    return this;
  }

  @Override
  public ItemGalleryTemplateModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemGalleryTemplateModel setOnBind(
      OnModelBoundListener<ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> onBind) {
    // onMutation comes before the assignment, so a model that is already added is flagged before
    // its state changes.
    onMutation();
    this.onBindListener = onBind;
    return this;
  }

  public View.OnClickListener getOnClick() {
    return onClick;
  }

  @Override
  public TextModelBuilder setIdLongs(long id1, long id2) {
    // TextModelBuilder aliases such as this one forward to the matching id or layout method and
    // return the same instance.
    return id(id1, id2);
  }

  @Override
  public ItemGalleryTemplateModel setOnClickListener(View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public ItemGalleryTemplateModel setOnViewRecycled(
      OnModelClickListener<ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> onViewRecycled) {
    onMutation();
    // Passing null clears onClick; otherwise the model listener is wrapped so it can be stored as
    // a plain View.OnClickListener.
    if (onViewRecycled == null) {
      this.onClick = null;
    } else {
      this.onClick = new WrappedEpoxyModelClickListener<>(onViewRecycled);
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Base-class state is compared before any field here. Listener fields are compared only as
    // null or non-null, and value fields by == or equals.
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemGalleryTemplateModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemGalleryTemplateModel that = (ItemGalleryTemplateModel) o;
    // Because listeners count only by presence, swapping one lambda for another keeps two models
    // equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (src != that.src) {
      return false;
    }
    if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    if (timeStep != null ? !timeStep.equals(that.timeStep) : that.timeStep != null) {
      return false;
    }
    if ((onClickEdit == null) != (that.onClickEdit == null)) {
      return false;
    }
    return true;
  }

  /**
   * Array forms of the id methods route through setIdKeys and setIdNumbers, so the result is still
   * this model.
   */
  @Override
  public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
    return setIdKeys(key, otherKeys);
  }

  public View.OnClickListener getOnClickEdit() {
    return onClickEdit;
  }

  @Override
  public TextModelBuilder setIdKeyLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public EpoxyModel id(@Nullable Number[] value) {
    return setIdNumbers(value);
  }

  @Override
  public ItemGalleryTemplateModel setOnLongClickListener(
      View.OnClickListener onClickEdit) {
    onMutation();
    this.onClickEdit = onClickEdit;
    return this;
  }

  @Override
  public TextModelBuilder setIdLong(long id) {
    return id(id);
  }

  @Override
  public ItemGalleryTemplateModel setOnTouchListener(
      OnModelClickListener<ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> onTouchListener) {
    onMutation();
    // Same wrap-or-clear pattern as setOnViewRecycled, but it targets onClickEdit.
    if (onTouchListener == null) {
      this.onClickEdit = null;
    } else {
      this.onClickEdit = new WrappedEpoxyModelClickListener<>(onTouchListener);
    }
    return this;
  }

  @Override
  public int hashCode() {
    // Must stay consistent with equals, so each listener adds 1 or 0 rather than its own hash. For
    // example, with base hash h, all listeners null and src 5, the running value is 31^4·h after
    // the listener steps and 31^5·h + 5 after src, before the remaining fields.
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
  public ItemGalleryTemplateModel setOnUnbind(
      OnModelUnboundListener<ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> onUnbind) {
    onMutation();
    this.onUnbindListener = onUnbind;
    return this;
  }

  @Override
  public ItemGalleryTemplateModel setOnVisibilityChanged(
      OnModelVisibilityChangedListener<ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  @Override
  public TextModelBuilder setIdString(@Nullable CharSequence id) {
    return id(id);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public TextModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public ItemGalleryTemplateModel setOnVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemGalleryTemplateModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
  }

  @Override
  public ItemGalleryTemplateModel reset() {
    // Every field goes back to its default before super.reset clears the base-class state.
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
  public ItemGalleryTemplateModel setSelected(Boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  public Boolean getSelected() {
    return selected;
  }

  @Override
  public ItemGalleryTemplateModel show() {
    ((EpoxyModel) this).show(true);
    return this;
  }

  @Override
  public ItemGalleryTemplateModel show(boolean shouldShow) {
    super.show(shouldShow);
    return this;
  }

  @Override
  public ItemGalleryTemplateModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public int getSrc() {
    return src;
  }

  @Override
  public String toString() {
    // Listeners are printed through their own toString, so the output shows which instance is
    // attached.
    return "ItemGalleryTemplateBindingModel_{src=" + src
        + ", selected=" + selected
        + ", onClick=" + onClick
        + ", timeStep=" + timeStep
        + ", onClickEdit=" + onClickEdit
        + "}"
        + super.toString();
  }

  @Override
  public ItemGalleryTemplateModel setSrc(int src) {
    onMutation();
    this.src = src;
    return this;
  }

  public Long getTimeStep() {
    return timeStep;
  }

  @Override
  public ItemGalleryTemplateModel setTimeStep(Long timeStep) {
    onMutation();
    this.timeStep = timeStep;
    return this;
  }

  /**
   * The names GalleryTemplateController and TextModelBuilder use: setSpanCountValue sets src (the
   * thumbnail drawable), setEnabled sets selected, setStableId sets timeStep (the click debounce).
   */
  @Override
  public ItemGalleryTemplateModel setSpanCountValue(int src) {
    return setSrc(src);
  }

  @Override
  public ItemGalleryTemplateModel setEnabled(Boolean selected) {
    return setSelected(selected);
  }

  @Override
  public ItemGalleryTemplateModel setStableId(Long timeStep) {
    return setTimeStep(timeStep);
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return setSpanSizeOverride(callback);
  }

  /**
   * The int argument is ignored; this constructor does the same as the no-arg one.
   */
  public ItemGalleryTemplateModel(int unused) {
    super();
  }
}
