/*
 * The web counterpart of LocationPromiseCallback: each method builds a LocationInfo and resolves
 * the web promise with it. Each method first checks that the promise is not null and does nothing
 * if it is, so a callback built without a promise is harmless.
 */
package com.dalveren.addon.location.bridge.web;

import com.dalveren.addon.location.proto.LocationCallback2;
import com.dalveren.addon.location.proto.LocationInfo;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

public final class LocationWebCallback implements LocationCallback2 {
	
    public final WebPromise<LocationInfo> webPromise;
	
    public LocationWebCallback(final WebPromise<LocationInfo> webPromise) {
		this.webPromise = webPromise;
	}
	
	// The trailing mask and null marker select the Kotlin default arguments of LocationInfo
	@Override
    public final void onLocation(final double latitude, final double longitude, final float accuracy, final long time, final long elapsedTime) {
		final WebPromise<LocationInfo> promise = this.webPromise;
		if (promise != null) {
			promise.resolve(new LocationInfo(1, latitude, longitude, accuracy, time, elapsedTime, 0, 64, null));
		}
	}
	
	@Override
    public final void onTimeout() {
		final WebPromise<LocationInfo> promise = this.webPromise;
		if (promise != null) {
			// Unlike onError, a timeout resolves with 2 as the first argument and 0 in the code
			// position, so the web side can tell a timeout from an error by that first value.
			promise.resolve(new LocationInfo(2, 0.0, 0.0, 0.0f, 0, 0, 0, 126, null));
		}
	}
	
	@Override
    public final void onError(final int errcode) {
		final WebPromise<LocationInfo> promise = this.webPromise;
		if (promise != null) {
			// The error path passes the caller's errcode through and zeroes coordinates, accuracy
			// and times.
			promise.resolve(new LocationInfo(0, 0.0, 0.0, 0.0f, 0, 0, errcode, 62, null));
		}
	}
}
