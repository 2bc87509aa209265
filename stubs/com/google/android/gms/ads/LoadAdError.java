// Stand-in for Google Mobile Ads' LoadAdError (no ad network here). The stand-in loads never
// fail, so this only exists for the project's failure callbacks.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
