/*
 * Kotlin no-argument function that calls InterAds.noOpInterAction and returns Unit; neither
 * constructor keeps any state.
 */
package com.tech.libAds.ad.inter;

import kotlin.jvm.functions.Function0;

public final class NoOpInterActionSupplier implements Function0 {
   public NoOpInterActionSupplier() {}

   @Override
   public final Object invoke() {
      InterAds.noOpInterAction(); return kotlin.Unit.INSTANCE;
   }

   public NoOpInterActionSupplier(int i) {}
}
