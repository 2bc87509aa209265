// Stand-in for play-services-location's LocationCallback (used with requestLocationUpdates).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}
}
