package com.tech.libAds.ad.inter;

import gi.a_2;

/**
 * invoke forwards to InterSplash.noOpShowInterDismiss, and the int constructor ignores its
 * argument.
 */
public final class ShowInterDismissSupplier implements a_2 {
   public ShowInterDismissSupplier() {}

   @Override
   public final Object invoke() {
      return InterSplash.noOpShowInterDismiss();
   }

   public ShowInterDismissSupplier(int i) {}
}
