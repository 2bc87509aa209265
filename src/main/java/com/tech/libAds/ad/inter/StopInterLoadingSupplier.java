package com.tech.libAds.ad.inter;

import gi.a_2;

/**
 * invoke forwards to InterAds.stopInterLoading and returns its result unchanged.
 */
public final class StopInterLoadingSupplier implements a_2 {
   public StopInterLoadingSupplier() {}

   @Override
   public final Object invoke() {
      return InterAds.stopInterLoading();
   }

   public StopInterLoadingSupplier(int i) {}
}
