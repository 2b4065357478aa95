package com.dalveren.bke.lib.net.cancel;

/**
 * A request or task that can be cancelled.
 */
public interface Cancelable {
    void cancel();
}
