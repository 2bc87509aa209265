/*
 * Tells the Android data binding library which generated binding class to build for each of eight
 * app layouts. A layout resource id is first translated to a local code from 1 to 8. The inflated
 * root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding is constructed. getLayoutId does the reverse lookup from tag to resource id,
 * convertBrIdToString names the binding variable ids, and collectDependencies lists the library
 * mappers that handle layouts outside this set.
 */
package com.torvaren.photosquare;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ClickableOptionBindingImpl;
import app.binding.ContainerFrameBinding;
import app.binding.FilterImageDataBindingImpl;
import app.binding.FilterToggleBinding;
import app.binding.FrameBinding;
import app.binding.FrameDataBinding;
import binding.SplashItemBinding;
import app.binding.TextPanelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes serve as the switch labels in getDataBinder; they start at 1 because 0 marks a
   * failed lookup.
   */
  public static final int LAYOUT_DIALOGALLPERMISSION = 1;

  public static final int LAYOUT_EPOXYADSITEM = 2;

  public static final int LAYOUT_EPOXYADSITEM2 = 3;

  public static final int LAYOUT_EPOXYADSITEMGALLERY = 4;

  public static final int LAYOUT_EPOXYITEMEDITTEMPLATE = 5;

  public static final int LAYOUT_EPOXYITEMGALLERYTEMPLATE = 6;

  public static final int LAYOUT_EPOXYITEMSPLASH = 7;

  public static final int LAYOUT_EPOXYITEMTEMPLATE = 8;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout2.DIALOG_ALL_PERMISSION, LAYOUT_DIALOGALLPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout2.EPOXY_ADS_ITEM, LAYOUT_EPOXYADSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout2.EPOXY_ADS_ITEM_2, LAYOUT_EPOXYADSITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout2.EPOXY_ADS_ITEM_GALLERY, LAYOUT_EPOXYADSITEMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout2.EPOXY_ITEM_EDIT_TEMPLATE, LAYOUT_EPOXYITEMEDITTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout2.EPOXY_ITEM_GALLERY_TEMPLATE, LAYOUT_EPOXYITEMGALLERYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout2.EPOXY_ITEM_SPLASH, LAYOUT_EPOXYITEMSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(AppResources.Layout2.EPOXY_ITEM_TEMPLATE, LAYOUT_EPOXYITEMTEMPLATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a layout outside these eight skips
    // straight to the null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag identifies which layout the view was inflated from; without one the view cannot be
      // verified.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, EPOXY_ADS_ITEM_2 becomes 3, and a tag of "layout/epoxy_ads_item_2_0" yields a
      // FrameDataBinding. Any other tag throws and names the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGALLPERMISSION: {
          if ("layout/dialog_all_permission_0".equals(tag)) {
            return new TextPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_all_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYADSITEM: {
          if ("layout/epoxy_ads_item_0".equals(tag)) {
            return new ContainerFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_ads_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYADSITEM2: {
          if ("layout/epoxy_ads_item_2_0".equals(tag)) {
            return new FrameDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_ads_item_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYADSITEMGALLERY: {
          if ("layout/epoxy_ads_item_gallery_0".equals(tag)) {
            return new FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_ads_item_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYITEMEDITTEMPLATE: {
          if ("layout/epoxy_item_edit_template_0".equals(tag)) {
            return new ClickableOptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_item_edit_template is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYITEMGALLERYTEMPLATE: {
          if ("layout/epoxy_item_gallery_template_0".equals(tag)) {
            return new FilterImageDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_item_gallery_template is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYITEMSPLASH: {
          if ("layout/epoxy_item_splash_0".equals(tag)) {
            return new SplashItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_item_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_EPOXYITEMTEMPLATE: {
          if ("layout/epoxy_item_template_0".equals(tag)) {
            return new FilterToggleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_item_template is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array yields null. Otherwise only the first view's tag is checked, and every
    // path still returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The keys must match the tag strings checked in getDataBinder so that tag and layout id map
    // back and forth.
    Integer tmpVal = LayoutIds.HASHES.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry returns null.
    String tmpVal = BrKeys.KEYS.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each listed mapper serves its own library's layouts, which the local lookup above does not
    // cover.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.tech.libAds.DataBinderMapperImpl());
    return result;
  }

  public static class BrKeys {
    public static final SparseArray<String> KEYS = new SparseArray<String>(8);

    static {
      // Id 0, "_all", is the data binding library's id for all properties; ids 1 to 7 name this
      // app's binding variables.
      KEYS.put(0, "_all");
      KEYS.put(1, "onClick");
      KEYS.put(2, "onClickEdit");
      KEYS.put(3, "selected");
      KEYS.put(4, "selectedArrow");
      KEYS.put(5, "selectedLine");
      KEYS.put(6, "src");
      KEYS.put(7, "timeStep");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> HASHES = new HashMap<String, Integer>(8);

    static {
      HASHES.put("layout/dialog_all_permission_0", com.torvaren.photosquare.AppResources.Layout2.DIALOG_ALL_PERMISSION);
      HASHES.put("layout/epoxy_ads_item_0", com.torvaren.photosquare.AppResources.Layout2.EPOXY_ADS_ITEM);
      HASHES.put("layout/epoxy_ads_item_2_0", com.torvaren.photosquare.AppResources.Layout2.EPOXY_ADS_ITEM_2);
      HASHES.put("layout/epoxy_ads_item_gallery_0", com.torvaren.photosquare.AppResources.Layout2.EPOXY_ADS_ITEM_GALLERY);
      HASHES.put("layout/epoxy_item_edit_template_0", com.torvaren.photosquare.AppResources.Layout2.EPOXY_ITEM_EDIT_TEMPLATE);
      HASHES.put("layout/epoxy_item_gallery_template_0", com.torvaren.photosquare.AppResources.Layout2.EPOXY_ITEM_GALLERY_TEMPLATE);
      HASHES.put("layout/epoxy_item_splash_0", com.torvaren.photosquare.AppResources.Layout2.EPOXY_ITEM_SPLASH);
      HASHES.put("layout/epoxy_item_template_0", com.torvaren.photosquare.AppResources.Layout2.EPOXY_ITEM_TEMPLATE);
    }
  }
}
