// Stand-in for play-services-location's FusedLocationProviderClient: answers from LocationManager
// (newest last-known fix of the enabled gps/network/fused providers; updates through its listeners).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused"};

    private final LocationManager locationManager;
    private final Map<LocationCallback, List<LocationListener>> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last-known location over the enabled providers; the result is null when none is known. */
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(newestKnownLocation());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** Answers like getLastLocation (there is no live fix to wait for here). */
    public Task<Location> getCurrentLocation(int priority, @Nullable CancellationToken cancellationToken) {
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            return Tasks.forCanceled();
        }
        return getLastLocation();
    }

    /** Delivers each fix that LocationManager reports for gps/network to the callback on the looper. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback,
                                             @Nullable Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper
                : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        List<LocationListener> registered = new ArrayList<>();
        try {
            for (String provider : PROVIDERS) {
                if (!locationManager.getAllProviders().contains(provider)) continue;
                // Each fix is wrapped alone in its own LocationResult, so no batching happens
                // here.
                LocationListener listener = location ->
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                // Only the interval is used, with a minimum distance of 0; priority and the
                // request's other settings are ignored here.
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
                registered.add(listener);
            }
        } catch (SecurityException e) {
            for (LocationListener l : registered) locationManager.removeUpdates(l);
            return Tasks.forException(e);
        }
        listeners.put(callback, registered);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> registered = listeners.remove(callback);
        if (registered != null) {
            for (LocationListener l : registered) locationManager.removeUpdates(l);
        }
        return Tasks.forResult(null);
    }

    private Location newestKnownLocation() {
        Location best = null;
        for (String provider : PROVIDERS) {
            if (!locationManager.getAllProviders().contains(provider)
                    || !locationManager.isProviderEnabled(provider)) continue;
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }
}
