package com.dalveren.shopeenetwork.common;

/**
 * A business (feature) registered with an HTTP client handler; the handler keeps the list of them.
 */
public interface BusinessContext {
}
