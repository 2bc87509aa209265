package com.tech.libAds.ad.inter;

import gi.l_2;

/**
 * Casts its argument to Float, so a non-Float throws ClassCastException.
 */
public final class SplashProgressFunction implements l_2 {
   public SplashProgressFunction() {}

   @Override
   public final Object invoke(Object progress) {
      return InterSplash.onSplashProgress((Float) progress);
   }

   public SplashProgressFunction(int i) {}
}
