package com.tech.libAds.ad.inter;

import gi.a_2;

/**
 * invoke forwards to InterAds.startInterLoading, and the int constructor ignores its argument.
 */
public final class InterAdsSupplier implements a_2 {
   public InterAdsSupplier() {}

   @Override
   public final Object invoke() {
      return InterAds.startInterLoading();
   }

   public InterAdsSupplier(int i) {}
}
