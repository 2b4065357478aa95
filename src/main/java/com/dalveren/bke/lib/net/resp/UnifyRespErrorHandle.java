package com.dalveren.bke.lib.net.resp;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

/**
 * Hears the error code of every failed bank request (set on BaseRespV2Observer by the bank's
 * plugin); this base one logs it.
 */
public class UnifyRespErrorHandle {
    private static final String TAG = "UnifyRespErrorHandle";

    public void onUnifyErrorcodeHandle(String errorcode, String errormsg) {
        AdapterCore.getLogHandler().w(TAG, "request error " + errorcode + ": " + errormsg);
    }
}
