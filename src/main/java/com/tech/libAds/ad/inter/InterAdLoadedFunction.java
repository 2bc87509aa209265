/*
 * Kotlin one-argument function that casts its argument to InterstitialAd, passes it to
 * InterAds.onInterLoaded, and returns Unit.
 */
package com.tech.libAds.ad.inter;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.functions.Function1;

public final class InterAdLoadedFunction implements Function1 {
   public InterAdLoadedFunction() {}

   @Override
   public final Object invoke(Object ad) {
      InterAds.onInterLoaded((InterstitialAd) ad); return kotlin.Unit.INSTANCE;
   }

   public InterAdLoadedFunction(int i) {}
}
