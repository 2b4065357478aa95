/*
 * Keeps a DeviceScreenProvider for a React bridge module in the public final field
 * inlineInstallService; the constructor does nothing else.
 */
package com.dalveren.addon.inlineinstall.bridge.react;

import com.dalveren.addon.inlineinstall.DeviceScreenProvider;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.jetbrains.annotations.NotNull;

public final class InlineInstallModule extends ReactBaseModuleHelper {
	
	@NotNull
	public final DeviceScreenProvider inlineInstallService;
	
    public InlineInstallModule(@NotNull final DeviceScreenProvider inlineInstallService) {
		this.inlineInstallService = inlineInstallService;
	}
}
