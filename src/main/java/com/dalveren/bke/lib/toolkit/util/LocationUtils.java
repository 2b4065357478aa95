/*
 * Static, single-path location request: after checking for a context and both location
 * permissions, it gets the LocationManager once, replaces the shared listener with a one-shot
 * listener bound to the caller's callback, and registers it with the first usable provider.
 * Results and failures go straight to the caller's LocationCallBack. Unlike LocationUtil, it has
 * no parallel first attempt, no sampling time and no polling; stopGetCurrentLocation only
 * unregisters the shared listener.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

@Deprecated
public class LocationUtils {
    /**
     * Obtained from the first context that passes the checks in getCurrentLocation and reused by
     * later calls, whatever context they pass.
     */
    private static LocationManager mLocationManager;
    /**
     * Shared static listener, replaced on each request with one bound to that request's callback.
     */
    private static LocationListener mLocationListener;

    private static final String TAG = "LocationUtils";

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String reason);
    }

    /**
     * Delivers the first non-null fix to the callback and then removes itself, so each request
     * yields at most one success.
     */
    public static class OneShotLocationListener implements LocationListener {
        private LocationManager manager;
        private LocationCallBack callback;

        public OneShotLocationListener(LocationManager manager, LocationCallBack callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // 删除定位监听
                if (callback != null) {
                    // The caller's onSuccess runs before the listener is unregistered.
                    callback.onSuccess(location);
                }
                if (manager != null)
                manager.removeUpdates(this);
            } else {
                // A null location is reported as a failure, but the listener stays registered and
                // can still deliver a later fix.
                if (callback != null) callback.onFail("location == null");
            }
        }

        /**
         * Provider status changes are ignored, so a provider that is disabled mid-request produces
         * no onFail.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * minTime 0 and minDistance 0 do not matter here, because the listener removes itself after
     * the first fix.
     */
    public static void getCurrentLocation(Context context, LocationCallBack callBack) {
        getCurrentLocation(context, 0, 0, callBack);
    }

    /**
     * Removes whichever listener was registered last; when a fix has already arrived it was
     * unregistered already. Logs an error if no request has been made yet.
     */
    public static void stopGetCurrentLocation() {
        if (null != mLocationManager && mLocationListener != null) {
            AdapterCore.getLogHandler().d(TAG, "stopGetCurrentLocation, remove location listener");
            mLocationManager.removeUpdates(mLocationListener);
        } else {
            AdapterCore.getLogHandler().e(TAG, "location manager or listener not init");
        }
    }

    /**
     * Both coarse and fine permission are required. Exceptions are logged and reported through
     * onFail.
     */
    public static void getCurrentLocation(Context context, long minTime, float minDistance, LocationCallBack callBack) {
        // With no callback there is nowhere to report, so the request is dropped without being
        // logged.
        if (callBack == null) return;
        try {
            if (null == context) {
                callBack.onFail("Context is null!");
                return;
            }
            int sdkVersion = android.os.Build.VERSION.SDK_INT;
            // Missing either coarse or fine location permission ends the request with "permission
            // denied".
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                callBack.onFail("permission denied");
                return;
            }
            if (mLocationManager == null) {
                mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }

            // Rebuilt with the current callBack; any earlier registration is replaced.
            if (mLocationListener != null) {
                mLocationManager.removeUpdates(mLocationListener);
            }
            mLocationListener = new OneShotLocationListener(mLocationManager, callBack);
            Criteria criteria = new Criteria();
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // enabledOnly true means the result is an enabled provider or null; POWER_LOW steers
            // the choice towards cheaper providers.
            String provider = mLocationManager.getBestProvider(criteria, true);
            // Priority is the best provider (only up to Android R, API 30), then network, then
            // GPS; exactly one gets the listener.
            if (!TextUtils.isEmpty(provider) && mLocationManager.isProviderEnabled(provider) && sdkVersion <= Build.VERSION_CODES.R) {
                AdapterCore.getLogHandler().d(TAG, "bestProvider = " + provider + " can be used");
                mLocationManager.requestLocationUpdates(provider, minTime, minDistance, mLocationListener);
            } else if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                AdapterCore.getLogHandler().d(TAG, "network can be used");
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, mLocationListener);
            } else if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                AdapterCore.getLogHandler().d(TAG, "gps can be used");
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, mLocationListener);
            } else {
                AdapterCore.getLogHandler().d(TAG, "location is unusable, inform user open GPS");
                // Reached only when no provider is enabled; nothing is registered.
                callBack.onFail("no available locating method, please open gps");
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException from requestLocationUpdates, is logged
            // and passed to onFail with its message.
            AdapterCore.getLogHandler().e(TAG, "getCurrentLocation failed", e);
            callBack.onFail("getCurrentLocation failed: " + e.getMessage());
        }
    }
}
