/*
 * Accepts tracking calls and discards them: both customPost and uploadEvent ignore every argument
 * and record nothing.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ITrackingHandler;

/**
 * 跟踪 适配器类
 */
class TrackingHandlerImpl implements ITrackingHandler {
    @Override
    public void customPost(String eventName, String eventAction, String extraParam1, String extraParam2, Object extraObject) {

    }

    @Override
    public void uploadEvent(String type) {

    }
}
