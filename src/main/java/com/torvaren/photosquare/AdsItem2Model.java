/*
 * Epoxy list model for the second ad item layout, which DataBinderMapperImpl maps to
 * FrameDataBinding. It sets no data-binding variables; its only state is four optional listeners
 * that the bind, unbind and visibility callbacks forward to. Each listener setter calls onMutation
 * first, and equals and hashCode count whether each listener is set, so Epoxy's debug validation,
 * armed in addTo and checked around binding, notices a listener changed after the model joined a
 * controller. The setters return this type so calls chain, and the StickerModelBuilder methods
 * forward to them.
 */
package com.torvaren.photosquare;

import androidx.databinding.ViewDataBinding;

import app.models.StickerModelBuilder;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public class AdsItem2Model extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, StickerModelBuilder {

  /**
   * Each listener is null until set and is cleared again by reset.
   */
  public OnModelBoundListener<AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> onBoundListener;
  public OnModelUnboundListener<AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> onDetachListener;
  public OnModelVisibilityStateChangedListener<AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChangedListener;

  public AdsItem2Model() {
    super();
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Records the model's state with the controller so the validate calls around binding can
    // detect later edits.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no variables to set, both branches leave the binding untouched: a reused AdsItem2Model
    // skips the setter, and any other previous model runs the full setter, which sets nothing.
    if(previousModel instanceof AdsItem2Model) {
        AdsItem2Model that = (AdsItem2Model)previousModel;
    } else {
      setDataBindingVariables(binding);
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (onDetachListener != null) {
      onDetachListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }

    // Runs after the bound listener, so a listener that edits the model during binding is reported
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder snapshot,
      DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Catches edits made after addTo but before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  public int getDefaultLayout() {
    // DataBinderMapperImpl maps this id to the tag "layout/epoxy_ads_item_2_0" and builds a
    // FrameDataBinding for it.
    return AppResources.Layout2.EPOXY_ADS_ITEM_2;
  }

  @Override
  public AdsItem2Model hide() {
    show(false);
    return this;
  }

  @Override
  public AdsItem2Model show() {
    show(true);
    return this;
  }

  @Override
  public AdsItem2Model id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AdsItem2Model id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AdsItem2Model id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AdsItem2Model id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AdsItem2Model setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... keys) {
    // This calls super.id rather than this.id, so id and setIdKeys do not recurse into each other.
    // setIdNumbers follows the same pattern.
    super.id(key, keys);
    return this;
  }

  @Override
  public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] keys) {
    // Both array-taking id overrides route through the named setters, which hold the super call.
    return setIdKeys(key, keys);
  }

  @Override
  public AdsItem2Model setIdNumbers(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel id(@Nullable Number[] ids) {
    return setIdNumbers(ids);
  }

  @Override
  public AdsItem2Model layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AdsItem2Model setOnBind(OnModelBoundListener<AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> onBind) {
    // Called before the field changes so Epoxy can reject the edit once the model has been added
    // to a controller.
    onMutation();
    this.onBoundListener = onBind;
    return this;
  }

  /**
   * Epoxy's name for setOnBind; the template list (ModelBuilder) loads its ad here.
   */
  public AdsItem2Model onBind(OnModelBoundListener<AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> onBind) {
    return setOnBind(onBind);
  }

  @Override
  public AdsItem2Model setOnUnbind(OnModelUnboundListener<AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> onUnbind) {
    onMutation();
    this.onDetachListener = onUnbind;
    return this;
  }

  @Override
  public AdsItem2Model setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  @Override
  public AdsItem2Model setOnVisibilityChanged(OnModelVisibilityChangedListener<AdsItem2Model, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  @Override
  public AdsItem2Model show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AdsItem2Model setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The event is dropped when no listener is set.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
  }

  @Override
  public StickerModelBuilder setIdString(@Nullable CharSequence id) {
    // The StickerModelBuilder setters return the same instance as the Epoxy methods they call, so
    // either interface configures one model.
    return id(id);
  }

  @Override
  public StickerModelBuilder setIdLongs(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public StickerModelBuilder setIdLong(long id) {
    return id(id);
  }

  @Override
  public StickerModelBuilder setIdKeyLong(@Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public StickerModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public String toString() {
    // The braces are empty because the model declares no attributes of its own; the base
    // description follows.
    return "AdsItem2BindingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) return true;
    if(!(o instanceof AdsItem2Model)) return false;
    if(!super.equals(o)) return false;
    AdsItem2Model that = (AdsItem2Model)o;
    // Only the presence of each listener is compared, so two models holding different bind
    // listeners are equal and diffing does not rebind for a new listener alone.
    if((onBoundListener == null) != (that.onBoundListener == null)) {
        return false;
    }
    if((onDetachListener == null) != (that.onDetachListener == null)) {
        return false;
    }
    if((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
        return false;
    }
    if((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each listener adds 0 or 1 in its own position. With base hash h and only onBoundListener
    // set, the result is 31⁴·h + 31³.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onDetachListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public AdsItem2Model reset() {
    // All listeners are cleared before super.reset runs.
    onBoundListener = null;
    onDetachListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    super.reset();
    return this;
  }

  /**
   * The argument is not read; this builds the same model as the no-argument constructor.
   */
  public AdsItem2Model(int i) {
    super();
  }
}
