/*
 * Collects launch timestamps from callers. When onAppLaunchEnd runs, it logs SDK init, SDK enter
 * and login times measured from appStartTime, and login measured from SDK enter. Each setter must
 * run before onAppLaunchEnd, because a field never set stays 0 and its difference becomes minus
 * the other timestamp. A shared instance comes from the nested holder, but the public constructor
 * also allows separate ones.
 */
package com.dalveren.bke.lib.apm.launch;

import com.dalveren.bke.lib.log.SLog;

class LaunchInfoManager {

    private long appStartTime;
    private long sdkInitTime;
    private long sdkEnterTime;
    private long appCreateTime;
    private long loginTime;

    public static LaunchInfoManager getInstance() {
        return LaunchInfoManager.LaunchInfoHolder.getInstance();
    }

    public LaunchInfoManager() {}

    private void reset() {}

    public void setAppCreateTime(long appCreateTime) {
        this.appCreateTime = appCreateTime;
    }

    public void setAppStartTime(long appStartTime) {
        this.appStartTime = appStartTime;
    }

    public void setSdkInitTime(long sdkInitTime) {
        this.sdkInitTime = sdkInitTime;
    }

    public void onAppLaunchEnd() {
        SLog.d("LaunchInfoManager", "appLaunchEnd");
        SLog.d("LaunchInfoManager", "SDK_INIT: %d", sdkInitTime - appStartTime);
        SLog.d("LaunchInfoManager", "SDK_ENTER: %d", sdkEnterTime - appStartTime);
        // Example: appStartTime 1000, sdkEnterTime 1400 and loginTime 2500 log 1500 here and 1100
        // on the next line.
        SLog.d("LaunchInfoManager", "SDK_LOGIN_FROM_INIT: %d", loginTime - appStartTime);
        SLog.d("LaunchInfoManager", "SDK_LOGIN_FROM_ENTER: %d", loginTime - sdkEnterTime);
        SLog.d("LaunchInfoManager", "==================appLaunchEnd====================");
        reset();
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setSdkEnterTime(long sdkEnterTime) {
        this.sdkEnterTime = sdkEnterTime;
    }

    public static class LaunchInfoHolder {

        private static final LaunchInfoManager instance = new LaunchInfoManager();

        public static LaunchInfoManager getInstance() {
            return instance;
        }
    }
}
