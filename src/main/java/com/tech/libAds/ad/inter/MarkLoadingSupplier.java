/*
 * Kotlin no-argument function that calls InterSplash.markLoading and returns Unit; neither
 * constructor keeps any state.
 */
package com.tech.libAds.ad.inter;

import kotlin.jvm.functions.Function0;

public final class MarkLoadingSupplier implements Function0 {
   public MarkLoadingSupplier() {}

   @Override
   public final Object invoke() {
      InterSplash.markLoading(); return kotlin.Unit.INSTANCE;
   }

   public MarkLoadingSupplier(int i) {}
}
