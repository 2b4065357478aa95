package com.dalveren.bke.lib.abstractcore.adapter;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

/**
 * The shared behaviour of IUserHandler that handlers hand on to.
 */
public final class IUserHandlerDefaults {
    private static final String TAG = "IUserHandler";

    private IUserHandlerDefaults() {
    }

    /** A handler with no session of its own only records the request. */
    public static void logout(IUserHandler handler, int code, boolean flag) {
        AdapterCore.getLogHandler().d(TAG, "logout code=" + code + " flag=" + flag);
    }
}
