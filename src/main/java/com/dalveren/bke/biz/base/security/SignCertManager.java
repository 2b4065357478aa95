package com.dalveren.bke.biz.base.security;

import android.text.TextUtils;

import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;

/** The transaction-signing certificate that the server issued to a user, kept encrypted per user. */
public final class SignCertManager {
    private static final String SP_SIGN_CERT_PREFIX = "sign_cert_";

    private SignCertManager() {
    }

    public static String getCert(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        String stored = StorageManager.getInstance().getDefaultMMKV().getString(key(uid), "");
        return TextUtils.isEmpty(stored) ? "" : KeyStoreUtils.getInstance().decryptData(stored);
    }

    public static void setCert(String uid, String certificate) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        String value = TextUtils.isEmpty(certificate) ? "" : KeyStoreUtils.getInstance().encryptData(certificate);
        StorageManager.getInstance().getDefaultMMKV().putString(key(uid), value);
    }

    public static void clearCert(String uid) {
        setCert(uid, null);
    }

    private static String key(String uid) {
        return SP_SIGN_CERT_PREFIX + EncryptUtils.getMD5(uid);
    }
}
