package com.tech.libAds.ad.inter;

import gi.a_2;

/**
 * invoke returns InterAdsUtilsKt.noOpLoadInterAction's result, and holds no state of its own.
 */
public final class NoOpLoadInterSupplier implements a_2 {
   public NoOpLoadInterSupplier() {}

   @Override
   public final Object invoke() {
      return InterAdsUtilsKt.noOpLoadInterAction();
   }

   public NoOpLoadInterSupplier(int i) {}
}
