package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ITraceIdHandler;

/**
 * Records the user's actions under the page that is on top, so that a log reader can tie the
 * requests that follow to the action.
 */
class TraceIdHandler implements ITraceIdHandler {
    private static final String TAG = "TraceIdHandler";
    private volatile String topPagePrefix = "";

    @Override
    public void triggerAction(String action) {
        AdapterCore.getLogHandler().i(TAG, "action " + topPagePrefix + "_" + action);
    }

    @Override
    public void setTopPagePrefix(String prefix) {
        topPagePrefix = prefix == null ? "" : prefix;
    }
}
