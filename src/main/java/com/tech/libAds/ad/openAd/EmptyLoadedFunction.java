package com.tech.libAds.ad.openAd;

import com.google.android.gms.ads.appopen.AppOpenAd;

import gi.l_2;

/**
 * Casts to AppOpenAd, so any other argument throws ClassCastException.
 */
public final class EmptyLoadedFunction implements l_2 {
   public EmptyLoadedFunction() {}

   @Override
   public final Object invoke(Object ad) {
      return OpenAdsUtilsKt.emptyLoadedCallback((AppOpenAd) ad);
   }

   public EmptyLoadedFunction(int i) {}
}
