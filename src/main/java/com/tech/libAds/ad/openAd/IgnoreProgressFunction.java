/*
 * Kotlin one-argument function that casts its argument to Float, passes it to
 * OpenSplash.ignoreProgress, and returns Unit.
 */
package com.tech.libAds.ad.openAd;

import kotlin.jvm.functions.Function1;

public final class IgnoreProgressFunction implements Function1 {
   public IgnoreProgressFunction() {}

   @Override
   public final Object invoke(Object progress) {
      OpenSplash.ignoreProgress((Float) progress); return kotlin.Unit.INSTANCE;
   }

   public IgnoreProgressFunction(int i) {}
}
