/*
 * Concrete binding for banner_loading. mapBindings collects the root ShimmerFrameLayout and the
 * imv ImageView into a slot array, and the constructor hands both to the base class. The layout
 * declares no variables, so the dirty flag only records whether a rebind is still pending;
 * executeBindings clears it.
 */
package com.tech.libAds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tech.libAds.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BannerLoadingBindingImpl extends BannerLoadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps R.id.imv to slot 1. Slot 0 holds the root, which is why mapBindings is asked for 2
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imv, 1);
  }
  // views
  @NonNull
  private final com.facebook.shimmer.ShimmerFrameLayout mboundView0;

  public BannerLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private BannerLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Collapses the flag to a single bit under the lock. requestRebind then schedules
        // executeBindings, which sets the flag back to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports true from construction until executeBindings runs, because the flag starts with
        // every bit set and invalidateAll leaves bit 1 set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
