package com.tech.libAds.ad.openAd;

import gi.a_2;

/**
 * invoke returns OpenAdsUtilsKt.emptyDismissCallback's result, and holds no state of its own.
 */
public final class EmptyDismissSupplier implements a_2 {
   public EmptyDismissSupplier() {}

   @Override
   public final Object invoke() {
      return OpenAdsUtilsKt.emptyDismissCallback();
   }

   public EmptyDismissSupplier(int i) {}
}
