/*
 * Describes one Epoxy list item bound to the data-binding layout item_edit_template. It carries
 * four values the layout receives: the int src, the Boolean flags selectedArrow and selectedLine,
 * and a click listener onClick. A full bind pushes all four and throws when the layout rejects
 * one. A rebind against a previous model of the same type pushes only those that differ. Every
 * value setter, like the listener setters, calls onMutation first. equals and hashCode include the
 * four values, so the state recorded in addTo and checked in handlePreBind and handlePostBind
 * covers them.
 */
package com.torvaren.photosquare;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyController;

import androidx.annotation.Nullable;
import app.models.CropModelBuilder;

public class ItemEditTemplateBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CropModelBuilder {

  /**
   * Invoked by handlePostBind. It is assigned through setOnBind.
   */
  public OnModelBoundListener<ItemEditTemplateBindingModel, DataBindingHolder> onBindListener_EpoxyGeneratedModel;

  /**
   * Invoked by unbind after the base unbind has returned; assigned through setOnUnbind.
   */
  public OnModelUnboundListener<ItemEditTemplateBindingModel, DataBindingHolder> onUnbindListener_EpoxyGeneratedModel;

  /**
   * Invoked by onVisibilityStateChanged. It is assigned through setOnVisibilityStateChanged.
   */
  public OnModelVisibilityStateChangedListener<ItemEditTemplateBindingModel, DataBindingHolder> onVisibilityStateChangedListener_EpoxyGeneratedModel;

  /**
   * Invoked by onVisibilityChanged. It is assigned through setOnVisibilityChanged.
   */
  public OnModelVisibilityChangedListener<ItemEditTemplateBindingModel, DataBindingHolder> onVisibilityChangedListener_EpoxyGeneratedModel;


  /**
   * Compared by value in equals and added raw to hashCode. It is written by setSpanCountValue, and
   * reset sets it to 0.
   */
  public int src;

  /**
   * Written by setChecked and read by getSelectedArrow. null is a separate value from FALSE in
   * equals, hashCode and rebinds.
   */
  public Boolean selectedArrow;

  /**
   * Written by setSelected and read by getSelectedLine. Its null handling is the same as
   * selectedArrow's.
   */
  public Boolean selectedLine;

  /**
   * Set directly by setOnClickListener, or as a wrapper by setOnViewRecycled. It is compared only
   * by whether it is null, in equals, hashCode and rebinds.
   */
  public View.OnClickListener onClick;

