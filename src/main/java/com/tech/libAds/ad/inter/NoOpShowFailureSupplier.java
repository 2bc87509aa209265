package com.tech.libAds.ad.inter;

import gi.a_2;

/**
 * invoke returns InterAdsUtilsKt.noOpShowFailureAction's result, and holds no state of its own.
 */
public final class NoOpShowFailureSupplier implements a_2 {
   public NoOpShowFailureSupplier() {}

   @Override
   public final Object invoke() {
      return InterAdsUtilsKt.noOpShowFailureAction();
   }

   public NoOpShowFailureSupplier(int i) {}
}
