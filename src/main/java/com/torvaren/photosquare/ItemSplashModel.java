/*
 * Epoxy data binding model that carries a single nullable String into one layout binding variable,
 * plus optional bind, unbind and visibility listeners. addTo registers the model and records its
 * state for debug validation. handlePreBind and handlePostBind check that state, so changes made
 * after adding are reported. The first bind sets the variable; with a previous model of the same
 * class, it is set again only when the string differs. setTitle and the listener setters call
 * onMutation before assigning, and equals and hashCode look at listeners only by presence.
 */
package com.torvaren.photosquare;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.models.EffectModelBuilder;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * Epoxy data binding model for the splash item layout.
 */
public class ItemSplashModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, EffectModelBuilder {
  /**
   * Called from handlePostBind before the state check; equals and hashCode look only at whether it
   * is set.
   */
  public OnModelBoundListener<ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> onBindListener;

  /**
   * Called from unbind after the base class has run.
   */
  public OnModelUnboundListener<ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> onUnbindListener;

  public OnModelVisibilityStateChangedListener<ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;

  /**
   * Forwarded from onVisibilityChanged with the visible percentages and pixel sizes; a null value
   * makes that callback a no-op.
   */
  public OnModelVisibilityChangedListener<ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener;

  /**
   * Written only by setTitle and cleared by reset; bound to variable id 6 in both binding
   * overloads.
   */
  public String src;

  public ItemSplashModel() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registration comes first; addWithDebugValidation then records state for the pre-bind and
    // post-bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout has no variable with id 6; the exception surfaces that on
    // the first full bind.
    if (!binding.setVariable(6, src)) {
      throw new IllegalStateException("The attribute src was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A null previous model, or one of a different type, falls back to the full bind.
    if (!(previousModel instanceof ItemSplashModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemSplashModel that = (ItemSplashModel) previousModel;
    // Compared with equals: "a" replacing "a" skips the write, null replacing "a" writes null, and
    // null against null skips.
    if (src != null ? !src.equals(that.src) : that.src != null) {
      binding.setVariable(6, src);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The listener runs first and the check second, so a listener that edits the model fails the
    // validation.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Catches any setter call made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // Used when layout(...) has not chosen another resource.
    return AppResources.Layout2.item_splash;
  }

  @Override
  public ItemSplashModel hide() {
    ((EpoxyModel) this).show(false);
    return this;
  }

  @Override
  public ItemSplashModel id(long id) {
    // The id overloads return this typed as ItemSplashModel, so chaining keeps the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public ItemSplashModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemSplashModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemSplashModel id(@Nullable CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public ItemSplashModel setIdKeys(@Nullable CharSequence key1,
      @Nullable CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ItemSplashModel setIdNumbers(@Nullable Number... hashes) {
    super.id(hashes);
    return this;
  }

  @Override
  public ItemSplashModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemSplashModel setOnBind(
      OnModelBoundListener<ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> onBind) {
    // Calling onMutation before the assignment lets the base class flag edits to a model that is
    // already added.
    onMutation();
    this.onBindListener = onBind;
    return this;
  }

  @Override
  public ItemSplashModel setOnUnbind(
      OnModelUnboundListener<ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> onUnbind) {
    onMutation();
    this.onUnbindListener = onUnbind;
    return this;
  }

  @Override
  public EffectModelBuilder setIdLongs(long id1, long id2) {
    // EffectModelBuilder aliases forward to the id and layout methods and return this same
    // instance.
    return id(id1, id2);
  }

  @Override
  public ItemSplashModel setOnVisibilityChanged(
      OnModelVisibilityChangedListener<ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemSplashModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemSplashModel that = (ItemSplashModel) o;
    // Listeners count only by presence, so two models that differ only in listener instance are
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
    // src is the only value field compared.
    if (src != null ? !src.equals(that.src) : that.src != null) {
      return false;
    }
    return true;
  }

  @Override
  public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
    return setIdKeys(key, otherKeys);
  }

  @Override
  public ItemSplashModel setOnVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemSplashModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  @Override
  public EffectModelBuilder setIdKeyLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public EpoxyModel id(@Nullable Number[] value) {
    return setIdNumbers(value);
  }

  @Override
  public EffectModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
  }

  @Override
  public EffectModelBuilder setIdLong(long id) {
    return id(id);
  }

  @Override
  public ItemSplashModel reset() {
    // Clears all four listeners and src before the base reset runs.
    onBindListener = null;
    onUnbindListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    src = null;
    super.reset();
    return this;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, so each listener adds 1 or 0. With all fields null, src adds 0 as well, and
    // the result is 31^5 times super.hashCode().
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (src != null ? src.hashCode() : 0);
    return result;
  }

  @Override
  public ItemSplashModel show() {
    ((EpoxyModel) this).show(true);
    return this;
  }

  @Override
  public ItemSplashModel show(boolean shouldShow) {
    super.show(shouldShow);
    return this;
  }

  @Override
  public ItemSplashModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ItemSplashModel setTitle(String src) {
    onMutation();
    this.src = src;
    return this;
  }

  public String getSrc() {
    return src;
  }

  @Override
  public EffectModelBuilder setIdString(@Nullable CharSequence id) {
    return id(id);
  }

  @Override
  public String toString() {
    // Only src is printed here; the base-class fields follow from super.toString().
    return "ItemSplashBindingModel_{src=" + src
        + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    return setSpanSizeOverride(callback);
  }

  /**
   * The int argument is ignored; this constructor does the same as the no-arg one.
   */
  public ItemSplashModel(int unused) {
    super();
  }
}
