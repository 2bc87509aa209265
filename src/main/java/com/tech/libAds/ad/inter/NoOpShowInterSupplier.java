package com.tech.libAds.ad.inter;

import gi.a_2;

/**
 * invoke returns InterAdsUtilsKt.noOpShowInterAction's result, and holds no state of its own.
 */
public final class NoOpShowInterSupplier implements a_2 {
   public NoOpShowInterSupplier() {}

   @Override
   public final Object invoke() {
      return InterAdsUtilsKt.noOpShowInterAction();
   }

   public NoOpShowInterSupplier(int i) {}
}
