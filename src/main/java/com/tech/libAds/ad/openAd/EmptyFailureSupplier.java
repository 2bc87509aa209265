package com.tech.libAds.ad.openAd;

import gi.a_2;

/**
 * invoke returns OpenAdsUtilsKt.emptyFailureCallback's result, and holds no state of its own.
 */
public final class EmptyFailureSupplier implements a_2 {
   public EmptyFailureSupplier() {}

   @Override
   public final Object invoke() {
      return OpenAdsUtilsKt.emptyFailureCallback();
   }

   public EmptyFailureSupplier(int i) {}
}
