package com.dalveren.shpssdkbank.callback2;

import com.dalveren.shpssdkbank.callback.ResultCallback;

/** Generic single-value source: accepts a callback and provides the value. */
public interface ValueSource<T> {
    /**
     * The interface does not tie getResult to this callback; implementations define that order.
     */
    void setCallback(ResultCallback<T> callback);
    T getResult();
}
