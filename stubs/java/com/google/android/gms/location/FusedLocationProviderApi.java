// Stand-in for Google Play services location's FusedLocationProviderApi: reports the device's last
// known position from android.location.LocationManager to the listener once, at the request.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    /**
     * Hands the newest last known location of the enabled providers to the listener; reports
     * nothing when no provider has one. The caller must hold a location permission.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                       LocationListener listener) {
        LocationManager manager =
                (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest != null) {
            listener.onLocationChanged(newest);
        }
    }

    /** Nothing to stop: requestLocationUpdates reports once and keeps no listener. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
    }
}
