/*
 * Kotlin no-argument function that calls OpenResume.onResumeAdLoadFailed and returns Unit; neither
 * constructor keeps any state.
 */
package com.tech.libAds.ad.openAd;

import kotlin.jvm.functions.Function0;

public final class ResumeAdLoadFailedSupplier implements Function0 {
   public ResumeAdLoadFailedSupplier() {}

   @Override
   public final Object invoke() {
      OpenResume.onResumeAdLoadFailed(); return kotlin.Unit.INSTANCE;
   }

   public ResumeAdLoadFailedSupplier(int i) {}
}
