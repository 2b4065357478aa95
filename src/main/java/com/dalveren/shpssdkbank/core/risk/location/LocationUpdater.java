/*
 * Wraps the fused location client so callers receive only the most recent fix from each batch.
 * requestUpdates registers this object as the callback on LocationConfig's looper, and stopUpdates
 * removes it by that same identity, so stop must be called on the same instance.
 */
package com.dalveren.shpssdkbank.core.risk.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.dalveren.shpssdkbank.support.LocationConfig;

public class LocationUpdater extends LocationCallback {

    private final FusedLocationProviderClient fusedClient;
    private LocationListener2 listener;

    public interface LocationListener2 {
        void onLocationUpdate(Location location);
    }

    public LocationUpdater(Context context, LocationListener2 listener) {
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
        this.listener = listener;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // Null or empty batches are dropped, so the listener never gets a missing location.
        if (result == null || result.getLocations().isEmpty()) {
            return;
        }
        Location lastLocation = result.getLastLocation();
        if (this.listener != null) {
            this.listener.onLocationUpdate(lastLocation);
        }
    }

    public void stopUpdates() {
        this.fusedClient.removeLocationUpdates(this);
    }

    public void requestUpdates(long interval, long fastestInterval) {
        // Interval and fastest interval are in milliseconds; the fastest interval caps how often
        // results can arrive when other apps request location.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(102); // PRIORITY_BALANCED_POWER_ACCURACY
        locationRequest.setInterval(interval);
        locationRequest.setFastestInterval(fastestInterval);
        this.fusedClient.requestLocationUpdates(locationRequest, this, LocationConfig.getInstance().getLooper());
    }
}
