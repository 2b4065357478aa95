package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * Trace ids that tie the requests of one user action together.
 */
public interface ITraceIdHandler {
    void triggerAction(String action);
    void setTopPagePrefix(String prefix);
}
