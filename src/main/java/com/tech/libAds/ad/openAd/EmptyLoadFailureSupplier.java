/*
 * Kotlin no-argument function that calls OpenAdsUtilsKt.emptyLoadFailureCallback and returns Unit;
 * neither constructor keeps any state.
 */
package com.tech.libAds.ad.openAd;

import kotlin.jvm.functions.Function0;

public final class EmptyLoadFailureSupplier implements Function0 {
   public EmptyLoadFailureSupplier() {}

   @Override
   public final Object invoke() {
      OpenAdsUtilsKt.emptyLoadFailureCallback(); return kotlin.Unit.INSTANCE;
   }

   public EmptyLoadFailureSupplier(int i) {}
}
