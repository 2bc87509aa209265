package com.tech.libAds.ad.openAd;

import gi.l_2;

/**
 * Casts to Float before OpenSplash.ignoreProgress, so a non-Float throws ClassCastException.
 */
public final class IgnoreProgressFunction implements l_2 {
   public IgnoreProgressFunction() {}

   @Override
   public final Object invoke(Object progress) {
      return OpenSplash.ignoreProgress((Float) progress);
   }

   public IgnoreProgressFunction(int i) {}
}
