package com.tech.libAds.ad.inter;

import gi.a_2;

/**
 * invoke forwards to InterSplash.noOpShowInter, and the int constructor ignores its argument.
 */
public final class ShowInterSupplier implements a_2 {
   public ShowInterSupplier() {}

   @Override
   public final Object invoke() {
      return InterSplash.noOpShowInter();
   }

   public ShowInterSupplier(int i) {}
}
