package com.tech.libAds;

import gi.a_2;

/**
 * Each invoke forwards to AdsSDK.emptyCallback and returns its result.
 */
public final class AdsSdkSupplier implements a_2 {
   public AdsSdkSupplier() {}

   @Override
   public final Object invoke() {
      return AdsSDK.emptyCallback();
   }

   public AdsSdkSupplier(int i) {}
}
