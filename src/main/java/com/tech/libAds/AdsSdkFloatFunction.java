package com.tech.libAds;

import gi.l_2;

/**
 * Casts its argument to Float and forwards to AdsSDK.emptyProgressCallback.
 */
public final class AdsSdkFloatFunction implements l_2 {
   public AdsSdkFloatFunction() {}

   @Override
   public final Object invoke(Object progress) {
      return AdsSDK.emptyProgressCallback((Float) progress);
   }

   public AdsSdkFloatFunction(int i) {}
}
