package com.ixbevo.basesdk.proxy;

/** Makes the implementation of a service registered with ServiceProxy. */
public interface ServiceFactory {
    Object create();
}
