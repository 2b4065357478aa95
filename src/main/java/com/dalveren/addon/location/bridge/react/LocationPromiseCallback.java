/*
 * Adapts location callbacks to a React promise: each of the three methods builds a LocationInfo
 * and resolves the promise with it. Timeouts and errors resolve rather than reject, so the promise
 * side can tell failure from success only through the fields of the resolved LocationInfo, where
 * the first argument is 1 for a fix and 0 otherwise.
 */
package com.dalveren.addon.location.bridge.react;

import com.dalveren.addon.location.proto.LocationCallback2;
import com.dalveren.addon.location.proto.LocationInfo;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

public final class LocationPromiseCallback implements LocationCallback2 {
	
    public final PromiseResolver<LocationInfo> promise;
	
    public LocationPromiseCallback(final PromiseResolver<LocationInfo> promise) {
		this.promise = promise;
	}
	
	// The trailing mask and null marker select the Kotlin default arguments of LocationInfo
	@Override
    public final void onLocation(final double latitude, final double longitude, final float accuracy, final long time, final long elapsedTime) {
		final LocationInfo locationInfo = new LocationInfo(1, latitude, longitude, accuracy, time, elapsedTime, 0, 64, null);
		this.promise.resolve(locationInfo);
	}
	
	@Override
    public final void onTimeout() {
		// A timeout has the same zeroed shape as an error, with the fixed code 4101 in the
		// position onError fills with errcode.
		final LocationInfo locationInfo = new LocationInfo(0, 0.0, 0.0, 0.0f, 0, 0, 4101, 62, null);
		this.promise.resolve(locationInfo);
	}
	
	@Override
    public final void onError(final int errcode) {
		// The caller's errcode is passed through unchanged, and coordinates, accuracy and times
		// are all zero.
		final LocationInfo locationInfo = new LocationInfo(0, 0.0, 0.0, 0.0f, 0, 0, errcode, 62, null);
		this.promise.resolve(locationInfo);
	}
}
