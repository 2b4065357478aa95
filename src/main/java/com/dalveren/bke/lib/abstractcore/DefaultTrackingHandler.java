/*
 * Default tracking handler: custom events and per-user uploads are dropped without reading their
 * arguments.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ITrackingHandler;

class DefaultTrackingHandler implements ITrackingHandler {
    @Override
    public void customPost(String eventPageName, String index, String module,
                           String eventType, Object extra) {
        //empty implement
    }

    @Override
    public void uploadEvent(String userId) {
        //empty implement
    }
}
