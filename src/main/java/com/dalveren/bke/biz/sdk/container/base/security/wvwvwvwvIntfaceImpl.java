/*
 * Fills the wvwvwvwv interface for the SDK with methods that each throw a RuntimeException, so any
 * call fails at once with that unchecked exception instead of returning a value.
 */
package com.dalveren.bke.biz.sdk.container.base.security;

import com.dalveren.bke.lib.jni.security.wvwvwvwv;

public class wvwvwvwvIntfaceImpl implements wvwvwvwv.wvwvwvwvIntface {

    public static final String TAG = "DBHash";

    @Override
    public String getServerCer(int i, int i2) {
        throw new RuntimeException("sdk no need to implement");
    }

    @Override
    public int getHashCode() {
        throw new RuntimeException("sdk no need to implement");
    }

    @Override
    public String[] getHashServerArray() {
        throw new RuntimeException("sdk no need to implement");
    }

    @Override
    public void reportError() {
        throw new RuntimeException("sdk no need to implement");
    }
}
