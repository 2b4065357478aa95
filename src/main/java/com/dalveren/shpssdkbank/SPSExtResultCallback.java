package com.dalveren.shpssdkbank;

import java.util.List;

/** Receives the extended risks of one asynchronous check; null when the check could not be scheduled. */
public interface SPSExtResultCallback {
    void result(List<SPSExtType> result);
}
