/*
 * Kotlin no-argument function that calls InterSplash.noOpShowInterDismiss and returns Unit;
 * neither constructor keeps any state.
 */
package com.tech.libAds.ad.inter;

import kotlin.jvm.functions.Function0;

public final class ShowInterDismissSupplier implements Function0 {
   public ShowInterDismissSupplier() {}

   @Override
   public final Object invoke() {
      InterSplash.noOpShowInterDismiss(); return kotlin.Unit.INSTANCE;
   }

   public ShowInterDismissSupplier(int i) {}
}
