/*
 * Keeps the location service, the permission service and the React host in public final fields for
 * a React bridge module. The constructor does no other work; its fields and constructor match
 * LocationModule's.
 */
package com.dalveren.addon.location.bridge.react;

import com.dalveren.addon.location.LocationService;
import com.dalveren.addon.permissions.PermissionService;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.jetbrains.annotations.NotNull;

public final class LocationWithPermissionsModule extends ReactBaseModuleHelper {
	
	@NotNull
	public final LocationService locationService;
	
	@NotNull
	public final PermissionService permissionService;
	
	@NotNull
	public final IReactHost reactHost;
	
    public LocationWithPermissionsModule(@NotNull final LocationService locationService, @NotNull final PermissionService permissionService, @NotNull final IReactHost reactHost) {
		this.locationService = locationService;
		this.permissionService = permissionService;
		this.reactHost = reactHost;
	}
}