  public ItemEditTemplateBindingModel() {
    super();
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout has no variable under that id. The full bind
    // treats that as a mismatch between model and layout and throws, naming the field.
    if (!dataBinding.setVariable(6,
        src)) {
      throw new IllegalStateException("The attribute src was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(4,
        selectedArrow)) {
      throw new IllegalStateException("The attribute selectedArrow was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(5,
        selectedLine)) {
      throw new IllegalStateException("The attribute selectedLine was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(1,
        onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof ItemEditTemplateBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ItemEditTemplateBindingModel that = (ItemEditTemplateBindingModel) previousModel;
    // Only values that differ from the previous model are pushed, and here the return values are
    // not checked. Example: previous src 2 and new src 2 skips the call; new src 5 pushes 5.
    if (src != that.src) {
      dataBinding.setVariable(6,
          src);
    }
    // Null-safe comparison. null against FALSE counts as a change and pushes null, while null
    // against null pushes nothing.
    if (selectedArrow != null ? !selectedArrow.equals(that.selectedArrow) : that.selectedArrow != null) {
      dataBinding.setVariable(4,
          selectedArrow);
    }
    if (selectedLine != null ? !selectedLine.equals(that.selectedLine) : that.selectedLine != null) {
      dataBinding.setVariable(5,
          selectedLine);
    }
    // Only a switch between set and unset is pushed. One non-null listener replacing another is
    // not pushed here, in line with equals treating them as the same.
    if ((onClick == null) != (that.onClick == null)) {
      dataBinding.setVariable(1,
          onClick);
    }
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
    // The listener runs before validation, so a listener that changes this model while binding
    // makes the next check fail.
    if (onBindListener_EpoxyGeneratedModel != null) {
      onBindListener_EpoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder data, int position) {
    // Checks against what addTo recorded, before binding starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @androidx.annotation.LayoutRes
  public int getDefaultLayout() {
    // Used unless a layout was set through layout or setLayoutRes.
    return R.layout.item_edit_template;
  }

  @Override
  public ItemEditTemplateBindingModel hide() {
    show(false);
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel id(@Nullable CharSequence key, long value) {
    super.id(key, value);
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel setIdKeys(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    // Must call super.id. id(CharSequence, CharSequence[]) forwards here, so going through this
    // would recurse forever.
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel setIdNumbers(@Nullable Number... otherIds) {
    // Calls the base overload directly, because id(Number[]) forwards here.
    super.id(otherIds);
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel layout(@androidx.annotation.LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel setOnBind(OnModelBoundListener<ItemEditTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onBind) {
    onMutation();
    this.onBindListener_EpoxyGeneratedModel = onBind;
    return this;
  }

  public View.OnClickListener getOnClick() {
    return this.onClick;
  }

  @Override
  public CropModelBuilder setIdLongs(long id1, long id2) {
    // Returns this model typed as CropModelBuilder. Each setId* form ends in one of the id
    // overloads.
    return this.id(id1, id2);
  }

  @Override
  public ItemEditTemplateBindingModel setOnClickListener(View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel setOnViewRecycled(OnModelClickListener<ItemEditTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onViewRecycled) {
    onMutation();
    // null clears onClick rather than wrapping null, and getOnClick then returns null. Otherwise
    // onClick holds a WrappedEpoxyModelClickListener that passes view clicks on to the given
    // listener.
    if (onViewRecycled == null) {
      this.onClick = null;
    } else {
      this.onClick = new WrappedEpoxyModelClickListener<>(onViewRecycled);
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemEditTemplateBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemEditTemplateBindingModel that = (ItemEditTemplateBindingModel) o;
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
    // After the base and listener checks, src is compared by value and each Boolean with a
    // null-safe equals.
    if (src != that.src) {
      return false;
    }
    if (selectedArrow != null ? !selectedArrow.equals(that.selectedArrow) : that.selectedArrow != null) {
      return false;
    }
    if (selectedLine != null ? !selectedLine.equals(that.selectedLine) : that.selectedLine != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public EpoxyModel id(@Nullable CharSequence key, @Nullable CharSequence[] value) {
    return setIdKeys(key, value);
  }

  @Override
  public ItemEditTemplateBindingModel setOnUnbind(OnModelUnboundListener<ItemEditTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onUnbind) {
    onMutation();
    this.onUnbindListener_EpoxyGeneratedModel = onUnbind;
    return this;
  }

  @Override
  public CropModelBuilder setIdKeyLong(@Nullable CharSequence key, long value) {
    return this.id(key, value);
  }

  @Override
  public EpoxyModel id(@Nullable Number[] value) {
    return setIdNumbers(value);
  }

  @Override
  public ItemEditTemplateBindingModel setOnVisibilityChanged(OnModelVisibilityChangedListener<ItemEditTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityChanged) {
    onMutation();
    this.onVisibilityChangedListener_EpoxyGeneratedModel = onVisibilityChanged;
    return this;
  }

  @Override
  public CropModelBuilder setIdLong(long value) {
    return this.id(value);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleWidth, float percentVisibleHeight, int totalHeightOfViewInPx,
      int totalWidthOfViewInPx, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) {
      onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleWidth, percentVisibleHeight, totalHeightOfViewInPx, totalWidthOfViewInPx);
    }
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onUnbindListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityStateChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // src is added as is, and each Boolean goes through Boolean.hashCode: 1231 for TRUE, 1237 for
    // FALSE, 0 for null. For example, a running value r with src 4 becomes 31·r + 4.
    _result = 31 * _result + src;
    _result = 31 * _result + (selectedArrow != null ? selectedArrow.hashCode() : 0);
    _result = 31 * _result + (selectedLine != null ? selectedLine.hashCode() : 0);
    // Counts only whether onClick is set, as equals does.
    _result = 31 * _result + (onClick == null ? 0 : 1);
    return _result;
  }

  @Override
  public ItemEditTemplateBindingModel setOnVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemEditTemplateBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChanged) {
    onMutation();
    this.onVisibilityStateChangedListener_EpoxyGeneratedModel = onVisibilityStateChanged;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int state, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (onVisibilityStateChangedListener_EpoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holder, state);
    }
  }

  @Override
  public CropModelBuilder setIdString(@Nullable CharSequence value) {
    return this.id(value);
  }

  @Override
  public ItemEditTemplateBindingModel reset() {
    onBindListener_EpoxyGeneratedModel = null;
    onUnbindListener_EpoxyGeneratedModel = null;
    onVisibilityStateChangedListener_EpoxyGeneratedModel = null;
    onVisibilityChangedListener_EpoxyGeneratedModel = null;
    // The bound values return to their Java defaults (0 and null) before the base reset runs. That
    // matches the state of a newly constructed model.
    this.src = 0;
    this.selectedArrow = null;
    this.selectedLine = null;
    this.onClick = null;
    super.reset();
    return this;
  }

  @Override
  public CropModelBuilder setLayoutRes(@androidx.annotation.LayoutRes int value) {
    return this.layout(value);
  }

  @Override
  public ItemEditTemplateBindingModel setChecked(Boolean checked) {
    onMutation();
    // setChecked stores into selectedArrow, the field getSelectedArrow returns and the layout
    // receives.
    this.selectedArrow = checked;
    return this;
  }

  public Boolean getSelectedArrow() {
    return this.selectedArrow;
  }

  @Override
  public ItemEditTemplateBindingModel setSelected(Boolean selected) {
    onMutation();
    // setSelected stores into selectedLine.
    this.selectedLine = selected;
    return this;
  }

  public Boolean getSelectedLine() {
    return this.selectedLine;
  }

  @Override
  public ItemEditTemplateBindingModel show() {
    show(true);
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemEditTemplateBindingModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback costomSpanSize) {
    // The callback is stored without the onMutation() call that the field setters make.
    super.spanSizeOverride(costomSpanSize);
    return this;
  }

  public int getSrc() {
    return this.src;
  }

  @Override
  public ItemEditTemplateBindingModel setSpanCountValue(int src) {
    onMutation();
    // setSpanCountValue stores into src, which is pushed to the layout on the next bind.
    this.src = src;
    return this;
  }

  @Override
  public String toString() {
    // Lists the four bound values. onClick prints through its own toString, and the base
    // description follows.
    return "ItemEditTemplateBindingModel_{"
        + "src=" + src
        + ", selectedArrow=" + selectedArrow
        + ", selectedLine=" + selectedLine
        + ", onClick=" + onClick
        + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback costomSpanSize) {
    return this.setSpanSizeOverride(costomSpanSize);
  }

  // The argument is not used.
  public ItemEditTemplateBindingModel(int ignored) {
    super();
  }
}
