/*
 * Resolves the binding class for three layouts in this module. It maps a layout resource id to a
 * small internal code, then checks the root view's tag string before building the matching
 * binding. A null tag throws RuntimeException, and a wrong tag throws IllegalArgumentException. A
 * layout id outside these three returns null. getLayoutId does the reverse lookup, from tag string
 * to layout resource id. collectDependencies adds the base adapters mapper so lookups can go on
 * past this module.
 */
package com.tech.libAds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tech.libAds.databinding.BannerLoadingBindingImpl;
import com.tech.libAds.databinding.DialogPrepairLoadingAdsBindingImpl;
import com.tech.libAds.databinding.NativeSampleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BANNERLOADING = 1;

  private static final int LAYOUT_DIALOGPREPAIRLOADINGADS = 2;

  private static final int LAYOUT_NATIVESAMPLE = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the internal codes start at 1 and 0 means
   * the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_loading, LAYOUT_BANNERLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prepair_loading_ads, LAYOUT_DIALOGPREPAIRLOADINGADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_sample, LAYOUT_NATIVESAMPLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, a layout id not put into the lookup gives 0, skips the switch, and reaches the
    // null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BANNERLOADING: {
          // The tag must equal this exact string, compared with equals. A tag of another type or
          // another variant falls through to the exception.
          if ("layout/banner_loading_0".equals(tag)) {
            return new BannerLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREPAIRLOADINGADS: {
          if ("layout/dialog_prepair_loading_ads_0".equals(tag)) {
            return new DialogPrepairLoadingAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prepair_loading_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVESAMPLE: {
          if ("layout/native_sample_0".equals(tag)) {
            return new NativeSampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_sample is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null or empty check runs first so views[0] is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so after the tag check every layout, known or not, returns null
      // from this overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Dependency mappers are consulted for layouts or property ids that this mapper does not
    // cover.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id, including BR ids 1 to 7, returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns null for unknown tags; the check avoids unboxing null and returns 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  /**
   * Keys use the same tag strings that getDataBinder checks, so the two lookups must stay in step.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/banner_loading_0", com.tech.libAds.R.layout.banner_loading);
      sKeys.put("layout/dialog_prepair_loading_ads_0", com.tech.libAds.R.layout.dialog_prepair_loading_ads);
      sKeys.put("layout/native_sample_0", com.tech.libAds.R.layout.native_sample);
    }

    private InnerLayoutIdLookup() {}
  }
}
