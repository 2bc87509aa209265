/*
 * Kotlin one-argument function that casts its argument to Float, passes it to
 * InterSplash.onSplashProgress, and returns Unit.
 */
package com.tech.libAds.ad.inter;

import kotlin.jvm.functions.Function1;

public final class SplashProgressFunction implements Function1 {
   public SplashProgressFunction() {}

   @Override
   public final Object invoke(Object progress) {
      InterSplash.onSplashProgress((Float) progress); return kotlin.Unit.INSTANCE;
   }

   public SplashProgressFunction(int i) {}
}
