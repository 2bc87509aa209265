package com.tech.libAds.ad.openAd;

import gi.a_2;

/**
 * invoke returns OpenAdsUtilsKt.emptyLoadFailureCallback's result, and holds no state of its own.
 */
public final class EmptyLoadFailureSupplier implements a_2 {
   public EmptyLoadFailureSupplier() {}

   @Override
   public final Object invoke() {
      return OpenAdsUtilsKt.emptyLoadFailureCallback();
   }

   public EmptyLoadFailureSupplier(int i) {}
}
