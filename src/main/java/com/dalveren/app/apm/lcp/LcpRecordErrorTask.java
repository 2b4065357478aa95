package com.dalveren.app.apm.lcp;

import com.dalveren.luban.LuBanSDK;

/** Reports a failure to record LCP debug files as a non-fatal. */
final class LcpRecordErrorTask implements Runnable {
    private final Throwable error;

    LcpRecordErrorTask(Throwable error) {
        this.error = error;
    }

    @Override
    public void run() {
        LuBanSDK.nonFatal().reportException(error);
    }
}
