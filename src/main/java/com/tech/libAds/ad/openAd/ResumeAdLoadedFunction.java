/*
 * Kotlin one-argument function that casts its argument to AppOpenAd, passes it to
 * OpenResume.onResumeAdLoaded, and returns Unit.
 */
package com.tech.libAds.ad.openAd;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.functions.Function1;

public final class ResumeAdLoadedFunction implements Function1 {
   public ResumeAdLoadedFunction() {}

   @Override
   public final Object invoke(Object ad) {
      OpenResume.onResumeAdLoaded((AppOpenAd) ad); return kotlin.Unit.INSTANCE;
   }

   public ResumeAdLoadedFunction(int i) {}
}
