/*
 * Kotlin no-argument function that calls AdsSDK.emptyCallback and returns Unit; neither
 * constructor keeps any state.
 */
package com.tech.libAds;

import kotlin.jvm.functions.Function0;

public final class AdsSdkSupplier implements Function0 {
   public AdsSdkSupplier() {}

   @Override
   public final Object invoke() {
      AdsSDK.emptyCallback(); return kotlin.Unit.INSTANCE;
   }

   public AdsSdkSupplier(int i) {}
}
