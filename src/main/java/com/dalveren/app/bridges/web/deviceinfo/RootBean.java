package com.dalveren.app.bridges.web.deviceinfo;

import loan.data_point.DeviceLFInfo;

/** The getDeviceInfo answer: the device's data under "deviceInfo". */
public class RootBean {
    private final DeviceLFInfo deviceInfo;

    public RootBean(DeviceLFInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
