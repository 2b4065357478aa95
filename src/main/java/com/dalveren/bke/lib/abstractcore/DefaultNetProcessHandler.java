package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.INetProcessHandler;
import com.dalveren.bke.lib.abstractcore.adapter.NetAdapterUtils;

import java.util.HashMap;

/**
 * Used until the host adapts its own: requests carry no common headers and plain bodies.
 */
class DefaultNetProcessHandler implements INetProcessHandler {
    static final DefaultNetProcessHandler INSTANCE = new DefaultNetProcessHandler();

    @Override
    public <T> String encryptContent(T originalBody, String key) {
        return String.valueOf(originalBody);
    }

    @Override
    public String encryptKey() {
        return "";
    }

    @Override
    public HashMap<String, String> headers() {
        return new HashMap<>();
    }

    @Override
    public void processEncryptHeaders(HashMap<String, String> originalHeaders, String randomKey) {
    }

    @Override
    public void processSAPHeaders(String url, HashMap<String, String> headers, String body) {
    }

    @Override
    public boolean needEncryptBody(HashMap<String, String> header) {
        return false;
    }

    @Override
    public boolean needEncryptBody(String netClassName, HashMap postParams) {
        return NetAdapterUtils.needEncryptBody(this, netClassName, postParams);
    }

    @Override
    public void netReport(String url, int requestCode, String errorMsg, Object extraInfo) {
        NetAdapterUtils.netReport(this, url, requestCode, errorMsg, extraInfo);
    }

    @Override
    public void onError(Throwable e) {
        NetAdapterUtils.onError(this, e);
    }
}
