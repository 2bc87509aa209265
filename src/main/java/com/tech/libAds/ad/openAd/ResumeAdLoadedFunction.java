package com.tech.libAds.ad.openAd;

import com.google.android.gms.ads.appopen.AppOpenAd;

import gi.l_2;

/**
 * Casts to AppOpenAd before calling OpenResume.onResumeAdLoaded, and mismatched types throw.
 */
public final class ResumeAdLoadedFunction implements l_2 {
   public ResumeAdLoadedFunction() {}

   @Override
   public final Object invoke(Object ad) {
      return OpenResume.onResumeAdLoaded((AppOpenAd) ad);
   }

   public ResumeAdLoadedFunction(int i) {}
}
