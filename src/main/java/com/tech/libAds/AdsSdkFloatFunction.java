/*
 * Kotlin one-argument function that casts its argument to Float, hands it to
 * AdsSDK.emptyProgressCallback, and returns Unit.
 */
package com.tech.libAds;

import kotlin.jvm.functions.Function1;

public final class AdsSdkFloatFunction implements Function1 {
   public AdsSdkFloatFunction() {}

   @Override
   public final Object invoke(Object progress) {
      AdsSDK.emptyProgressCallback((Float) progress); return kotlin.Unit.INSTANCE;
   }

   public AdsSdkFloatFunction(int i) {}
}
