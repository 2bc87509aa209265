package com.tech.libAds.ad.inter;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import gi.l_2;

/**
 * Casts to InterstitialAd, so any other argument throws ClassCastException.
 */
public final class InterAdLoadedFunction implements l_2 {
   public InterAdLoadedFunction() {}

   @Override
   public final Object invoke(Object ad) {
      return InterAds.onInterLoaded((InterstitialAd) ad);
   }

   public InterAdLoadedFunction(int i) {}
}
