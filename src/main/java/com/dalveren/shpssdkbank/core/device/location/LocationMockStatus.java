package com.dalveren.shpssdkbank.core.device.location;

import android.location.Location;
import android.os.Build;

import com.dalveren.shpssdkbank.callback.ResultCallback;
import com.dalveren.shpssdkbank.core.risk.location.LocationUpdater;
import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.support.RiskTokenManager;

/**
 * Whether the device's location comes from a mock provider: one fused location update is taken,
 * and the callback hears 1 for a mock fix, 0 for a real one or when no location can be had.
 */
public final class LocationMockStatus {
    private static volatile LocationMockStatus instance;

    private LocationMockStatus() {
    }

    public static LocationMockStatus getInstance() {
        if (instance == null) {
            synchronized (LocationMockStatus.class) {
                if (instance == null) {
                    instance = new LocationMockStatus();
                }
            }
        }
        return instance;
    }

    public void checkMockStatus(ResultCallback<Integer> callback) {
        try {
            LocationUpdater[] updater = new LocationUpdater[1];
            updater[0] = new LocationUpdater(RiskTokenManager.getInstance().getContext(), location -> {
                updater[0].stopUpdates();
                callback.onResult(isMock(location) ? 1 : 0);
            });
            updater[0].requestUpdates(1000L, 500L);
        } catch (Throwable t) {
            AppLogger.logWarnStack(t);
            callback.onResult(0);
        }
    }

    private static boolean isMock(Location location) {
        if (location == null) {
            return false;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider();
    }
}
