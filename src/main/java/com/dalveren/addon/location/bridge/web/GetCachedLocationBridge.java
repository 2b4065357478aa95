/*
 * A web bridge module registered as "getCachedLocation" that takes no input and answers with the
 * location service's cached location wrapped in a CommonResult. It does the lookup synchronously
 * on each call and never reports an error, only data or no data.
 */
package com.dalveren.addon.location.bridge.web;

import android.content.Context;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.location.LocationService;
import com.dalveren.addon.location.proto.CachedLocation;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

import org.jetbrains.annotations.NotNull;

public final class GetCachedLocationBridge extends WebBridgeModule<Void, CommonResult<CachedLocation>> {
	
	@NotNull
	public final LocationService locationService;
	
    public GetCachedLocationBridge(final Context context, @NotNull final LocationService locationService) {
		// CommonResult.class cannot carry its type argument, so it is cast through the raw Class;
		// the cast is unchecked.
		super(context, Void.class, (Class<CommonResult<CachedLocation>>) (Class) CommonResult.class);
		this.locationService = locationService;
	}

	@Override
    public void onBridgeCalled(final Void data) {
		final WebPromise<CommonResult<CachedLocation>> webPromise = this.getWebPromise();
		// With no web promise the call is dropped, and the location service is not queried at all.
		if (webPromise != null) {
			final CachedLocation info = this.locationService.getCachedLocation();
			// A missing cached location is answered with noData rather than an error.
			if (info == null) {
				webPromise.resolve(CommonResult.noData());
			} else {
				webPromise.resolve(CommonResult.success(info));
			}
		}
	}
	
	@NotNull
	@Override
    public String getModuleName() {
		return "getCachedLocation";
	}
}
