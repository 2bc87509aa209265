/*
 * Kotlin no-argument function that calls OpenAdsUtilsKt.emptyDismissCallback and returns Unit;
 * neither constructor keeps any state.
 */
package com.tech.libAds.ad.openAd;

import kotlin.jvm.functions.Function0;

public final class EmptyDismissSupplier implements Function0 {
   public EmptyDismissSupplier() {}

   @Override
   public final Object invoke() {
      OpenAdsUtilsKt.emptyDismissCallback(); return kotlin.Unit.INSTANCE;
   }

   public EmptyDismissSupplier(int i) {}
}
