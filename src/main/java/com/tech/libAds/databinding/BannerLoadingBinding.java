/*
 * Typed binding base for the banner_loading layout, holding its ImageView imv. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.banner_loading, and the shorter
 * forms fill in DataBindingUtil's default component. bind does the same for an existing view and
 * casts the result to this type.
 */
package com.tech.libAds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tech.libAds.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BannerLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imv;

  /**
   * Receives the ImageView already located by the generated subclass; _localFieldCount is
   * forwarded unchanged to ViewDataBinding.
   */
  public BannerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imv = imv;
  }

  @NonNull
  public static BannerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerLoadingBinding>inflateInternal(inflater, R.layout.banner_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BannerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view is returned detached.
    return ViewDataBinding.<BannerLoadingBinding>inflateInternal(inflater, R.layout.banner_loading, null, false, component);
  }

  public static BannerLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned ViewDataBinding is cast to this type, so a binding of another class throws
    // ClassCastException.
    return (BannerLoadingBinding)bind(component, view, R.layout.banner_loading);
  }
}
