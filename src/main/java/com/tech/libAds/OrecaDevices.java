/*
 * Enum of named device entries, each holding one fixed fingerprint-style string made of slash- and
 * colon-separated fields. SamSungA05_Trắng and SamSungA05_Đen carry identical strings but stay
 * distinct constants. getEntries exposes every constant in declaration order as an EnumEntries
 * list, built once from values() when the class loads.
 */
package com.tech.libAds;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;

public enum OrecaDevices {
   Pixel3_Đỏ("google/blueline/blueline:12/SP1A.210812.016.C1/8029091:user/release-keys"),
   GalaxyA14("samsung/a14nsxx/a14:13/TP1A.220624.014/A145FXXS4AWJ4:user/release-keys"),
   SamSungA05_Trắng("samsung/a05mxx/a05m:14/UP1A.231005.007/A055FXXU2BWL6:user/release-keys"),
   SamSungA05_Đen("samsung/a05mxx/a05m:14/UP1A.231005.007/A055FXXU2BWL6:user/release-keys"),
   SamSungA34_Xanh_Lá("samsung/a34xdxx/a34x:14/UP1A.231005.007/A346EXXU4BWK2:user/release-keys"),
   RedmiNote12_Xám("Redmi/tapas_global/tapas:13/TKQ1.221114.001/V14.0.14.0.TMTMIXM:user/release-keys"),
   Digno_Đen("KYOCERA/901KC/901KC:10/3.001RI.0149.a/3.001RI.0149.a:user/release-keys"),
   Pixel4("google/flame/flame:13/TP1A.221005.002.B2/9382335:user/release-keys");

   @NotNull
   private final String deviceId;

   /**
    * Built in the static block after every constant exists, because values() can only run once the
    * constants are created.
    */
   private static final EnumEntries<OrecaDevices> $ENTRIES;

   static {
      OrecaDevices[] devices = values();
      $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(devices);
   }

   OrecaDevices(String deviceId) {
      this.deviceId = deviceId;
   }

   @NotNull
   public final String getDeviceId() {
      return this.deviceId;
   }

   @NotNull
   public static EnumEntries<OrecaDevices> getEntries() {
      return $ENTRIES;
   }
}
