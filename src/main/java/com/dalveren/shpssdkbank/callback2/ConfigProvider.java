package com.dalveren.shpssdkbank.callback2;

import java.util.HashMap;

/** Provides a keyed value; takes string options and can be reset. */
public interface ConfigProvider<T> {
    /**
     * Options are string key-value pairs, and implementations define which keys they read.
     */
    void setOptions(HashMap<String, String> options);
    void reset();
    String getKey();
    T getValue();
}
