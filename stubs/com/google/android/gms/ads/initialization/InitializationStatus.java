// Stand-in for Google Mobile Ads' InitializationStatus: no ad network here, so there are no
// adapters to report on; the project only receives it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
