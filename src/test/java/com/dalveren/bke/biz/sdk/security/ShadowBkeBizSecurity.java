package com.dalveren.bke.biz.sdk.security;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind BkeBizSecurity, which a JVM can't load: registered for
 * every Robolectric run (the app's start included) by BankNativeShadows. The library loading is
 * skipped; the app's auth hash key is derived from the app's package and build kind, and the
 * keys and certificates that only the native library holds are not there (null, no hashes).
 */
@Implements(BkeBizSecurity.class)
public class ShadowBkeBizSecurity {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int getAppAuthHashKey(Context context, boolean isOverSea) {
        return (context.getPackageName() + (isOverSea ? "/oversea" : "/local")).hashCode() & 0x7fffffff;
    }

    @Implementation
    protected static String[] getHashArray() {
        return new String[0];
    }
}
