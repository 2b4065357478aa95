package com.dalveren.shpssdkbank;

/** Receives the risk token of one request: code 0 and the token, or an error code and null. */
public interface SPSRiskTokenCallback {
    void result(int code, String token);
}
