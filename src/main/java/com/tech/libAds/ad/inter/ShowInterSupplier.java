/*
 * Kotlin no-argument function that calls InterSplash.noOpShowInter and returns Unit; neither
 * constructor keeps any state.
 */
package com.tech.libAds.ad.inter;

import kotlin.jvm.functions.Function0;

public final class ShowInterSupplier implements Function0 {
   public ShowInterSupplier() {}

   @Override
   public final Object invoke() {
      InterSplash.noOpShowInter(); return kotlin.Unit.INSTANCE;
   }

   public ShowInterSupplier(int i) {}
}
