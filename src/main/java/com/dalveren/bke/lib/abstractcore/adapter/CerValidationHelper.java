package com.dalveren.bke.lib.abstractcore.adapter;

import android.text.TextUtils;

/**
 * The default check of a server key: it is trusted when it is one of the scene's server
 * certificates that the handler knows (index 0, 1, ... until the first empty one).
 */
public final class CerValidationHelper {
    private static final int MAX_CERTS = 16;

    private CerValidationHelper() {
    }

    public static boolean checkServerCerList(ICerHandler handler, String publicKey) {
        if (TextUtils.isEmpty(publicKey)) {
            return false;
        }
        for (int i = 0; i < MAX_CERTS; i++) {
            String cer = handler.getSceneServerCer(0, i);
            if (TextUtils.isEmpty(cer)) {
                return false;
            }
            if (publicKey.equals(cer)) {
                return true;
            }
        }
        return false;
    }
}
