/*
 * Kotlin no-argument function that calls InterAdsUtilsKt.noOpShowFailureAction and returns Unit;
 * neither constructor keeps any state.
 */
package com.tech.libAds.ad.inter;

import kotlin.jvm.functions.Function0;

public final class NoOpShowFailureSupplier implements Function0 {
   public NoOpShowFailureSupplier() {}

   @Override
   public final Object invoke() {
      InterAdsUtilsKt.noOpShowFailureAction(); return kotlin.Unit.INSTANCE;
   }

   public NoOpShowFailureSupplier(int i) {}
}
