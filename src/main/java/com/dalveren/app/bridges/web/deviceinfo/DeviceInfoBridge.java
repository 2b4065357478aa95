/*
 * Answers the web-side "getDeviceInfo" call by reading hardware and identity fields from a
 * DeviceInfo snapshot and resolving the caller's promise with them, wrapped in a RootBean success
 * response. The request carries no input (Void). The snapshot uses the context held by the shared
 * DeviceInfoManager rather than this module's own context.
 */
package com.dalveren.app.bridges.web.deviceinfo;

import android.content.Context;

import com.dalveren.app.infra.tracker.infra.tracker.DeviceInfoHolder;
import com.dalveren.libdeviceinfo.DeviceInfoManager;
import com.dalveren.libdeviceinfo.common.v1.DeviceInfo;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

import loan.data_point.DeviceLFInfo;

import org.jetbrains.annotations.NotNull;

public final class DeviceInfoBridge extends WebBridgeModule {
    public DeviceInfoBridge(@NotNull Context context) {
        super(context, Void.class, (Class<WebDataResponse<RootBean>>) (Class) WebDataResponse.class);
    }

    @Override
    public void onBridgeCalled(Object obj) {
        DeviceInfoManager manager = DeviceInfoHolder.getDeviceInfoManager();
        WebPromise webPromise = getWebPromise();
        // A new DeviceInfo is built on each call from the manager's context, so values are read
        // when the bridge is invoked.
        DeviceInfo deviceInfo = new DeviceInfo(manager.context);
        // All fourteen fields are copied one to one into the DeviceLFInfo builder, with buildTime
        // narrowed to int.
        DeviceLFInfo build = new DeviceLFInfo.Builder().device_name(deviceInfo.deviceName).android_id(deviceInfo.androidId).bluetooth_mac_address(deviceInfo.bluetoothMacAddress).brand(deviceInfo.brand).build_time((int) deviceInfo.buildTime).hardware(deviceInfo.hardware).mac_address(deviceInfo.macAddress).manufacturer(deviceInfo.manufacturer).model(deviceInfo.model)
                .product(deviceInfo.product).screen_height(deviceInfo.screenHeight).screen_width(deviceInfo.screenWidth).total_memory(deviceInfo.totalMemory).total_storage(deviceInfo.totalStorage).build();
        // With no promise attached, the snapshot is still gathered, but nothing is sent back and
        // no error is raised.
        if (webPromise != null) {
            webPromise.resolve(WebDataResponse.success(new RootBean(build)));
        }
    }

    @Override
    @NotNull
    public String getModuleName() {
        return "getDeviceInfo";
    }
}
