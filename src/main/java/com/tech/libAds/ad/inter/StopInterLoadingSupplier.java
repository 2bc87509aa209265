/*
 * Kotlin no-argument function that calls InterAds.stopInterLoading and returns Unit; neither
 * constructor keeps any state.
 */
package com.tech.libAds.ad.inter;

import kotlin.jvm.functions.Function0;

public final class StopInterLoadingSupplier implements Function0 {
   public StopInterLoadingSupplier() {}

   @Override
   public final Object invoke() {
      InterAds.stopInterLoading(); return kotlin.Unit.INSTANCE;
   }

   public StopInterLoadingSupplier(int i) {}
}
