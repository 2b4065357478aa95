package com.dalveren.shpssdkbank;

import java.util.List;

/** Receives the risks of one asynchronous check; null when the check could not be scheduled. */
public interface SPSResultCallback {
    void result(List<SPSType> result);
}
