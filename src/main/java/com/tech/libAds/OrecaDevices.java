package com.tech.libAds;

import bl.l_2;

import ih.i0_2;

import vh.a_2;

@i0_2(
    d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\0\n\u0002\u0010\u000e\n\u0002\b\r\b\u0086\u0081\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00000\u0001B\u0011\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0004\b\u0004\u0010\u0005R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\nj\u0002\b\u000bj\u0002\b\fj\u0002\b\rj\u0002\b\u000ej\u0002\b\u000f\u00a8\u0006\u0010"},
    d2 = {"Lcom/tech/libAds/OrecaDevices;", "", "deviceId", "", "<init>", "(Ljava/lang/String;ILjava/lang/String;)V", "getDeviceId", "()Ljava/lang/String;", "Pixel3_Đỏ", "GalaxyA14", "SamSungA05_Trắng", "SamSungA05_Đen", "SamSungA34_Xanh_Lá", "RedmiNote12_Xám", "Digno_Đen", "Pixel4", "LibAds_debug"},
    k = 1,
    mv = {2, 0, 0},
    xi = 48
)
public enum OrecaDevices {
   Pixel3_Đỏ("google/blueline/blueline:12/SP1A.210812.016.C1/8029091:user/release-keys"),
   GalaxyA14("samsung/a14nsxx/a14:13/TP1A.220624.014/A145FXXS4AWJ4:user/release-keys"),
   SamSungA05_Trắng("samsung/a05mxx/a05m:14/UP1A.231005.007/A055FXXU2BWL6:user/release-keys"),
   SamSungA05_Đen("samsung/a05mxx/a05m:14/UP1A.231005.007/A055FXXU2BWL6:user/release-keys"),
   SamSungA34_Xanh_Lá("samsung/a34xdxx/a34x:14/UP1A.231005.007/A346EXXU4BWK2:user/release-keys"),
   RedmiNote12_Xám("Redmi/tapas_global/tapas:13/TKQ1.221114.001/V14.0.14.0.TMTMIXM:user/release-keys"),
   Digno_Đen("KYOCERA/901KC/901KC:10/3.001RI.0149.a/3.001RI.0149.a:user/release-keys"),
   Pixel4("google/flame/flame:13/TP1A.221005.002.B2/9382335:user/release-keys");

   @l_2
   private final String deviceId;

   private static final a_2 $ENTRIES;

   static {
      OrecaDevices[] devices = values();
      $ENTRIES = vh.c_2.c(devices);
   }

   OrecaDevices(String deviceId) {
      this.deviceId = deviceId;
   }

   @l_2
   public final String getDeviceId() {
      return this.deviceId;
   }

   @l_2
   public static a_2<OrecaDevices> getEntries() {
      return $ENTRIES;
   }
}
