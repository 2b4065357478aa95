package com.dalveren.bke.lib.apm.launch;

/**
 * The bank SDK's launch points: its init begins and ends, the user enters it. The times go to
 * LaunchInfoManager, which logs them as offsets from the init's begin.
 */
public final class SdkLaunchInfo {

    private SdkLaunchInfo() {
    }

    public static void onInitBegin() {
        LaunchInfoManager.getInstance().setAppStartTime(System.currentTimeMillis());
    }

    public static void onInitEnd() {
        LaunchInfoManager.getInstance().setSdkInitTime(System.currentTimeMillis());
    }

    public static void onSdkEnter() {
        LaunchInfoManager.getInstance().setSdkEnterTime(System.currentTimeMillis());
    }
}
