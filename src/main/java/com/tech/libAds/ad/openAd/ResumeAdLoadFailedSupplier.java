package com.tech.libAds.ad.openAd;

import gi.a_2;

/**
 * invoke forwards to OpenResume.onResumeAdLoadFailed, and the int constructor ignores its
 * argument.
 */
public final class ResumeAdLoadFailedSupplier implements a_2 {
   public ResumeAdLoadFailedSupplier() {}

   @Override
   public final Object invoke() {
      return OpenResume.onResumeAdLoadFailed();
   }

   public ResumeAdLoadFailedSupplier(int i) {}
}
