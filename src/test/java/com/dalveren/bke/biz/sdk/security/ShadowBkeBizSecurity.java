package com.dalveren.bke.biz.sdk.security;

import android.content.Context;

import libbkebizsecurity.BkeBizSecurityNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Binds BkeBizSecurity's native methods, whose library a JVM can't load, to its stand-in
 * (stubs/libbkebizsecurity) for every Robolectric run (the app's start included), registered by
 * BankNativeShadows. The library loading is skipped; the keys and certificates that the stand-in
 * doesn't give are not there (null).
 */
@Implements(BkeBizSecurity.class)
public class ShadowBkeBizSecurity {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int getAppAuthHashKey(Context context, boolean isOverSea) {
        return BkeBizSecurityNative.getAppAuthHashKey(context, isOverSea);
    }

    @Implementation
    protected static String[] getHashArray() {
        return BkeBizSecurityNative.getHashArray();
    }

    @Implementation
    protected static String getPublicKeyH(boolean isOverSea) {
        return BkeBizSecurityNative.getPublicKeyH(isOverSea);
    }

    @Implementation
    protected static String getPublicKeyP(boolean isOverSea) {
        return BkeBizSecurityNative.getPublicKeyP(isOverSea);
    }

    @Implementation
    protected static String getPK2() {
        return BkeBizSecurityNative.getPK2();
    }

    @Implementation
    protected static String getMMKVEncryptKey() {
        return BkeBizSecurityNative.getMMKVEncryptKey();
    }
}
