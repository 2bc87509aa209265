package com.torvaren.photosquare;

import androidx.databinding.ViewDataBinding;

import app.models.StickerModelBuilder;

import com.airbnb.epoxy.g0_2;
import com.airbnb.epoxy.p_2;
import com.airbnb.epoxy.s0_2;
import com.airbnb.epoxy.s1_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.x1_2;
import com.airbnb.epoxy.y1_2;
import com.airbnb.epoxy.y_2;
import com.airbnb.epoxy.z1_2;

import annotation.LayoutRes;
import annotation.Nullable;

/**
 * Model for the epoxy_ads_item_2 layout, which T returns. It holds no data of its own, only four
 * optional listeners.
 */
public class AdsItem2Model extends p_2 implements w0_2<p_2.a_2>, StickerModelBuilder {

  public s1_2<AdsItem2Model, p_2.a_2> onBoundListener;
  public x1_2<AdsItem2Model, p_2.a_2> onDetachListener;
  public z1_2<AdsItem2Model, p_2.a_2> onVisibilityStateChangedListener;
  public y1_2<AdsItem2Model, p_2.a_2> onVisibilityChangedListener;

  public AdsItem2Model() {
    // Both constructors pass 0 to the superclass.
    super(0);
  }

  @Override
  public void N(y_2 modelCollector) {
    // Adds this model to the collector before the collector is passed to O.
    modelCollector.addInternal(this);
    O(modelCollector);
  }

  @Override
  public void O0(ViewDataBinding binding, g0_2 previousModel) {
    // A previous model of this type has no data fields to compare, so the binding is left as is.
    // Otherwise N0 runs, which is empty here.
    if(previousModel instanceof AdsItem2Model) {
        AdsItem2Model that = (AdsItem2Model)previousModel;
    } else {
      N0(binding);
    }
  }

  @Override
  public void N0(ViewDataBinding binding) {
  }

  @Override
  public void x0(p_2.a_2 holder) {
    // The superclass runs before the detach listener.
    super.x0(holder);
    if (onDetachListener != null) {
      onDetachListener.a(this, holder);
    }
  }

  @Override
  public void v(p_2.a_2 holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.a(this, holder, position);
    }

    y0("The model was changed during the bind call.", position);
  }

  @Override
  public void G(s0_2 snapshot,
      p_2.a_2 holder, int position) {
    y0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @LayoutRes
  public int T() {
    return AppResources.Layout2.EPOXY_ADS_ITEM_2;
  }

  @Override
  public AdsItem2Model Z() {
    u0(false);
    return this;
  }

  @Override
  public AdsItem2Model t0() {
    u0(true);
    return this;
  }

  @Override
  public AdsItem2Model b0(long id) {
    super.b0(id);
    return this;
  }

  @Override
  public AdsItem2Model c0(long id1, long id2) {
    super.c0(id1, id2);
    return this;
  }

  @Override
  public AdsItem2Model d0(@Nullable CharSequence key) {
    super.d0(key);
    return this;
  }

  @Override
  public AdsItem2Model e0(@Nullable CharSequence key, long id) {
    super.e0(key, id);
    return this;
  }

  @Override
  public AdsItem2Model setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... keys) {
    // This calls super.f0 rather than this.f0, so f0 and setIdKeys do not recurse into each other.
    // setIdNumbers and g0 follow the same pattern.
    super.f0(key, keys);
    return this;
  }

  @Override
  public g0_2 f0(@Nullable CharSequence key, @Nullable CharSequence[] keys) {
    return setIdKeys(key, keys);
  }

  @Override
  public AdsItem2Model setIdNumbers(@Nullable Number... ids) {
    super.g0(ids);
    return this;
  }

  @Override
  public g0_2 g0(@Nullable Number[] ids) {
    return setIdNumbers(ids);
  }

  @Override
  public AdsItem2Model j0(@LayoutRes int layoutRes) {
    super.j0(layoutRes);
    return this;
  }

  @Override
  public AdsItem2Model setOnBind(s1_2<AdsItem2Model, p_2.a_2> onBind) {
    l0();
    this.onBoundListener = onBind;
    return this;
  }

  @Override
  public AdsItem2Model setOnUnbind(x1_2<AdsItem2Model, p_2.a_2> onUnbind) {
    l0();
    this.onDetachListener = onUnbind;
    return this;
  }

  @Override
  public AdsItem2Model setOnVisibilityStateChanged(z1_2<AdsItem2Model, p_2.a_2> onVisibilityStateChanged) {
    l0();
    this.onVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  @Override
  public AdsItem2Model setOnVisibilityChanged(y1_2<AdsItem2Model, p_2.a_2> onVisibilityChanged) {
    l0();
    this.onVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  @Override
  public AdsItem2Model u0(boolean show) {
    super.u0(show);
    return this;
  }

  @Override
  public AdsItem2Model setSpanSizeOverride(@Nullable g0_2.c_2 spanSizeOverride) {
    // Sets the inherited field j directly, and w0 delegates here.
    this.j = spanSizeOverride;
    return this;
  }

  @Override
  public g0_2 w0(@Nullable g0_2.c_2 spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public void o0(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, p_2.a_2 holder) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.a(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
  }

  @Override
  public void p0(int visibilityState, p_2.a_2 holder) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.a(this, holder, visibilityState);
    }
  }

  /**
   * The StickerModelBuilder setters delegate to the matching inherited setters and return this.
   */
  @Override
  public StickerModelBuilder setIdString(@Nullable CharSequence id) {
    return d0(id);
  }

  @Override
  public StickerModelBuilder setIdLongs(long id1, long id2) {
    return c0(id1, id2);
  }

  @Override
  public StickerModelBuilder setIdLong(long id) {
    return b0(id);
  }

  @Override
  public StickerModelBuilder setIdKeyLong(@Nullable CharSequence key, long id) {
    return e0(key, id);
  }

  @Override
  public StickerModelBuilder setLayoutRes(@LayoutRes int layoutRes) {
    return j0(layoutRes);
  }

  @Override
  public String toString() {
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
    // Listeners compare only by whether they are set, so models with different non-null listeners
    // are equal. hashCode adds 1 or 0 per listener to match.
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
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onDetachListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public AdsItem2Model r0() {
    // All listeners are cleared before super.r0 runs.
    onBoundListener = null;
    onDetachListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    super.r0();
    return this;
  }

  /**
   * The int argument is not used.
   */
  public AdsItem2Model(int i) {
    super(0);
  }
}
