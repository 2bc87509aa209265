/*
 * Kotlin one-argument function that casts its argument to AppOpenAd, passes it to
 * OpenAdsUtilsKt.emptyLoadedCallback, and returns Unit.
 */
package com.tech.libAds.ad.openAd;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.functions.Function1;

public final class EmptyLoadedFunction implements Function1 {
   public EmptyLoadedFunction() {}

   @Override
   public final Object invoke(Object ad) {
      OpenAdsUtilsKt.emptyLoadedCallback((AppOpenAd) ad); return kotlin.Unit.INSTANCE;
   }

   public EmptyLoadedFunction(int i) {}
}
