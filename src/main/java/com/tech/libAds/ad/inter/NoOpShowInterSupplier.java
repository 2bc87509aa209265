/*
 * Kotlin no-argument function that calls InterAdsUtilsKt.noOpShowInterAction and returns Unit;
 * neither constructor keeps any state.
 */
package com.tech.libAds.ad.inter;

import kotlin.jvm.functions.Function0;

public final class NoOpShowInterSupplier implements Function0 {
   public NoOpShowInterSupplier() {}

   @Override
   public final Object invoke() {
      InterAdsUtilsKt.noOpShowInterAction(); return kotlin.Unit.INSTANCE;
   }

   public NoOpShowInterSupplier(int i) {}
}
