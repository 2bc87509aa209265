/*
 * Makes sure GPS location is on before location work starts, and asks Google Play services to let
 * the user turn it on when it is off. The constructor builds one high-accuracy settings request,
 * which ensureLocationEnabled reuses on every call. The callback fires, always with true, only
 * when GPS is already on or the settings check succeeds. When the user is shown the resolution
 * dialog, its outcome returns to the Activity with RESOLUTION_REQUEST_CODE instead of through the
 * callback.
 */
package app.binding.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSettingsHelper {
    /**
     * Request code the Activity must match in onActivityResult to learn whether the user accepted
     * the dialog.
     */
    public static final int RESOLUTION_REQUEST_CODE = 0xDE;
    public Context context;
    public SettingsClient settingsClient;
    public LocationManager locationManager;
    public LocationSettingsRequest settingsRequest;
    public LocationRequest locationRequest;
    public interface ResultCallback {
         void onResult(boolean result);
    }
    /**
     * The context must be an Activity if ensureLocationEnabled may take the GPS-off path, because
     * the listeners, the dialog and the toast cast it to one.
     */
    public LocationSettingsHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = LocationServices.getSettingsClient(context);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Interval values are in milliseconds: updates every 10 seconds, never faster than every 2
        // seconds, as part of the request the settings check evaluates.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(2000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Marks location as required for the settings check, which changes how the Play services
        // dialog presents the request.
        builder.setAlwaysShow(true);
        settingsRequest = builder.build();
    }
    public void ensureLocationEnabled(ResultCallback callback) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS is already enabled, proceed with location-related tasks
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            // GPS is not enabled, request to enable it
            settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener((Activity) context, new OnSuccessListener<LocationSettingsResponse>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            // Location settings are satisfied, proceed with location-related tasks
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }
                    })
                    .addOnFailureListener((Activity) context, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            int statusCode = ((ApiException) e).getStatusCode();
                            switch (statusCode) {
                                // Status codes other than the two handled here are ignored, and a
                                // SendIntentException while starting the dialog is dropped; in
                                // neither case is the callback called.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied, show the user a dialog to upgrade location settings
                                    try {
                                        ResolvableApiException rae = (ResolvableApiException) e;
                                        rae.startResolutionForResult((Activity) context, RESOLUTION_REQUEST_CODE);
                                    } catch (IntentSender.SendIntentException sie) {
                                        // Ignore the error.
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    // Location settings are not satisfied, but this can't be fixed here. Show an error message
                                    Toast.makeText((Activity) context, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    });
        }
    }
}
