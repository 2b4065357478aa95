package com.dalveren.shpssdkbank.callback;

/**
 * Generic callback interface that returns a result of type T
 * 
 * @param <T> The type of result being returned
 */
public interface ResultCallback<T> {
    /**
     * Called when an operation completes with a result
     * 
     * @param result The result of the operation
     */
    void onResult(T result);
}
