/*
 * Describes one Epoxy list item backed by the data-binding layout ads_item, which gets no data
 * variables from this model. Its own state is four optional callbacks: bind, unbind, visibility
 * and visibility state. The rest lives in the Epoxy base, such as id, layout, shown flag and
 * span-size callback. Setters call onMutation before writing, addTo records the model's state, and
 * handlePreBind and handlePostBind check that state has not changed. equals and hashCode drive
 * that check and Epoxy's diffing, and they look only at whether each callback is set. The setters
 * return this, so calls can be chained.
 */
package com.torvaren.photosquare;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;

import androidx.annotation.Nullable;
import app.models.FrameModelBuilder;

/**
 * The FrameModelBuilder methods, such as setIdLong, setIdLongs, setIdKeyLong, setIdString and
 * setLayoutRes, each forward to the matching id or layout overload. Either naming therefore sets
 * the same Epoxy state.
 */
public class AdsItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FrameModelBuilder {

  /**
   * Called from handlePostBind after each bind. It is assigned by setOnBind.
   */
  public OnModelBoundListener<AdsItemBindingModel, DataBindingHolder> onBindListener_EpoxyGeneratedModel;

  /**
   * Called from unbind after the base unbind has run. It is assigned by setOnUnbind.
   */
  public OnModelUnboundListener<AdsItemBindingModel, DataBindingHolder> onUnbindListener_EpoxyGeneratedModel;

  /**
   * Called from onVisibilityStateChanged. It is assigned by setOnVisibilityStateChanged.
   */
  public OnModelVisibilityStateChangedListener<AdsItemBindingModel, DataBindingHolder> onVisibilityStateChangedListener_EpoxyGeneratedModel;

  /**
   * Called from onVisibilityChanged. It is assigned by setOnVisibilityChanged.
   */
  public OnModelVisibilityChangedListener<AdsItemBindingModel, DataBindingHolder> onVisibilityChangedListener_EpoxyGeneratedModel;

