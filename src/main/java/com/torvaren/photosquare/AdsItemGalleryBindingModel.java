/*
 * Describes one Epoxy list item bound to the data-binding layout ads_item_gallery, and the model
 * passes no data variables to it. Besides the Epoxy base state (id, layout, shown flag, span-size
 * callback), it holds four optional callbacks: bind, unbind, visibility and visibility state. Each
 * callback setter calls onMutation before writing. addTo records the model's state, and
 * handlePreBind and handlePostBind verify it is unchanged. equals and hashCode, which drive both
 * that check and Epoxy's diffing, count only whether each callback is present. The builder methods
 * return this for chaining.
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
import app.models.FilterModelBuilder;

/**
 * The FilterModelBuilder forms, such as setIdLong, setIdLongs, setIdKeyLong, setIdString and
 * setLayoutRes, each delegate to the matching id or layout overload. Both naming styles therefore
 * write the same Epoxy state.
 */
public class AdsItemGalleryBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FilterModelBuilder {

  /**
   * Read by handlePostBind after every bind. It is filled by setOnBind.
   */
  public OnModelBoundListener<AdsItemGalleryBindingModel, DataBindingHolder> onBindListener_EpoxyGeneratedModel;

  /**
   * Read by unbind once the base unbind is done. It is filled by setOnUnbind.
   */
  public OnModelUnboundListener<AdsItemGalleryBindingModel, DataBindingHolder> onUnbindListener_EpoxyGeneratedModel;

  /**
   * Read by onVisibilityStateChanged. It is filled by setOnVisibilityStateChanged.
   */
  public OnModelVisibilityStateChangedListener<AdsItemGalleryBindingModel, DataBindingHolder> onVisibilityStateChangedListener_EpoxyGeneratedModel;

  /**
   * Read by onVisibilityChanged. It is filled by setOnVisibilityChanged.
   */
  public OnModelVisibilityChangedListener<AdsItemGalleryBindingModel, DataBindingHolder> onVisibilityChangedListener_EpoxyGeneratedModel;

