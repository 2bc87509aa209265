// Stand-in for Google Mobile Ads' OnPaidEventListener (no ad network here, so never called).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
