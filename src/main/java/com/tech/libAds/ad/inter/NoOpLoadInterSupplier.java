/*
 * Kotlin no-argument function that calls InterAdsUtilsKt.noOpLoadInterAction and returns Unit;
 * neither constructor keeps any state.
 */
package com.tech.libAds.ad.inter;

import kotlin.jvm.functions.Function0;

public final class NoOpLoadInterSupplier implements Function0 {
   public NoOpLoadInterSupplier() {}

   @Override
   public final Object invoke() {
      InterAdsUtilsKt.noOpLoadInterAction(); return kotlin.Unit.INSTANCE;
   }

   public NoOpLoadInterSupplier(int i) {}
}
