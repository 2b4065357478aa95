package com.dalveren.bke.biz.sdk.task;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.truetime.TimeConfig;

/**
 * Device time calibration at SDK init: the time servers and limits of TimeConfig. No time server is
 * reachable from this build, so TrueTimeControl keeps the device clock (offset 0) until a sync
 * sets one.
 */
public class InitTimeTask {
    private static final String TAG = "InitTimeTask";

    public void run() {
        TimeConfig config = new TimeConfig.Builder().build();
        SLog.d(TAG, "time calibration " + config + ", hosts " + config.hosts);
    }
}
