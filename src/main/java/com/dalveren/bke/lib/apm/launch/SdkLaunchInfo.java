package com.dalveren.bke.lib.apm.launch;

/**
 * The bank SDK's launch points: its init begins and ends, the user enters it, the login page is up. The times go to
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

    /** The login page is up (LoginActivityImpl.onCreate): the login time of the launch. */
    public static void onLoginActivityCreated() {
        LaunchInfoManager.getInstance().setLoginTime(System.currentTimeMillis());
    }
}
