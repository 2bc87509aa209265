// Stand-in for Google Mobile Ads' AdMob mediation adapter: only its class literal is used, as the
// key of AdRequest.Builder.addNetworkExtrasBundle. No ad network here.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
