/*
 * Typed binding base for the native_sample layout, exposing fifteen views used to display a native
 * ad. These are the NativeAdView root, a ShimmerFrameLayout, the ad views for headline, body,
 * media, icon, stars, price, store, advertiser, sponsored label, AdChoices and call-to-action,
 * plus two plain TextViews. The constructor only stores the views it is handed. The inflate
 * overloads fill in DataBindingUtil's default component and end in ViewDataBinding.inflateInternal
 * with R.layout.native_sample. bind casts the binding of an existing view to this type.
 */
package com.tech.libAds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tech.libAds.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class NativeSampleBinding extends ViewDataBinding {
  @NonNull
  public final TextView adAdvertiser;
  /**
   * Typed as a FrameLayout container, not an ImageView.
   */
  @NonNull
  public final FrameLayout adAppIcon;
  @NonNull
  public final TextView adBody;
  @NonNull
  public final Button adCallToAction;
  @NonNull
  public final LinearLayout adChoicesContainer;
  @NonNull
  public final TextView adHeadline;
  /**
   * This MediaView comes from the gms.ads.formats package, while nativeAdView comes from
   * gms.ads.nativead.
   */
  @NonNull
  public final MediaView adMedia;
  @NonNull
  public final TextView adPrice;
  @NonNull
  public final TextView adSponsoredLabel;
  @NonNull
  public final RatingBar adStars;
  @NonNull
  public final TextView adStore;
  /**
   * Root of the layout, taken from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final NativeAdView nativeAdView;
  @NonNull
  public final ShimmerFrameLayout shimmer;
  @NonNull
  public final TextView textView;
  @NonNull
  public final TextView tvAd;

  /**
   * Parameters arrive in alphabetical field order. The generated subclass supplies each one by
   * position from its slot array, so reordering them here would hand views to the wrong fields or
   * fail their casts.
   */
  public NativeSampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adAdvertiser, FrameLayout adAppIcon, TextView adBody, Button adCallToAction,
      LinearLayout adChoicesContainer, TextView adHeadline, MediaView adMedia, TextView adPrice,
      TextView adSponsoredLabel, RatingBar adStars, TextView adStore, NativeAdView nativeAdView,
      ShimmerFrameLayout shimmer, TextView textView, TextView tvAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adChoicesContainer = adChoicesContainer;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adSponsoredLabel = adSponsoredLabel;
    this.adStars = adStars;
    this.adStore = adStore;
    this.nativeAdView = nativeAdView;
    this.shimmer = shimmer;
    this.textView = textView;
    this.tvAd = tvAd;
  }

  @NonNull
  public static NativeSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, where attachToRoot decides whether the inflated
    // NativeAdView joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NativeSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NativeSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeSampleBinding>inflateInternal(inflater, R.layout.native_sample, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NativeSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<NativeSampleBinding>inflateInternal(inflater, R.layout.native_sample, null, false, component);
  }

  public static NativeSampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeSampleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view to this type.
    return (NativeSampleBinding)bind(component, view, R.layout.native_sample);
  }
}
