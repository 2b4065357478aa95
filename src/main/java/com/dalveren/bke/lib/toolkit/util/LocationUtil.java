/*
 * Keeps one shared LocationUtil that asks Android's LocationManager for the device position and
 * hands latitude and longitude to a caller. getCurrentLocation checks permissions and gets the
 * manager on first use. On the very first attempt it registers up to three temporary one-shot
 * listeners at once (best provider, GPS, network); on later attempts it registers a single
 * listener on the first usable provider. The internal callBack ends first-attempt mode after the
 * first success or failure, removes leftover listeners, stamps sampling_time and forwards the
 * coordinates to locationCallback. getNewLocation drives all of this on ThreadManager's light
 * thread, either once or as a self-reposting poll.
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
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;

public class LocationUtil {
    /**
     * Static and created lazily from the first context that passes the permission check, then
     * reused by every later request.
     */
    private static LocationManager mLocationManager;
    /**
     * The single listener of the non-first path; every getCurrentLocation call unregisters the
     * previous one and builds a new one bound to that call's callBack.
     */
    private static LocationListener mLocationListener;
    /**
     * Temporary listeners that live only during the first attempt; they race each other, and the
     * first one to deliver causes removeAllTempListeners to drop the rest.
     */
    private LocationListener mGpsLocationListener;
    private LocationListener mNetworkLocationListener;
    private LocationListener mBestLocationListener;
    private final static long TIME_INTERVAL = 270 * 1000;
    private static final String TAG = "LocationUtil";

    /**
     * Default polling interval and LocationManager minTime, 15000 ms, used by
     * getNewLocationDefault together with a 1 metre minDistance.
     */
    private static final long DEFAULT_LOCATION_UPDATE_MIN_TIME = 15000;
    private static final long DEFAULT_LOCATION_UPDATE_MIN_DISTANCE = 1;
    /**
     * Stays true until callBack sees its first success or failure, and chooses the parallel
     * first-attempt path over the single-provider path in getCurrentLocation.
     */
    private volatile boolean isFirstLocationObtaining = true;

    /**
     * Set by both getNewLocation overloads, so the most recent caller replaces any earlier one.
     */
    private ILocationCallback locationCallback;
    /**
     * A non-null value means polling has already been started, and getNewLocation will not start a
     * second loop.
     */
    private Runnable mLocationRunnable;

    /**
     * Every request made through getNewLocation passes this callback down, so results always flow
     * through the bookkeeping below before they reach locationCallback.
     */
    private final LocationCallBack callBack = new LocationCallBack() {
        @Override
        public void onFail(String reason) {
            // On the first attempt the other temporary listeners may still be registered; removing
            // all of them keeps a slower provider from reporting a second time.
            if (isFirstLocationObtaining) {
                isFirstLocationObtaining = false;
                removeAllTempListeners();
            } else {
                stopGetCurrentLocation();
            }
            AdapterCore.getLogHandler().v(TAG, "getCurrentLocation onFail:" + reason);
            // A failure records a time only when none exists yet, so after a success a failure
            // keeps that success's timestamp.
            if (sampling_time == 0) {
                sampling_time = System.currentTimeMillis();
            }
        }

        @Override
        public void onSuccess(Location location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            sampling_time = System.currentTimeMillis();
            AdapterCore.getLogHandler().v(TAG, "getCurrentLocation success: " + latitude + "," + longitude + "," + sampling_time);
            // Once the first-attempt flag is cleared, later calls to getCurrentLocation use the
            // single-listener path, and stopGetCurrentLocation then unregisters that listener.
            if (isFirstLocationObtaining) {
                isFirstLocationObtaining = false;
                AdapterCore.getLogHandler().d(TAG, "first location use provider: " + location.getProvider());
                removeAllTempListeners();
            } else {
                stopGetCurrentLocation();
            }
            // The value can be null when getNewLocation was given a null callback, and then the
            // location is only logged.
            if (locationCallback != null) {
                locationCallback.result(latitude, longitude);
            }
        }
    };

    /**
     * Lazy holder: the instance is created when LocationUtilHolder is first initialised, which the
     * JVM does only once.
     */
    public static LocationUtil get() {
        return LocationUtilHolder.getInstance();
    }

    public static class LocationUtilHolder {
        private static final LocationUtil instance = new LocationUtil();

        public static LocationUtil getInstance() {
            return instance;
        }
    }

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String reason);
    }

    /**
     * Wall-clock millis of the last success, or of the first failure if no success came first; 0
     * until either happens.
     */
    private long sampling_time = 0;

    /**
     * Unregisters each non-null temporary listener and then nulls all three, so a second call does
     * nothing. mLocationManager is already set whenever a listener exists, because listeners are
     * built only after it.
     */
    private void removeAllTempListeners() {
        if (mGpsLocationListener != null) {
            mLocationManager.removeUpdates(mGpsLocationListener);
            AdapterCore.getLogHandler().d(TAG, "remove tmp GpsLocationListener");
        }
        if (mNetworkLocationListener != null) {
            mLocationManager.removeUpdates(mNetworkLocationListener);
            AdapterCore.getLogHandler().d(TAG, "remove tmp NetworkLocationListener");
        }
        if (mBestLocationListener != null) {
            mLocationManager.removeUpdates(mBestLocationListener);
            AdapterCore.getLogHandler().d(TAG, "remove tmp BestLocationListener");
        }
        mGpsLocationListener = null;
        mNetworkLocationListener = null;
        mBestLocationListener = null;
        AdapterCore.getLogHandler().d(TAG, "removeAllTempListeners");
    }

    /**
     * Uses minTime 0 and minDistance 0; this makes no difference, because the one-shot listener
     * removes itself after its first fix.
     */
    public void getCurrentLocation(Context context, LocationCallBack callBack) {
        getCurrentLocation(context, 0, 0, callBack);
    }

    /**
     * One-off request on the light thread, using the application context from AppProxy and the
     * internal callBack. Synchronized covers only the callback assignment and the posting, not the
     * request itself.
     */
    @Deprecated
    public synchronized void getNewLocation(ILocationCallback locationCallback) {
        this.locationCallback = locationCallback;
        ThreadManager.runOnLightThread(new Runnable() {
            @Override
            public void run() {
                getCurrentLocation(AppProxy.getInstance().getContext(), callBack);
            }
        });
    }

    public void getNewLocationDefault(Context context, ILocationCallback locationCallback) {
        getNewLocation(context, DEFAULT_LOCATION_UPDATE_MIN_TIME, DEFAULT_LOCATION_UPDATE_MIN_DISTANCE, locationCallback);
    }

    /**
     * Removes only mLocationListener; the first-attempt temporary listeners are cleared by
     * removeAllTempListeners instead.
     */
    public void stopGetCurrentLocation() {
        if (null != mLocationManager && mLocationListener != null) {
            AdapterCore.getLogHandler().d(TAG, "stopGetCurrentLocation, remove location listener");
            mLocationManager.removeUpdates(mLocationListener);
        } else {
            AdapterCore.getLogHandler().e(TAG, "location manager or listener not init");
        }
    }

    /**
     * Both coarse and fine permission must be granted, otherwise onFail is reported. An exception
     * is logged and reported through onFail.
     */
    public void getCurrentLocation(Context context, long minTime, float minDistance, LocationCallBack callBack) {
        // A null callBack leaves nowhere to report the result, so the request is dropped without
        // being logged.
        if (callBack == null) return;
        try {
            if (null == context) {
                callBack.onFail("Context is null!");
                return;
            }
            int sdkVersion = android.os.Build.VERSION.SDK_INT;
            // Fails when either permission is missing, so holding only coarse location is not
            // enough.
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
            // Built on every call, even on the first-attempt path, where it is not registered but
            // is still the one stopGetCurrentLocation would remove.
            mLocationListener = new OneShotLocationListener(mLocationManager, callBack);
            Criteria criteria = new Criteria();
            criteria.setPowerRequirement(Criteria.POWER_LOW);  // 设置定位查询要求
            // With enabledOnly true this returns only an enabled provider, or null when none fits,
            // which is why the isEmpty check comes before any use.
            String provider = mLocationManager.getBestProvider(criteria, true);

            if (isFirstLocationObtaining) {
                AdapterCore.getLogHandler().d(TAG, "getCurrentLocation, isFirstLocationObtaining");
                // Clears temporary listeners left by an earlier first-attempt call that has not
                // yet produced a result, before new ones replace the references.
                removeAllTempListeners();
                mGpsLocationListener = new OneShotLocationListener(mLocationManager, callBack);
                mNetworkLocationListener = new OneShotLocationListener(mLocationManager, callBack);
                mBestLocationListener = new OneShotLocationListener(mLocationManager, callBack);

                boolean haveProviderAvailable = false;
                // The best provider is used only up to Android R (API 30); if it is also GPS or
                // network, that provider ends up registered twice with separate listeners.
                if (!TextUtils.isEmpty(provider) && mLocationManager.isProviderEnabled(provider) && sdkVersion <= Build.VERSION_CODES.R) {
                    AdapterCore.getLogHandler().d(TAG, "getCurrentLocation, register temp BestLocationListener");

                    mLocationManager.requestLocationUpdates(provider, minTime, minDistance, mBestLocationListener);
                    haveProviderAvailable = true;
                }
                if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    AdapterCore.getLogHandler().d(TAG, "getCurrentLocation, register temp GpsLocationListener");
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, mGpsLocationListener);
                    haveProviderAvailable = true;
                }
                if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    AdapterCore.getLogHandler().d(TAG, "getCurrentLocation, register temp NetworkLocationListener");
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, mNetworkLocationListener);
                    haveProviderAvailable = true;
                }
                // Fails only when not one of the three registrations was made.
                if (!haveProviderAvailable) {
                    AdapterCore.getLogHandler().d(TAG, "location is unusable, inform user open GPS");
                    callBack.onFail("no available locating method, please open gps");
                }
                // Returning here keeps the single-listener path below from also registering during
                // the first attempt.
                return;
            }

            // -----------低于Android R的使用----------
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
                callBack.onFail("no available locating method, please open gps");
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getCurrentLocation failed", e);
            callBack.onFail("getCurrentLocation failed: " + e.getMessage());
        }
    }

    /**
     * Delivers the first non-null fix to its callback and then unregisters itself from the manager
     * it was given.
     */
    public static class OneShotLocationListener implements LocationListener {
        private final LocationManager manager;
        private final LocationCallBack callback;

        public OneShotLocationListener(LocationManager manager, LocationCallBack callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // 删除定位监听
                if (callback != null) {
                    // The callback runs before the removal, so callBack's own listener cleanup
                    // happens first.
                    callback.onSuccess(location);
                }
                if (manager != null) manager.removeUpdates(this);
            } else {
                // A null location reports failure but leaves the listener registered for a later
                // fix.
                if (callback != null) callback.onFail("location == null");
            }
        }

        /**
         * Status and provider-enabled events are ignored, so a provider that is switched off
         * mid-request produces no failure.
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
     * The runnable is built and posted once and captures context, minTime and minDistance from the
     * first call; later calls only replace locationCallback. Each run requests a location and
     * re-posts itself after minTime ms, e.g. 15000 gives one request every 15 s.
     */
    public synchronized void getNewLocation(Context context, long minTime, float minDistance, ILocationCallback locationCallback) {
        // Replaced on every call, so a poll that is already running switches to the newest
        // callback.
        this.locationCallback = locationCallback;
        if (mLocationRunnable == null) {
            mLocationRunnable = () -> {
                getCurrentLocation(context, minTime, minDistance, callBack);
                // The delay equals minTime, so a minTime of 0 re-posts with no delay between
                // requests.
                ThreadManager.runOnLightThreadDelayed(mLocationRunnable, minTime);
            };
            ThreadManager.runOnLightThread(mLocationRunnable);
        }
    }

    /**
     * Receives the latitude and longitude in degrees, as taken from the Location.
     */
    public interface ILocationCallback {
        void result(double latitude, double longitude);
    }
}
