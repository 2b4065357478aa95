package com.dalveren.bke.lib.abstractcore.adapter;

import java.util.HashMap;

/**
 * Common headers and body encryption of the bank's requests.
 */
public interface INetProcessHandler {
    <T> String encryptContent(T originalBody, String key);
    String encryptKey();
    HashMap<String, String> headers();
    void processEncryptHeaders(HashMap<String, String> originalHeaders, String randomKey);
    void processSAPHeaders(String url, HashMap<String, String> headers, String body);
    boolean needEncryptBody(HashMap<String, String> header);
    boolean needEncryptBody(String netClassName, HashMap postParams);
    void netReport(String url, int requestCode, String errorMsg, Object extraInfo);
    void onError(Throwable e);
}
