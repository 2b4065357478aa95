package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * Tracking events of the bank's pages.
 */
public interface ITrackingHandler {
    void customPost(String eventPageName, String index, String module, String eventType, Object extra);
    void uploadEvent(String userId);
}
