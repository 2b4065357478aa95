/*
 * Callback pair for a string result code or a failure code with message.
 */
package com.dalveren.shpssdkbank.network2;

/**
 * 结果与失败回调。
 */
public interface StatusListener {
    void onResult(String code);
    void onFailure(int code, String message);
}
