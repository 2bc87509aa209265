package com.tech.libAds.ad.inter;

import gi.a_2;

/**
 * invoke forwards to InterAds.noOpInterAction, and the int constructor ignores its argument.
 */
public final class NoOpInterActionSupplier implements a_2 {
   public NoOpInterActionSupplier() {}

   @Override
   public final Object invoke() {
      return InterAds.noOpInterAction();
   }

   public NoOpInterActionSupplier(int i) {}
}