  public AdsItemBindingModel() {
    super();
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Runs after the base addTo has taken the model. It records the state that
    // validateStateHasNotChangedSinceAdded later compares against in handlePreBind and
    // handlePostBind.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // Epoxy passes the previously bound model so that only changed variables need pushing. Another
    // model type falls back to the full path. This layout gets no variables, so both paths leave
    // the binding as it is.
    if (!(previousModel instanceof AdsItemBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    AdsItemBindingModel that = (AdsItemBindingModel) previousModel;
  }

  @Override
  public void unbind(DataBindingHolder dataBindingHolder) {
    super.unbind(dataBindingHolder);
    if (onUnbindListener_EpoxyGeneratedModel != null) {
      onUnbindListener_EpoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }

  }

  @Override
  public void handlePostBind(DataBindingHolder dataBindingHolder, int position) {
    // The listener runs before the check on the next line. A listener that changes this model
    // during the callback therefore makes that check fail.
    if (onBindListener_EpoxyGeneratedModel != null) {
      onBindListener_EpoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder data, int position) {
    // Compares against the state recorded in addTo before anything is bound. A setter call made
    // after the model was added shows up here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @androidx.annotation.LayoutRes
  public int getDefaultLayout() {
    // Used when no layout was set through layout or setLayoutRes.
    return R.layout.ads_item;
  }

  /**
   * hide and show() are the two fixed forms of show: hide passes false and show() passes true.
   */
  @Override
  public AdsItemBindingModel hide() {
    show(false);
    return this;
  }

  @Override
  public AdsItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AdsItemBindingModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AdsItemBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AdsItemBindingModel id(@Nullable CharSequence key, long value) {
    super.id(key, value);
    return this;
  }

  @Override
  public AdsItemBindingModel setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    // Calls super.id rather than this.id. id(CharSequence, CharSequence[]) below forwards to this
    // method, so routing back through this would recurse without end.
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AdsItemBindingModel setIdNumbers(@Nullable Number... otherIds) {
    // For the same reason as setIdKeys: id(Number[]) forwards here, so this must call the base
    // overload directly.
    super.id(otherIds);
    return this;
  }

  @Override
  public AdsItemBindingModel layout(@androidx.annotation.LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AdsItemBindingModel setOnBind(OnModelBoundListener<AdsItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBind) {
    // Every setter in this class calls onMutation() before it assigns a field. Keep that order
    // when adding setters.
    onMutation();
    this.onBindListener_EpoxyGeneratedModel = onBind;
    return this;
  }

  @Override
  public AdsItemBindingModel setOnUnbind(OnModelUnboundListener<AdsItemBindingModel, DataBindingHolder> onUnbind) {
    onMutation();
    this.onUnbindListener_EpoxyGeneratedModel = onUnbind;
    return this;
  }

  @Override
  public FrameModelBuilder setIdLongs(long id1, long id2) {
    // Returns this same object, typed as FrameModelBuilder. Every setId* form ends in one of the
    // id overloads above.
    return this.id(id1, id2);
  }

  @Override
  public AdsItemBindingModel setOnVisibilityChanged(OnModelVisibilityChangedListener<AdsItemBindingModel, DataBindingHolder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_EpoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleWidth, float percentVisibleHeight, int totalHeightOfViewInPx, int totalWidthOfViewInPx, DataBindingEpoxyModel.DataBindingHolder holder) {
    // A null listener drops the event. Otherwise the holder moves to second place and the four
    // measurements keep the order they arrived in.
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) {
      onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleWidth, percentVisibleHeight, totalHeightOfViewInPx, totalWidthOfViewInPx);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AdsItemBindingModel)) {
      return false;
    }
    // The base comparison runs before the listener checks, so models that differ in base state,
    // such as id, are never equal.
    if (!super.equals(o)) {
      return false;
    }
    AdsItemBindingModel that = (AdsItemBindingModel) o;
    // Listeners are compared only by whether they are set. Two models holding different non-null
    // bind listeners are equal here, so swapping one listener for another does not by itself count
    // as a change.
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_EpoxyGeneratedModel == null) != (that.onUnbindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] value) {
    // Sends the array form to setIdKeys so both names end in the same base call.
    return setIdKeys(key, value);
  }

  @Override
  public AdsItemBindingModel setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<AdsItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_EpoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public FrameModelBuilder setIdKeyLong(@Nullable CharSequence key, long value) {
    return this.id(key, value);
  }

  @Override
  public EpoxyModel id(@Nullable Number[] value) {
    return setIdNumbers(value);
  }

  @Override
  public void onVisibilityStateChanged(int state, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityStateChangedListener_EpoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, state);
    }
  }

  @Override
  public FrameModelBuilder setIdLong(long value) {
    return this.id(value);
  }

  @Override
  public AdsItemBindingModel reset() {
    // All four listeners are cleared before super.reset(), so the model returned has none set.
    onBindListener_EpoxyGeneratedModel = null;
    onUnbindListener_EpoxyGeneratedModel = null;
    onVisibilityStateChangedListener_EpoxyGeneratedModel = null;
    onVisibilityChangedListener_EpoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener adds 1 when set, matching equals. With super.hashCode() = h and no listeners,
    // the result is 923521·h (31^4·h). With only the bind listener set, it is 923521·h + 29791
    // (31^3). int overflow wraps silently.
    _result = 31 * _result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  @Override
  public AdsItemBindingModel show() {
    show(true);
    return this;
  }

  @Override
  public AdsItemBindingModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FrameModelBuilder setIdString(@Nullable CharSequence value) {
    return this.id(value);
  }

  @Override
  public AdsItemBindingModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback costomSpanSize) {
    // spanSizeOverride forwards here, so this calls the base method directly to avoid a loop.
    super.spanSizeOverride(costomSpanSize);
    return this;
  }

  @Override
  public FrameModelBuilder setLayoutRes(@androidx.annotation.LayoutRes int value) {
    return this.layout(value);
  }

  @Override
  public String toString() {
    // The braces are empty because this model adds no bound values. The base description follows
    // them.
    return "AdsItemBindingModel_{}" + super.toString();
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback costomSpanSize) {
    return this.setSpanSizeOverride(costomSpanSize);
  }

  // The argument is not used.
  public AdsItemBindingModel(int ignored) {
    super();
  }
}
