/*
 * Concrete binding for native_sample. mapBindings walks the inflated tree and fills a 15-slot
 * array, with the root at index 0 and each id listed in sViewsWithIds at its mapped index. The
 * constructor then casts each slot into the matching base-class field. There are no variables or
 * observable fields, so the dirty flag only records whether executeBindings still has to run.
 */
package com.tech.libAds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tech.libAds.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeSampleBindingImpl extends NativeSampleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 14 are assigned here and index 0 is the root, hence the 15 slots requested from
    // mapBindings.
    sViewsWithIds.put(R.id.shimmer, 1);
    sViewsWithIds.put(R.id.tvAd, 2);
    sViewsWithIds.put(R.id.ad_app_icon, 3);
    sViewsWithIds.put(R.id.ad_headline, 4);
    sViewsWithIds.put(R.id.ad_advertiser, 5);
    sViewsWithIds.put(R.id.ad_stars, 6);
    sViewsWithIds.put(R.id.textView, 7);
    sViewsWithIds.put(R.id.ad_body, 8);
    sViewsWithIds.put(R.id.ad_media, 9);
    sViewsWithIds.put(R.id.ad_choices_container, 10);
    sViewsWithIds.put(R.id.ad_sponsored_label, 11);
    sViewsWithIds.put(R.id.ad_price, 12);
    sViewsWithIds.put(R.id.ad_store, 13);
    sViewsWithIds.put(R.id.ad_call_to_action, 14);
  }

  public NativeSampleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private NativeSampleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot assigned above. For example, ad_advertiser is put at 5, so
    // bindings[5] becomes adAdvertiser, the first view argument of the base constructor.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.Button) bindings[14]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.gms.ads.formats.MediaView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.RatingBar) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (com.google.android.gms.ads.nativead.NativeAdView) bindings[0]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the root tag before setRootTag stores this binding on the root view.
    this.nativeAdView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the flag to bit 1 under the lock. requestRebind then schedules executeBindings,
        // which sets the flag back to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports true from construction until executeBindings runs, because the flag starts with
        // every bit set and invalidateAll keeps bit 1.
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
