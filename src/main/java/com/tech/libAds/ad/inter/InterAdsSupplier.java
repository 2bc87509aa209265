/*
 * Kotlin no-argument function that calls InterAds.startInterLoading and returns Unit; neither
 * constructor keeps any state.
 */
package com.tech.libAds.ad.inter;

import kotlin.jvm.functions.Function0;

public final class InterAdsSupplier implements Function0 {
   public InterAdsSupplier() {}

   @Override
   public final Object invoke() {
      InterAds.startInterLoading(); return kotlin.Unit.INSTANCE;
   }

   public InterAdsSupplier(int i) {}
}
