/*
 * Stand-in for the bank plugin's native security library (libBkeBizSecurity, a JNI library that a
 * JVM can't load), whose values BkeBizSecurity's natives give; under Robolectric they are bound to
 * it by ShadowBkeBizSecurity. Only the values that the jobs read: the public keys with which the
 * bank's user screens encrypt passwords and PINs (H, P) and their login data key (PK2), of key
 * pairs made here for the bank server's stand-in, BankUserEndpoints, which holds the private
 * halves (not the bank's own keys); the app's auth hash key, from the package name and build
 * kind; the MMKV encryption key, its own (not the bank's); and the certificate hashes, of which it
 * has none.
 */
package libbkebizsecurity;

import android.content.Context;

import com.dalveren.stubserver.BankUserEndpoints;

public final class BkeBizSecurityNative {
    private BkeBizSecurityNative() {
    }

    public static int getAppAuthHashKey(Context context, boolean isOverSea) {
        return (context.getPackageName() + (isOverSea ? "/oversea" : "/local")).hashCode() & 0x7fffffff;
    }

    public static String[] getHashArray() {
        return new String[0];
    }

    public static String getPublicKeyH(boolean isForTest) {
        return BankUserEndpoints.publicKey(BankUserEndpoints.KEY_H);
    }

    public static String getPublicKeyP(boolean isForTest) {
        return BankUserEndpoints.publicKey(BankUserEndpoints.KEY_P);
    }

    public static String getPK2() {
        return BankUserEndpoints.publicKey(BankUserEndpoints.KEY_PK2);
    }

    public static String getMMKVEncryptKey() {
        return "stand-in-mmkvkey";
    }
}
