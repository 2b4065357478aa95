package com.dalveren.bke.lib.jni.security;

/**
 * The bank's keys, as the host app hands them in through its IBkeKeyManagerProxy: the server's
 * public keys for the live or the test environment, the MMKV encryption key. Key errors are told
 * to the IBkeKeyManagerCallback.
 */
public final class BkeKeyManager {
    private static final BkeKeyManager INSTANCE = new BkeKeyManager();

    /** Where the keys come from. */
    public interface IBkeKeyManagerProxy {
        String getAesKey();

        String getKey(String cer, int hashCode);

        String getCDNCerPbKey();

        String getBkeAesKey(boolean isForTest);

        String getBksKeyCiphetext(boolean isForTest);

        String getCDNCerPassword();

        String getPublicKeyP(boolean isForTest);

        String getPublicKeyH(boolean isForTest);

        String getMMKVEncryptKey();

        String getPK2();

        void setAesKey(String key);
    }

    /** Told when an AES key can't be made or decrypted. */
    public interface IBkeKeyManagerCallback {
        void descryAesKeyError();

        void generateAesKeyError();
    }

    private volatile IBkeKeyManagerProxy proxy;
    private volatile IBkeKeyManagerCallback callback;

    private BkeKeyManager() {
    }

    public static BkeKeyManager getInstance() {
        return INSTANCE;
    }

    public void setProxy(IBkeKeyManagerProxy proxy) {
        this.proxy = proxy;
    }

    public void setBkeKeyManagerCallback(IBkeKeyManagerCallback callback) {
        this.callback = callback;
    }

    /** The public key "P" of the live environment, or of the test one when isLive is false. */
    public String getPublicKeyP(boolean isLive) {
        return proxy == null ? "" : proxy.getPublicKeyP(!isLive);
    }

    /** The public key "H" of the live environment, or of the test one when isLive is false. */
    public String getPublicKeyH(boolean isLive) {
        return proxy == null ? "" : proxy.getPublicKeyH(!isLive);
    }

    /** The second public key (data keys of the login and sign requests); "" when none is handed in. */
    public String getPK2() {
        String key = proxy == null ? null : proxy.getPK2();
        return key == null ? "" : key;
    }

    /** The MMKV encryption key; "" (and the callback told) when there is none. */
    public String getMMKVEncryptKey() {
        String key = proxy == null ? null : proxy.getMMKVEncryptKey();
        if (key == null || key.isEmpty()) {
            if (callback != null) {
                callback.generateAesKeyError();
            }
            return "";
        }
        return key;
    }
}
