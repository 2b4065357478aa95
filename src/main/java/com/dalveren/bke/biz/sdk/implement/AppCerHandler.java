/*
 * Answers certificate queries through the CerManager singleton: it looks up client certificates by
 * scene number and checks server certificate content or a key hash against CerManager's server
 * check. getPublicKeyHash turns a raw public key into a SHA-256 string by hashing everything after
 * its first 24 bytes.
 */
package com.dalveren.bke.biz.sdk.implement;

import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.lib.abstractcore.adapter.ICerHandler;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

public class AppCerHandler implements ICerHandler {
    @Override
    public String getSceneClientCer(int scene) {
        return CerManager.get()
                .getClientCer(scene);
    }

    @Override
    public String getSceneServerCer(int host, int cerType) {
        return "";
    }

    @Override
    public boolean checkServerCerList(String certContent) {
        return CerManager.get().checkServerCer(certContent);
    }

    @Override
    public boolean checkSoCache(String serverPublicKeyHash, int mskSoVer, int checkType) {
        return CerManager.get().checkServerCer(serverPublicKeyHash);
    }

    @Override
    public String getPublicKeyHash(byte[] publicKey) {
        // A null key or a key of 24 bytes or fewer gives an empty string; for a 65-byte key, bytes
        // 24 through 64 are copied, so 41 bytes are hashed.
        if (null != publicKey && publicKey.length >= 25) {
            int version = publicKey.length;
            // hash only the bytes after the first 24
            byte[] serverPublicKey = new byte[version - 24];
            int index = 0;
            for (int i = 24; i < version; ++i) {
                serverPublicKey[index] = publicKey[i];
                index++;
            }
            return EncryptUtils.sha256WithBytes(serverPublicKey);
        } else {
            return "";
        }
    }
}
