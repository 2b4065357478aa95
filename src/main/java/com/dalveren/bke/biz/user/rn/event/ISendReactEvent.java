package com.dalveren.bke.biz.user.rn.event;

/**
 * The host's way of sending an event to the React screens; true when it sent it. Got from
 * SPIManager by SendReactEvent, which falls back to the bank library's sender.
 */
public interface ISendReactEvent {
    boolean sendEventToRN(String eventName, Object event);
}
