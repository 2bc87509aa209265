/*
 * Typed binding base for the dialog_prepair_loading_ads layout; it exposes no child views. Where
 * no component is given, the static inflate overloads fill in DataBindingUtil's default component.
 * All of them reach ViewDataBinding.inflateInternal with R.layout.dialog_prepair_loading_ads. bind
 * wraps an existing view through the same layout id and casts the result to this type.
 */
package com.tech.libAds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tech.libAds.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DialogPrepairLoadingAdsBinding extends ViewDataBinding {

  /**
   * Takes no view arguments because the layout registers no child views with ids to expose.
   */
  public DialogPrepairLoadingAdsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogPrepairLoadingAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so attachToRoot decides whether the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPrepairLoadingAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPrepairLoadingAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrepairLoadingAdsBinding>inflateInternal(inflater, R.layout.dialog_prepair_loading_ads, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPrepairLoadingAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned view is detached.
    return ViewDataBinding.<DialogPrepairLoadingAdsBinding>inflateInternal(inflater, R.layout.dialog_prepair_loading_ads, null, false, component);
  }

  public static DialogPrepairLoadingAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrepairLoadingAdsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPrepairLoadingAdsBinding)bind(component, view, R.layout.dialog_prepair_loading_ads);
  }
}
