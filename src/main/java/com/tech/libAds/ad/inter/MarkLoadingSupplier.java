package com.tech.libAds.ad.inter;

import gi.a_2;

/**
 * invoke forwards to InterSplash.markLoading and returns its result unchanged.
 */
public final class MarkLoadingSupplier implements a_2 {
   public MarkLoadingSupplier() {}

   @Override
   public final Object invoke() {
      return InterSplash.markLoading();
   }

   public MarkLoadingSupplier(int i) {}
}
