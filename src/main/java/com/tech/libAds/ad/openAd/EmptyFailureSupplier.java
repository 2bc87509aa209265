/*
 * Kotlin no-argument function that calls OpenAdsUtilsKt.emptyFailureCallback and returns Unit;
 * neither constructor keeps any state.
 */
package com.tech.libAds.ad.openAd;

import kotlin.jvm.functions.Function0;

public final class EmptyFailureSupplier implements Function0 {
   public EmptyFailureSupplier() {}

   @Override
   public final Object invoke() {
      OpenAdsUtilsKt.emptyFailureCallback(); return kotlin.Unit.INSTANCE;
   }

   public EmptyFailureSupplier(int i) {}
}