  public AdsItemGalleryBindingModel() {
    super();
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Called once the base addTo has added the model. It keeps the state that
    // validateStateHasNotChangedSinceAdded checks later, in handlePreBind and handlePostBind.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // The previous model lets Epoxy push only the variables that changed, and a different model
    // type takes the full path. This layout receives no variables from the model, so neither path
    // changes the binding.
    if (!(previousModel instanceof AdsItemGalleryBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    AdsItemGalleryBindingModel that = (AdsItemGalleryBindingModel) previousModel;
  }

  @Override
  public void unbind(DataBindingHolder dataBindingHolder) {
    super.unbind(dataBindingHolder);
    // Only a non-null listener is told, and only after the base unbind has returned.
    if (onUnbindListener_EpoxyGeneratedModel != null) {
      onUnbindListener_EpoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }

  }

  @Override
  public void handlePostBind(DataBindingHolder dataBindingHolder, int position) {
    // Because the listener runs first, any change it makes to this model during the callback is
    // caught by the validation that follows.
    if (onBindListener_EpoxyGeneratedModel != null) {
      onBindListener_EpoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder data, int position) {
    // Verifies against the state kept by addTo before binding starts, so a change made between
    // adding and binding is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @androidx.annotation.LayoutRes
  public int getDefaultLayout() {
    // Returned when nothing was set through layout or setLayoutRes.
    return R.layout.ads_item_gallery;
  }

  /**
   * hide and show() fix the show flag: hide hides with false and show() shows with true.
   */
  @Override
  public AdsItemGalleryBindingModel hide() {
    show(false);
    return this;
  }

  @Override
  public AdsItemGalleryBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AdsItemGalleryBindingModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AdsItemGalleryBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AdsItemGalleryBindingModel id(@Nullable CharSequence key, long value) {
    super.id(key, value);
    return this;
  }

  @Override
  public AdsItemGalleryBindingModel setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    // Goes to super.id, not this.id. id(CharSequence, CharSequence[]) delegates to this method, so
    // calling back through this would recurse forever.
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AdsItemGalleryBindingModel setIdNumbers(@Nullable Number... otherIds) {
    // Must reach the base overload directly, because id(Number[]) delegates here.
    super.id(otherIds);
    return this;
  }

  @Override
  public AdsItemGalleryBindingModel layout(@androidx.annotation.LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AdsItemGalleryBindingModel setOnBind(OnModelBoundListener<AdsItemGalleryBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBind) {
    // As in every setter here, onMutation() is called before the field changes. Preserve that
    // order in new setters.
    onMutation();
    this.onBindListener_EpoxyGeneratedModel = onBind;
    return this;
  }

  /**
   * Epoxy's name for the bind listener (GalleryTemplateController loads the ad here); the same slot
   * setOnBind fills.
   */
  public AdsItemGalleryBindingModel onBind(OnModelBoundListener<AdsItemGalleryBindingModel, DataBindingHolder> onBind) {
    // Goes through setOnBind so that its onMutation call still happens and both names store into
    // the same field.
    return setOnBind(onBind);
  }

  @Override
  public AdsItemGalleryBindingModel setOnUnbind(OnModelUnboundListener<AdsItemGalleryBindingModel, DataBindingHolder> onUnbind) {
    onMutation();
    this.onUnbindListener_EpoxyGeneratedModel = onUnbind;
    return this;
  }

  @Override
  public FilterModelBuilder setIdLongs(long id1, long id2) {
    // Hands back this same model as a FilterModelBuilder. All setId* forms end in one of the id
    // overloads.
    return this.id(id1, id2);
  }

  @Override
  public AdsItemGalleryBindingModel setOnVisibilityChanged(OnModelVisibilityChangedListener<AdsItemGalleryBindingModel, DataBindingHolder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_EpoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleWidth, float percentVisibleHeight, int totalHeightOfViewInPx, int totalWidthOfViewInPx, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) {
      // Skipped when no listener is set. Otherwise the holder becomes the second argument and the
      // numbers follow in their received order.
      onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleWidth, percentVisibleHeight, totalHeightOfViewInPx, totalWidthOfViewInPx);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AdsItemGalleryBindingModel)) {
      return false;
    }
    // The base comparison comes first, so a difference in base state such as the id makes the
    // models unequal whatever their listeners.
    if (!super.equals(o)) {
      return false;
    }
    AdsItemGalleryBindingModel that = (AdsItemGalleryBindingModel) o;
    // Only presence is compared. Two different non-null bind listeners count as equal, so
    // replacing one with another is not seen as a model change.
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
    // Lets the array overload and setIdKeys share one path to the base.
    return setIdKeys(key, value);
  }

  @Override
  public AdsItemGalleryBindingModel setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<AdsItemGalleryBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_EpoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public FilterModelBuilder setIdKeyLong(@Nullable CharSequence key, long value) {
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
  public FilterModelBuilder setIdLong(long value) {
    return this.id(value);
  }

  @Override
  public AdsItemGalleryBindingModel reset() {
    // Every listener is reset to null before super.reset() runs, so no listener survives the reset.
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
    // Adds 1 per listener that is set, consistent with equals. For super.hashCode() = h: none set
    // gives 923521·h (31^4·h), and only the bind listener set gives 923521·h + 29791 (31^3).
    // Overflow wraps in int arithmetic.
    _result = 31 * _result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  @Override
  public AdsItemGalleryBindingModel show() {
    show(true);
    return this;
  }

  @Override
  public AdsItemGalleryBindingModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterModelBuilder setIdString(@Nullable CharSequence value) {
    return this.id(value);
  }

  @Override
  public AdsItemGalleryBindingModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback costomSpanSize) {
    // Calls the base method directly because spanSizeOverride delegates here.
    super.spanSizeOverride(costomSpanSize);
    return this;
  }

  @Override
  public FilterModelBuilder setLayoutRes(@androidx.annotation.LayoutRes int value) {
    return this.layout(value);
  }

  @Override
  public String toString() {
    // Empty braces because there are no bound values to print; the base text comes after.
    return "AdsItemGalleryBindingModel_{}" + super.toString();
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback costomSpanSize) {
    return this.setSpanSizeOverride(costomSpanSize);
  }

  // The argument is not used.
  public AdsItemGalleryBindingModel(int ignored) {
    super();
  }
}
