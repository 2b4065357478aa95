/*
 * Keeps the in-app update service for a React bridge module; the constructor stores it in a public
 * final field and does nothing else.
 */
package com.dalveren.addon.inappupdate.bridge.react;

import com.dalveren.addon.inappupdate.InAppUpdateService;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.jetbrains.annotations.NotNull;

public final class InAppUpdateModule extends ReactBaseModuleHelper {
	
	@NotNull
	public final InAppUpdateService updateService;
	
    public InAppUpdateModule(@NotNull final InAppUpdateService updateService) {
		this.updateService = updateService;
	}
}
